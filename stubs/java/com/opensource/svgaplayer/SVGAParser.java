/* Stub: small replacement for SVGAPlayer-Android 2.x (not served by any registry), written from the app's calls. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads animation files. A file is accepted when it is an SVGA 1.x (zip) or 2.x (zlib) file; the
 * result or the error is reported on the main looper.
 */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        InputStream in;
        try {
            in = context.getAssets().open(name);
        } catch (IOException e) {
            report(null, callback);
            return;
        }
        decodeFromInputStream(in, name, callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        byte[] data = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = inputStream.read(buffer)) > 0) out.write(buffer, 0, n);
            data = out.toByteArray();
        } catch (IOException e) {
            // reported as a parse error below
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
                // nothing left to do with the stream
            }
        }
        boolean zip = data != null && data.length > 3 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4;
        boolean zlib = data != null && data.length > 1 && data[0] == 0x78;
        report(zip || zlib ? new SVGAVideoEntity(data) : null, callback);
    }

    private void report(final SVGAVideoEntity entity, final ParseCompletion callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (entity != null) callback.onComplete(entity);
                else callback.onError();
            }
        });
    }
}
