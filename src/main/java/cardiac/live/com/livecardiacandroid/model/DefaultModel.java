package cardiac.live.com.livecardiacandroid.model;

/**
 * 默认的Model
 */

public class DefaultModel implements IModel {

}
