/* Stub: small replacement for the EaseUI chat kit of the Hyphenate IM SDK (not served by any registry), written from the app's calls. */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;

/** Records AMR voice clips into the app's files dir between actionDown and actionUp / customStopRecord. */
public class CustomEaseVoiceRecorderView extends FrameLayout {
    private static final String TAG = "EaseVoiceRecorder";
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    public CustomEaseVoiceRecorderView(Context context) {
        super(context);
    }

    public CustomEaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view shows nothing while it records, and the View argument is not used. EaseUI's voice
     * recorder view displays a microphone indicator and hint text during recording.
     */
    public void actionDown(View v) {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        try {
            File dir = getContext().getExternalFilesDir("voice");
            if (dir == null) {
                dir = new File(getContext().getFilesDir(), "voice");
            }
            dir.mkdirs();
            voiceFile = new File(dir, "voice" + System.currentTimeMillis() + ".amr");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            Log.e(TAG, "cannot start recording", e);
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }
    }

    public void actionUp(View v, EaseVoiceRecorderCallback callback) {
        stop(callback);
    }

    public void customStopRecord(EaseVoiceRecorderCallback callback) {
        stop(callback);
    }

    /** A clip shorter than one second, or a recorder that failed, is reported as failed and deleted. */
    private void stop(EaseVoiceRecorderCallback callback) {
        if (recorder == null) {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        boolean stopped;
        try {
            recorder.stop();
            stopped = true;
        } catch (RuntimeException e) {
            stopped = false;
        }
        recorder.release();
        recorder = null;
        if (stopped && seconds > 0) {
            if (callback != null) {
                callback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), seconds);
            }
        } else {
            voiceFile.delete();
            if (callback != null) {
                callback.onFailed();
            }
        }
    }

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);

        void onFailed();
    }
}
