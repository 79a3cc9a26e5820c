/*
 * A callback pair for the network becoming connected or disconnected.
 */
package cardiac.live.receiver;

public interface NetWorkStateListener {

    void connected();

    void disConnected();
}
