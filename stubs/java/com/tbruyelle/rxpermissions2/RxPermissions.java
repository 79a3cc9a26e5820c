/* Stub: small replacement for RxPermissions 2 (not served by any registry), written from the app's calls. */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Runtime permissions as an Observable. On subscribe, permissions not yet granted are requested
 * through a headless fragment; one Boolean is emitted, true only when all are granted.
 */
public class RxPermissions {

    private static final String TAG = "com.tbruyelle.rxpermissions2.RxPermissions";
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            Context context = activity != null ? activity : fragment.requireContext();
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
            } else {
                requestFragment().request(missing.toArray(new String[0]), emitter);
            }
        });
    }

    private PermissionsFragment requestFragment() {
        FragmentManager fm = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        PermissionsFragment headless = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (headless == null) {
            headless = new PermissionsFragment();
            fm.beginTransaction().add(headless, TAG).commitNowAllowingStateLoss();
        }
        return headless;
    }

    /**
     * Headless fragment that asks for the permissions and receives the answer. A caller asking for
     * the same permissions while they are being asked waits for that answer, as RxPermissions does
     * (Android answers a second request made meanwhile as refused).
     */
    public static final class PermissionsFragment extends Fragment {
        private final Map<String, List<ObservableEmitter<Boolean>>> pending = new HashMap<>();
        private final SparseArray<String> asked = new SparseArray<>();
        private int nextCode;

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            String key = TextUtils.join(",", permissions);
            List<ObservableEmitter<Boolean>> waiting = pending.get(key);
            if (waiting != null) {
                waiting.add(emitter);
                return;
            }
            waiting = new ArrayList<>();
            waiting.add(emitter);
            pending.put(key, waiting);
            int code = (++nextCode) & 0xff;
            asked.put(code, key);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<ObservableEmitter<Boolean>> waiting = pending.remove(asked.get(requestCode, ""));
            asked.remove(requestCode);
            if (waiting == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            for (ObservableEmitter<Boolean> emitter : waiting) {
                emitter.onNext(granted);
                emitter.onComplete();
            }
        }
    }
}
