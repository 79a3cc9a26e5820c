/*
 * Generic single-method callback delivering one value of type T.
 */
package cardiac.live.com.livecardiacandroid.module;

/**
 * 自定义回调
 */

public interface CustomSingleCallback<T> {

    void call(T data);
}
