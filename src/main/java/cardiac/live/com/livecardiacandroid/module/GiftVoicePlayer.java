/*
 * Plays one audio clip at a time from a URL or path through a single shared MediaPlayer, held by a
 * lazily created singleton. Every play overload funnels into the four-argument version. That
 * version stops or resets the player, stores the caller's completion listener, sets the data
 * source and prepares asynchronously, then starts playback once preparation finishes. The caller's
 * completion listener is never registered on MediaPlayer. Instead it is fired from stop(), which
 * runs on natural completion, when a new clip preempts a playing one, and from stopIfPlay().
 */
package cardiac.live.com.livecardiacandroid.module;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 单例模式
 */

public class GiftVoicePlayer {

    public interface OnPreparedListener{
        void onPrepared();
    }

    public interface OnErrorListener{
        void onError();
    }

    private static final String TAG = "CustomVoicePlayer";
    private static GiftVoicePlayer instance;
    private Executor mThreadExecutor;
    private MediaPlayer mediaPlayer;

    private MediaPlayer.OnCompletionListener onCompletionListener;

    /**
     * Double-checked creation; the context is used only on the first call, and later calls ignore
     * the argument.
     */
    public static GiftVoicePlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (GiftVoicePlayer.class) {
                if (instance == null) {
                    instance = new GiftVoicePlayer(context);
                }

            }
        }
        return instance;
    }

    public MediaPlayer getPlayer() {
        return mediaPlayer;
    }

    public boolean  isPlaying(){
        return mediaPlayer.isPlaying();
    }

    public void play(String mediaUrl,MediaPlayer.OnCompletionListener listener) {
        this.play(mediaUrl, listener, null);
    }

    public void play(String mediaUrl, MediaPlayer.OnCompletionListener listener,OnErrorListener errorListener) {
        this.play(mediaUrl, listener, errorListener, null);

    }

    public void play(final String mediaUrl, MediaPlayer.OnCompletionListener completionListener, final OnErrorListener errorListener, final OnPreparedListener preparedListener) {
        /**
         * 需要停止上个语音的播放
         */
        if (mediaPlayer.isPlaying()) {
            // When a clip is playing, stop() also fires the previous caller's completion listener,
            // because the field is reassigned only after this branch.
            stop();
        } else {
            // reset() returns the player to the Idle state, which setDataSource requires.
            mediaPlayer.reset();
        }
        onCompletionListener = completionListener;

        try {
            mediaPlayer.setDataSource(mediaUrl);
            // The internal completion handler goes through stop(), which invokes the caller's
            // listener, and then clears the field so a later stop() does not fire it again.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    stop();
                    onCompletionListener = null;

                    Log.d(TAG, "onPrepared: 播放完成");

                }
            });
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.d(TAG, "onPrepared: 播放失败");

                    // Returning false makes MediaPlayer call the completion handler after an
                    // error, so the caller's completion listener also runs on playback errors;
                    // errorListener itself covers only the IOException below.
                    return false;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.d(TAG, "onPrepared: 准备完成");

                    // The prepared callback runs before start(), so a caller can react before
                    // sound begins.
                    if (preparedListener != null) {
                        preparedListener.onPrepared();
                    }
                    mp.start();
                    Log.d(TAG, "onPrepared: 开始播放");

                }
            });
        } catch (IOException e) {
            if (errorListener != null) {
                errorListener.onError();
            }
            e.printStackTrace();
        }

    }

    public void stopIfPlay() {
        if (mediaPlayer.isPlaying()) {
            stop();
        }
    }

    /**
     * Fires the stored caller listener but leaves it set; only the internal completion handler
     * clears it.
     */
    public void stop() {
        mediaPlayer.stop();
        mediaPlayer.reset();
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mediaPlayer);
        }
    }

    private AudioManager audioManager;

    /**
     * Only the application context is used, to get the AudioManager, and the given context is not
     * stored; the MediaPlayer is created once here and reused for every clip.
     */
    private GiftVoicePlayer(Context context) {

        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
        mThreadExecutor = Executors.newCachedThreadPool();

    }

}
