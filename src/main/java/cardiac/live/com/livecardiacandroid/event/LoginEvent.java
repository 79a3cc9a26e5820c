/*
 * Groups marker event classes for login and logout. None has fields, so receivers distinguish them
 * only by class; logout is split into app, IM and combined types.
 */
package cardiac.live.com.livecardiacandroid.event;

public class LoginEvent {
    /**
     * IM登录成功
     */
    public static class ImLoginSuccessEvent {

    }

    /**
     * 请求定位
     */

    public static class RequestLocationEvent{

    }



    public static class LoginNowEvent {
    }

    /**
     * 注销APP
     */
    public static class LogoutAppEvent{

    }

    /**
     * 注销IM
     */
    public static class LogoutImEvent{}

    /**
     * 注销IM和APP
     */
    public static class LogoutAppAndImEvent{}

}
