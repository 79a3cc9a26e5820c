/*
 * Picker wheel item that also exposes a string id for the choice.
 */
package cardiac.live.com.livecardiacandroid.bean;

import cn.qqtheme.framework.entity.WheelItem;

public interface BaseSingleChooseItem extends WheelItem {

    String getId();

}
