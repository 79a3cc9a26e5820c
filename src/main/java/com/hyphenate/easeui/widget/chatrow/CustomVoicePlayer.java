/*
 * Plays one audio clip at a time through a single shared MediaPlayer, from a file path or a raw
 * resource, either once or in a loop. Each play call stops any current playback, loads the new
 * source, installs completion, error and prepared listeners, and then prepares asynchronously.
 * Playback starts only in the prepared callback. The isPreparing flag is set before preparing and
 * cleared on prepare, on error or on a load failure, so play calls made in between return with no
 * effect. The caller's completion listener is kept in a field and fired by stop(), so it runs both
 * when a clip ends and when playback is stopped or replaced.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import cardiac.live.com.livecardiacandroid.config.FunctionExtensionsKt;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CustomVoicePlayer {

    private static final String TAG = "CustomVoicePlayer";
    /**
     * The one player reused for every clip; it is reset to the idle state between clips rather
     * than recreated.
     */
    private MediaPlayer mediaPlayer;
    private static CustomVoicePlayer instance;
    /**
     * Completion listener of the current caller, invoked by stop(); null once a clip has finished
     * normally.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener;
    /**
     * True from prepareAsync until the prepared or error callback, or until a load failure; while
     * it is set, every play method returns at once.
     */
    private boolean isPreparing = false;
    private AudioManager audioManager;
    //线程池
    private Executor mThreadExecutor;

    private CustomVoicePlayer(Context context) {
        // Only the application context is used, so the shared instance does not hold on to the
        // first caller's context.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
        mThreadExecutor = Executors.newCachedThreadPool();
    }

    /**
     * Double-checked creation: only the first call's context builds the instance, and later calls
     * ignore their argument.
     */
    public static CustomVoicePlayer getInstance(Context context){
        if (instance == null) {
            synchronized (CustomVoicePlayer.class) {
                if (instance == null) {
                    instance = new CustomVoicePlayer(context);
                }
            }
        }
        return instance;
    }

    public MediaPlayer getPlayer() {
        return mediaPlayer;
    }

    public boolean isPlaying(){
        return mediaPlayer.isPlaying();
    }

    public void play(String audioPath, MediaPlayer.OnCompletionListener onCompletionListener) {
        play(audioPath, onCompletionListener, null);
    }

    public void play(String audioPath, MediaPlayer.OnCompletionListener onCompletionListener, OnErrorListener onErrorListener) {
        play(audioPath, onCompletionListener, onErrorListener, null);
    }

    /**
     * A non-null onCompletionListener fires on natural end, on stop() and after a playback error.
     * onErrorListener fires only when setting the source throws IOException, and
     * onPreparedListener fires just before playback starts.
     */
    public void play(String audioPath, final MediaPlayer.OnCompletionListener onCompletionListener, OnErrorListener onErrorListener, OnPreparedListener onPreparedListener) {
        if (isPreparing) {
            return;
        }
        // stop() also resets the player to idle, which setDataSource requires, and it fires the
        // previous caller's listener before that listener is replaced on the next line.
        if (mediaPlayer.isPlaying()) {
            stop();
        }
        this.onCompletionListener = onCompletionListener;
        try {
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // stop() calls the caller's listener, which is then cleared so that a later
                    // stop() does not call it a second time.
                    CustomVoicePlayer.this.stop();
                    CustomVoicePlayer.this.onCompletionListener = null;
                    Log.d(TAG, "onPrepared: 播放完成");
                }
            });
            isPreparing = true;
            // Preparation is asynchronous and start happens in the prepared callback, so this
            // method returns before any sound plays.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    isPreparing = false;
                    Log.d(TAG, "onPrepared: 播放失败");
                    // Returning false makes MediaPlayer call the completion listener as well, so
                    // an error still ends in stop() and notifies the caller.
                    return false;
                }
            });

            OnPreparedListener finalOnPreparedListener = onPreparedListener;
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPreparing = false;
                    Log.d(TAG, "onPrepared: 准备完成");
                    if (finalOnPreparedListener != null) {
                        finalOnPreparedListener.onPrepared();
                    }
                    mp.start();
                    Log.d(TAG, "onPrepared: 开始播放");
                }
            });
        } catch (IOException e) {
            // The flag is cleared here so that a failed load does not block every later play call.
            isPreparing = false;
            if (onErrorListener != null) {
                onErrorListener.onError();
            }
            e.printStackTrace();
        }
    }

    /**
     * Loops a raw resource until stopped, because each completion restarts the clip. It leaves the
     * stored caller listener untouched, so stop() fires whatever listener an earlier call left.
     */
    public void playAssetsRepeat(int res){
        if (isPreparing) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            stop();
        }
        try {
            AssetFileDescriptor file = FunctionExtensionsKt.getAppContext().getResources().openRawResourceFd(res);
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            // Closing is allowed as soon as setDataSource returns, since MediaPlayer no longer
            // needs the caller's descriptor.
            file.close();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Restarting from the completion callback replays the clip from the beginning,
                    // so callers never get a completion report.
                    mp.start();
                }
            });
            isPreparing = true;
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    isPreparing = false;
                    Log.d(TAG, "onPrepared: 播放失败");
                    mp.reset();
                    // Returning true marks the error as handled, so the restarting completion
                    // listener is not called, and reset puts the player back to idle for the next
                    // call.
                    return true;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPreparing = false;
                    Log.d(TAG, "onPrepared: 准备完成");
                    mp.start();
                    Log.d(TAG, "onPrepared: 开始播放");
                }
            });
        } catch (IOException e) {
            isPreparing = false;
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the path-based play, but the source is a raw resource id opened through the
     * application context.
     */
    public void playAssets(int res, final MediaPlayer.OnCompletionListener onCompletionListener, OnErrorListener onErrorListener, OnPreparedListener onPreparedListener) {
        if (isPreparing) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            stop();
        }
        this.onCompletionListener = onCompletionListener;
        try {
            AssetFileDescriptor file = FunctionExtensionsKt.getAppContext().getResources().openRawResourceFd(res);
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    CustomVoicePlayer.this.stop();
                    CustomVoicePlayer.this.onCompletionListener = null;
                    Log.d(TAG, "onPrepared: 播放完成");
                }
            });
            isPreparing = true;
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    isPreparing = false;
                    Log.d(TAG, "onPrepared: 播放失败");
                    return false;
                }
            });

            OnPreparedListener finalOnPreparedListener = onPreparedListener;
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPreparing = false;
                    Log.d(TAG, "onPrepared: 准备完成");
                    if (finalOnPreparedListener != null) {
                        finalOnPreparedListener.onPrepared();
                    }
                    mp.start();
                    Log.d(TAG, "onPrepared: 开始播放");
                }
            });
        } catch (IOException e) {
            isPreparing = false;
            if (onErrorListener != null) {
                onErrorListener.onError();
            }
            e.printStackTrace();
        }
    }

    /**
     * Stops the player and notifies the caller only while something is playing; while preparing or
     * idle it does nothing.
     */
    public void stopIfPlay(){
        if (mediaPlayer.isPlaying()) {
            stop();
        }
    }

    /**
     * Like stopIfPlay, but the stored caller listener is neither fired nor cleared, so a later
     * stop() still calls it.
     */
    public void onlyStopIfPlay() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
    }

    /**
     * Stop followed by reset leaves the player idle and ready for a new source. The listener is
     * not cleared here, so two stop() calls fire it twice unless a completion has already nulled
     * it.
     */
    public void stop(){
        mediaPlayer.stop();
        mediaPlayer.reset();
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mediaPlayer);
        }
    }

    public interface OnErrorListener{
        void onError();
    }

    public interface OnPreparedListener{
        void onPrepared();
    }
}
