/*
 * Plays gift animations as frame sequences on a translucent SurfaceView that sits above other
 * windows, with the gift's sound played through a shared GiftVoicePlayer. Callers queue
 * GiftAnimProcessBean items with addBitmapPaths. surfaceCreated starts a render thread. Whenever
 * mDrawPaths is null, that thread blocks on the queue, starts the bean's voice and takes its
 * repeat count, then calls drawView every mFrameSpaceTime milliseconds. drawView steps through
 * mDrawPaths by mCurrentIndext, and reset clears the canvas, nulls mDrawPaths and stops the sound.
 * surfaceDestroyed ends the loop by clearing mIsDraw and interrupting the thread.
 */
package cardiac.live.com.livecardiacandroid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cardiac.live.com.livecardiacandroid.bean.GiftAnimProcessBean;
import cardiac.live.com.livecardiacandroid.module.GiftVoicePlayer;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.locks.ReentrantLock;

import pushlish.tang.com.commonutils.others.ScreenUtils;

/**
 * 礼物动画view
 */
public class RecycleSurfaceView extends SurfaceView implements SurfaceHolder.Callback,
        Runnable {
    private String TAG = getClass().getSimpleName();
    private final SurfaceHolder mHolder;// 用于控制SurfaceView
    private Context mContext;
    private Thread mThread;
    /**
     * Set true before each frame, and false by reset or when the render thread is interrupted.
     */
    private boolean mIsPlaying;
    public boolean ismIsPlaying() {
        return mIsPlaying;
    }

    /**
     * 40 ms gives about 25 frames per second; surfaceDestroyed also waits this long.
     */
    private long   mFrameSpaceTime = 40L;// 渲染间隔时差
    private boolean mIsDraw          = true;// 是否继续渲染

    /**
     * Index of the frame to draw next; it becomes -1 after the last frame and is raised to 0 in
     * drawView's finally.
     */
    private int    mCurrentIndext  = 0;
    private Bitmap mBitmap;
    /**
     * Passes of the current sequence still to play, taken from the bean's times.
     */
    private int    mPlayCount      = 0;
    private int    mScreenHeight;

    private List<String> getmDrawPaths() {
        return mDrawPaths;
    }

    private void addmDrawPaths(List<String> mDrawPaths) {
        this.mDrawPaths = mDrawPaths;
    }

    private List<String>                    mDrawPaths;
    /**
     * The default capacity is unbounded, so put in addBitmapPaths does not wait, while take in run
     * blocks the render thread until a bean arrives.
     */
    private LinkedBlockingDeque<GiftAnimProcessBean>  mProcessList    = new
            LinkedBlockingDeque<GiftAnimProcessBean>();
    private ReentrantLock mLock            = new ReentrantLock();

    public RecycleSurfaceView(Context context) {
        this(context, null);

    }

    public RecycleSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecycleSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mHolder = getHolder();// 获得surfaceHolder引用
        mHolder.addCallback(this);// 为SurfaceView添加状态监听
        mScreenHeight = ScreenUtils.getScreenHeight(mContext);
        // Drawing on top, together with the translucent format, lets cleared pixels show the
        // content beneath.
        setZOrderOnTop(true);
        mHolder.setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated: ");

        mIsDraw = true;
        // A fresh thread is started on each surface creation, because the previous loop ends once
        // mIsDraw turns false.
        mThread = new Thread(this);
        mThread.start();
    }


    /**
     * If the put is interrupted, the exception is only printed and the bean is not queued.
     */
    public void addBitmapPaths(GiftAnimProcessBean bean) {
        try {
            mProcessList.put(bean);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsDraw = false;
        // The interrupt wakes the render thread from take or sleep; its catch clears mIsPlaying,
        // and the loop then stops on mIsDraw.
        mThread.interrupt();

        try {
            GiftVoicePlayer.getInstance(mContext)
                    .stopIfPlay();

            Thread.sleep(mFrameSpaceTime);

            Log.d(TAG, "surfaceDestroyed: Thread " + mThread.getState
                    ());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void run() {
        // The holder stays locked for the whole life of the render loop.
        synchronized (mHolder) {
            while (mIsDraw) {
                try {
                    // A new bean is taken only when no sequence is loaded, that is, after reset
                    // has nulled mDrawPaths.
                    if (mDrawPaths == null) {
                        GiftAnimProcessBean bean =
                                mProcessList.take();
                        playMusic(bean.getVoiceUrl());
                        mPlayCount = bean.getTimes();
                    }
                    mIsPlaying=true;
                    drawView();
                    Thread.sleep(mFrameSpaceTime);
                } catch (InterruptedException e) {
                    mIsPlaying=false;
                    e.printStackTrace();
                }
            }
        }
    }

    private void playMusic(String voiceUrl) {
        GiftVoicePlayer.getInstance(mContext)
                .play(voiceUrl, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                    }
                });
    }

    private void reset(Canvas canvas) {
        // 清空画布
        canvas.drawColor(Color.TRANSPARENT,
                PorterDuff.Mode.CLEAR);
        mDrawPaths = null;

        GiftVoicePlayer.getInstance(mContext)
                .stopIfPlay();
        mIsPlaying=false;
    }

    private void drawView() {
        Log.i(TAG, "drawView: ");
        Canvas canvas = mHolder.lockCanvas();
        try {

            // 清空画布
            canvas.drawColor(Color.TRANSPARENT,
                    PorterDuff.Mode.CLEAR);

            // With 10 paths, indexes 0 to 9 draw frames. At index 10 nothing is drawn and the
            // index wraps to 0. With mPlayCount 3 the count goes 3, 2, 1, and reset runs on the
            // third wrap, giving three passes.
            if (mCurrentIndext > mDrawPaths.size() - 1) {// 播放完后 重置标记位
                mCurrentIndext = -1;// the increment in finally brings it to 0
                if (mPlayCount <= 1) {
                    reset(canvas);
                } else {
                    mPlayCount--;
                }
            } else {

                long a = System.currentTimeMillis();
                mBitmap = getZoomBitmap();

                // The frame is aligned to the screen bottom, and top is clamped to 0 when the
                // frame is taller than the screen.
                int top = mScreenHeight - mBitmap.getHeight();
                if (top < 0) {
                    top = 0;
                }
                canvas.drawBitmap(mBitmap, 0, top,
                        null);
                long b = System.currentTimeMillis();
                Log.d("TAG", "花费的时间:" + (b - a));

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The index advances even on a wrap tick or after an exception. The frame is recycled
            // after posting, so every tick decodes a new bitmap.
            mCurrentIndext++;
            if (canvas != null)
                mHolder.unlockCanvasAndPost(canvas);
            recycle(mBitmap);
        }
    }


    private Bitmap getZoomBitmap() {

        Bitmap bitmap = BitmapFactory.decodeFile(mDrawPaths.get(mCurrentIndext));
        // 得到Bitmap的宽度和高度
        int width     = bitmap.getWidth();
        int height    = bitmap.getHeight();
        // Width and height are scaled separately to fill the screen; for example, a 540x960 frame
        // on a 1080x1920 screen gets a scale of 2 on both axes.
        float scaleWidth = ((float) ScreenUtils.getScreenWidth(mContext)) / width;
        float scaleHeight = ((float) ScreenUtils.getScreenHeight(mContext)) / height;

        // 写缩放命令
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新生成的图
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, width,
                height, matrix, true);
        return bitmap1;
    }

    private void recycle(Bitmap mBitmap) {
        if (mBitmap != null) {
            mBitmap.recycle();
        }
    }




}
