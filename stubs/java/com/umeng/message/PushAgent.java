/* Stand-in: plain replacement for the Umeng push service SDK, not rebuilt; lets the app's code run. */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * A local push service: registering issues this process a device token, aliases are held in
 * memory. No push is ever sent to them. Answers on the main looper, naming what was asked.
 */
public class PushAgent {
    private static PushAgent instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> aliases = new HashSet<>();
    private String deviceToken;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        if (deviceToken == null) deviceToken = UUID.randomUUID().toString().replace("-", "");
        final String token = deviceToken;
        main.post(() -> callback.onSuccess(token));
    }

    public void addAlias(final String alias, final String type, final UTrack.ICallBack callback) {
        final boolean ok = alias != null && !alias.isEmpty() && type != null && !type.isEmpty();
        if (ok) aliases.add(type + "/" + alias);
        main.post(() -> callback.onMessage(ok, (ok ? "alias added: " : "alias refused: ") + alias + " (" + type + ")"));
    }

    public void deleteAlias(final String alias, final String type, final UTrack.ICallBack callback) {
        final boolean ok = aliases.remove(type + "/" + alias);
        main.post(() -> callback.onMessage(ok, (ok ? "alias deleted: " : "alias not held: ") + alias + " (" + type + ")"));
    }

    /** Marks an app start for push statistics; there is no statistics service here. */
    public void onAppStart() {
    }
}
