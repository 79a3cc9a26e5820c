/*
 * A broadcast receiver that also implements NetWorkStateListener and sets itself as its own
 * listener when constructed. Its connected and disConnected callbacks only write a debug log, and
 * onReceive has an empty body.
 */
package cardiac.live.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cardiac.live.com.livecardiacandroid.config.FunctionExtensionsKt;

public class ConnectReceiver extends BroadcastReceiver implements NetWorkStateListener {

    private NetWorkStateListener listener;
    private static final String TAG = ConnectReceiver.class.getSimpleName();

    public NetWorkStateListener getListener() {
        return listener;
    }

    public void setListener(NetWorkStateListener listener) {
        this.listener = listener;
    }

    public ConnectReceiver() {
        // Until setListener replaces it, getListener returns this receiver.
        setListener(this);//接口实现方法
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /*网络连接的时候*/
    @Override
    public void connected() {
        FunctionExtensionsKt.logd("网络已连接");
    }

    /*网络断开的时候*/
    @Override
    public void disConnected() {
        FunctionExtensionsKt.logd("没有可用网络");
    }
}
