/*
 * Sends styled bullet-comment (danmaku) items to a DanMuView held by a helper that the hosting
 * screen drives through lifecycle calls. The constructor stores the context and views,
 * initBlibliBarrage prepares the view, and addDanmaku turns spannable text into a styled model and
 * adds it. onDestroy and onBackPressed both release the view, while the configuration, resume and
 * pause hooks do nothing.
 */
package cardiac.live.com.live.module;

import android.content.Context;
import android.content.res.Configuration;
import android.text.SpannableStringBuilder;

import androidx.core.content.ContextCompat;

import cardiac.live.com.live.R;

import com.anbetter.danmuku.DanMuParentView;
import com.anbetter.danmuku.DanMuView;
import com.anbetter.danmuku.model.DanMuModel;
import com.anbetter.danmuku.model.utils.DimensionUtil;

import org.jetbrains.annotations.NotNull;

public class BlibliBarrageHelper {
    private DanMuView mDanmakuView;
    private Context mAppContext;
    private DanMuParentView parent;
    public BlibliBarrageHelper(Context mContext, DanMuParentView mDanmuKuView, DanMuView mDanmakuView ) {
        this.mAppContext = mContext;
        this.parent = mDanmuKuView;
        this.mDanmakuView = mDanmakuView;
    }

    public void initBlibliBarrage(){
        mDanmakuView.prepare();
    }

    public void onConfigurationChanged(@NotNull Configuration newConfig) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        release();
    }

   /**
    * Nulling the field after release makes a second call, for example onDestroy after
    * onBackPressed, skip the release. After this, addDanmaku has no view to add to.
    */
   private void release(){
       if (mDanmakuView != null) {
           mDanmakuView.release();
           mDanmakuView = null;
       }
   }


    public void onBackPressed() {
        release();
    }

    /**
     * 发射
     */
    public void addDanmaku(boolean islive, SpannableStringBuilder danmu) {
        // Each call builds a new model. Sizes are converted to pixels with the app context, so on
        // a density-2 screen the 30dp left margin becomes 60 pixels.
        DanMuModel model = new DanMuModel();
        // display type 1 of the danmaku library
        model.setDisplayType(1);
        model.setPriority(50);
        model.marginLeft = DimensionUtil.dpToPx(mAppContext, 30);
        model.textSize = DimensionUtil.spToPx(mAppContext, 14);
        model.textColor = ContextCompat.getColor(mAppContext, R.color.white);
        //头像距离文字区域的边距
        model.textMarginLeft = DimensionUtil.dpToPx(mAppContext, 5);
        model.text = danmu;
        model.textBackground = ContextCompat.getDrawable(mAppContext,R.drawable.corners_danmu);
        // The background sits 15dp from the left and pads the text by 15dp on the right and 3dp
        // above and below.
        model.textBackgroundMarginLeft = DimensionUtil.dpToPx(mAppContext, 15);
        model.textBackgroundPaddingTop = DimensionUtil.dpToPx(mAppContext, 3);
        model.textBackgroundPaddingBottom = DimensionUtil.dpToPx(mAppContext, 3);
        model.textBackgroundPaddingRight = DimensionUtil.dpToPx(mAppContext, 15);

        mDanmakuView.add(model);
    }

    /**
     * Passes the content on unchanged, so text-and-image items get the same styling as addDanmaku.
     */
    public void addDanmaKuShowTextAndImage(boolean islive, SpannableStringBuilder content) {
        addDanmaku(islive, content);
    }
}
