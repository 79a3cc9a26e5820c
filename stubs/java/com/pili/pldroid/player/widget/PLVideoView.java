/* Stand-in: plain replacement for the Qiniu PLDroid player SDK, not rebuilt; lets the app's code run. */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

/**
 * Video view: a FrameLayout holding the surface. The stand-in decodes nothing; it keeps the path,
 * the play state the app asks for and the listeners it sets. The first start of a path reports
 * "first frame rendered" (info 3) on the main looper, as the player does when playback begins;
 * no size or end ever comes.
 */
public class PLVideoView extends FrameLayout {
    /** info code: the first video frame was rendered. */
    private static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private String mVideoPath;
    private boolean mPlaying;
    private boolean mRenderingStarted;
    private int mDisplayAspectRatio;
    private PLOnCompletionListener mOnCompletionListener;
    private PLOnInfoListener mOnInfoListener;
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener;

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new SurfaceView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoPath(String path) {
        mVideoPath = path;
        mPlaying = false;
        mRenderingStarted = false;
    }

    /** Plays when a video path is set. */
    public void start() {
        mPlaying = mVideoPath != null && !mVideoPath.isEmpty();
        if (mPlaying && !mRenderingStarted) {
            mRenderingStarted = true;
            final String path = mVideoPath;
            mMain.post(() -> {
                if (mOnInfoListener != null && path.equals(mVideoPath)) {
                    mOnInfoListener.onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    public void pause() {
        mPlaying = false;
    }

    /** Stops and releases the video: start() needs a new setVideoPath. */
    public void stopPlayback() {
        mPlaying = false;
        mVideoPath = null;
        mRenderingStarted = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setDisplayAspectRatio(int ratio) {
        mDisplayAspectRatio = ratio;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }
}
