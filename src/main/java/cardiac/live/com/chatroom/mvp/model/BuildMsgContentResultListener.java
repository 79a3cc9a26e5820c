/*
 * Callback interface that returns a built CharSequence through onResult.
 */
package cardiac.live.com.chatroom.mvp.model;

public interface BuildMsgContentResultListener {
    void onResult(CharSequence buildContent);
}
