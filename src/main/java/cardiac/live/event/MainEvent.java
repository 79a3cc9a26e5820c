/*
 * Groups the event types the main page uses to switch fragment, refresh its unread message count,
 * update nearby people, refresh the user's position, or dismiss the video search dialog. Only
 * SwitchFragmentEvent carries data: a label string meant to match one of its LABEL_NAME constants.
 */
package cardiac.live.event;

public class MainEvent {
    //主页切换fragment
    public static class SwitchFragmentEvent {
        public static String LABEL_NAME_LIVE = "live";
        public static String LABEL_NAME_PARTY = "party";
        public static String LABEL_NAME_short_video = "short_video";
        public static String LABEL_NAME_DYNAMIC_LIST = "dynamic_list";
        public static String LABEL_NAME_FRIEND_LIST = "friend_list";

        private String fragmentLabel;

        public SwitchFragmentEvent(String fragmentLabel) {
            this.fragmentLabel = fragmentLabel;
        }

        public String getFragmentLabel() {
            return fragmentLabel;
        }

        public void setFragmentLabel(String fragmentLabel) {
            this.fragmentLabel = fragmentLabel;
        }
    }

    //刷新主页的未读消息数
    public static class RefreshImCountEvent {

    }
    /**
     * 更新附近的人信息
     */
    public static class UpdateNearPeopleInfo {

    }
    /**
     * 刷新用户当前位置经纬度
     */
    public static class RefreshPositionEvent {

    }
    /**
     * A marker event with no fields, like the other empty event classes here.
     */
    public static class DismissVideoSearchDialogEvent{

    }
}
