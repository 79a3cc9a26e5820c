package cardiac.live.com.livecardiacandroid.model;

/**
 * 所有Model的基类。
 */
public interface IModel {
}
