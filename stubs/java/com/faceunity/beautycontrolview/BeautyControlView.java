/* Stand-in: plain replacement for the Faceunity beauty module (beautycontrolview), not rebuilt; lets the app's code run. */
package com.faceunity.beautycontrolview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cardiac.live.com.livecardiacandroid.bean.BeautyFilterLevelBean;
import cardiac.live.com.livecardiacandroid.bean.UserBeautySetting;

/**
 * The beauty control panel, as the app's fork of the module has it (it takes the app's own
 * setting beans). The stand-in has no sliders: it holds the listener, whether the shape part is
 * hidden, and the filter choice and per-filter levels it was last given.
 */
public class BeautyControlView extends FrameLayout {
    private OnFaceUnityControlListener mOnFaceUnityControlListener;
    private final BeautyFilterLevelBean mFilterBean = new BeautyFilterLevelBean();
    private boolean mBeautyShapeHidden;

    public BeautyControlView(Context context) {
        this(context, null);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFaceUnityControlListener(OnFaceUnityControlListener listener) {
        mOnFaceUnityControlListener = listener;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void hideBeautyShapeView() {
        mBeautyShapeHidden = true;
    }

    /** Shows the given saved setting: its selected filter and the level of each filter. */
    public void updateBeautyParams(UserBeautySetting setting) {
        mFilterBean.setSelectedFilterName(setting.getSelectedFilterName());
        mFilterBean.setOriginFilterLevel(setting.getOriginFilterLevel());
        mFilterBean.setDanyaFilterLevel(setting.getDanyaFilterLevel());
        mFilterBean.setFenlenFilterLevel(setting.getFenlenFilterLevel());
        mFilterBean.setQinxinFilterLevel(setting.getQinxinFilterLevel());
        mFilterBean.setHongrunFilterLevel(setting.getHongrunFilterLevel());
    }

    /** The filter choice and levels the panel shows now. */
    public BeautyFilterLevelBean getFaceBeautyFilterBean() {
        return mFilterBean;
    }
}
