/*
 * Immutable event telling whether the user logged in or out; the flag is fixed at construction.
 */
package cardiac.live.com.livecardiacandroid.event;

/**
 * 登录状态变化: true 登录成功, false 退出登录
 */
public class LoginStatusEvent {
    private final boolean login;

    public LoginStatusEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
