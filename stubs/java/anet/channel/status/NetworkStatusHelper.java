/* Stand-in: plain replacement for the network-status helper of the Umeng/agoo push SDK, not rebuilt; lets the app's code run. */
package anet.channel.status;

/** No network monitor here: the status never changes, so listeners are never called. */
public class NetworkStatusHelper {
    public enum NetworkStatus {
        NONE, NO
    }

    public interface INetworkStatusChangeListener {
        void onNetworkStatusChanged(NetworkStatus status);
    }

    public static void addStatusChangeListener(INetworkStatusChangeListener listener) {
    }
}
