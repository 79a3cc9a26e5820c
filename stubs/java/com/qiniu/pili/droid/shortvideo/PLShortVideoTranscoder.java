/* Stand-in: plain replacement for the Qiniu PLDroid short video SDK, not rebuilt; lets the app's code run. */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Brings a video the app hands it into the short video pipeline. The stand-in encodes nothing:
 * transcode() writes the destination file as a copy of the source (size and bitrate are not
 * applied), then reports it on the main looper. A source that is not a file is refused with 13
 * (no video in the file), the same path for source and destination with 14.
 */
public class PLShortVideoTranscoder {
    private static final int ERROR_NO_VIDEO_TRACK = 13;
    private static final int ERROR_SRC_DST_SAME_FILE_PATH = 14;
    /** The stand-in's own error code for a destination it could not write. */
    private static final int ERROR_SAVE_FAILED = -1;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final String mSrcFilePath;
    private final String mDstFilePath;

    public PLShortVideoTranscoder(Context context, String srcFilePath, String dstFilePath) {
        mContext = context;
        mSrcFilePath = srcFilePath;
        mDstFilePath = dstFilePath;
    }

    public boolean transcode(int width, int height, int bitrate, final PLVideoSaveListener listener) {
        mMain.post(() -> {
            int error = 0;
            File src = mSrcFilePath == null ? null : new File(mSrcFilePath);
            if (src == null || !src.isFile() || src.length() == 0) {
                error = ERROR_NO_VIDEO_TRACK;
            } else if (mDstFilePath == null || src.getAbsoluteFile().equals(new File(mDstFilePath).getAbsoluteFile())) {
                error = ERROR_SRC_DST_SAME_FILE_PATH;
            } else {
                try {
                    File dst = new File(mDstFilePath);
                    if (dst.getParentFile() != null) dst.getParentFile().mkdirs();
                    Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException | RuntimeException e) {
                    error = ERROR_SAVE_FAILED;
                }
            }
            if (error != 0) {
                listener.onSaveVideoFailed(error);
            } else {
                listener.onProgressUpdate(1f);
                listener.onSaveVideoSuccess(mDstFilePath);
            }
        });
        return true;
    }
}
