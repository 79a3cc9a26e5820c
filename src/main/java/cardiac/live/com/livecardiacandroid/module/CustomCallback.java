/*
 * Single-method callback that hands back a String payload.
 */
package cardiac.live.com.livecardiacandroid.module;

/**
 * 自定义回调
 */

public interface CustomCallback {

    void call(String data);
}
