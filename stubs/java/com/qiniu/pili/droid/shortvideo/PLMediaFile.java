/* Stand-in: plain replacement for the Qiniu PLDroid short video SDK, not rebuilt; lets the app's code run. */
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * A local video file, read with the platform's MediaMetadataRetriever. Where that reads nothing
 * (for example under Robolectric) there are no frames and the duration is 0.
 */
public class PLMediaFile {
    private final String mPath;

    public PLMediaFile(String path) {
        mPath = path;
    }

    /** The frame at timeMs (the nearest key frame if isKeyFrame), or null if none can be read. */
    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean isKeyFrame) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mPath);
            Bitmap bitmap = retriever.getFrameAtTime(timeMs * 1000,
                    isKeyFrame ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC : MediaMetadataRetriever.OPTION_CLOSEST);
            return bitmap == null ? null : new PLVideoFrame(bitmap, timeMs);
        } catch (RuntimeException e) {
            return null;
        } finally {
            release(retriever);
        }
    }

    long durationMs() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            release(retriever);
        }
    }

    /** Each call above opens and frees its own retriever, so nothing is held between calls. */
    public void release() {
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
            // nothing to release
        }
    }
}
