/* Stub: small replacement for the EaseUI chat kit of the Hyphenate IM SDK (not served by any registry), written from the app's calls. */
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

/** Posts a system notification for a new message. Without a context (EaseUI.init not called) it does nothing. */
public class EaseNotifier {
    private static final String CHANNEL_ID = "ease_new_message";
    private final Context context;
    private int notifyId = 0;

    public EaseNotifier(Context context) {
        this.context = context;
    }

    public synchronized void notify(EMMessage message) {
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.getFrom())
                .setContentText(EaseCommonUtils.getMessageDigest(message, context))
                .setAutoCancel(true);
        manager.notify(++notifyId, builder.build());
    }
}
