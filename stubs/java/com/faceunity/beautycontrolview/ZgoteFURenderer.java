/* Stand-in: plain replacement for the Faceunity beauty module (beautycontrolview), not rebuilt; lets the app's code run. */
package com.faceunity.beautycontrolview;

import android.content.Context;

/**
 * The renderer used with the Zego video filter: a plain holder of the levels and filter the app
 * sets, the camera it is told about and the enable listener (it renders nothing).
 */
public class ZgoteFURenderer implements OnFaceUnityControlListener {
    private boolean mNeedUpdateFaceBeauty = true;
    private String mFilterName = FilterEnum.ziran.filterName();
    private float mFaceBeautyFilterLevel;
    private float mFaceBeautyALLBlurLevel;
    private float mFaceBeautyType;
    private float mFaceBeautyBlurLevel;
    private float mFaceBeautyColorLevel;
    private float mFaceBeautyRedLevel;
    private float mBrightEyesLevel;
    private float mBeautyTeethLevel;
    private float mFaceBeautyFaceShape;
    private float mFaceShapeLevel;
    private float mFaceBeautyEnlargeEye;
    private float mFaceBeautyCheekThin;
    private float mChinLevel;
    private float mForeheadLevel;
    private float mThinNoseLevel;
    private float mMouthShape;
    private final Context mContext;
    private int mInputTextureType;
    private int mInputImageOrientation;
    private int mCameraType;
    private OnBeautyEnableListener mOnBeautyEnableListener;

    public interface OnBeautyEnableListener {
        void onEnableResult(boolean enable);
    }

    public static class Builder {
        private final Context mContext;
        private int mInputTextureType;
        private int mInputImageOrientation;

        public Builder(Context context) {
            mContext = context;
        }

        /** 0: 2D texture, 1: external OES texture, 2: NV21 data. */
        public Builder inputTextureType(int type) {
            mInputTextureType = type;
            return this;
        }

        public Builder inputImageOrientation(int orientation) {
            mInputImageOrientation = orientation;
            return this;
        }

        public ZgoteFURenderer build() {
            ZgoteFURenderer renderer = new ZgoteFURenderer(mContext);
            renderer.mInputTextureType = mInputTextureType;
            renderer.mInputImageOrientation = mInputImageOrientation;
            return renderer;
        }
    }

    private ZgoteFURenderer(Context context) {
        mContext = context;
    }

    public OnBeautyEnableListener getOnBeautyEnableListener() {
        return mOnBeautyEnableListener;
    }

    public void setOnBeautyEnableListener(OnBeautyEnableListener listener) {
        mOnBeautyEnableListener = listener;
    }

    /** The camera switched: keeps its id and image orientation. */
    public void onCameraChange(int cameraType, int inputImageOrientation) {
        mCameraType = cameraType;
        mInputImageOrientation = inputImageOrientation;
    }

    public boolean isNeedUpdateFaceBeauty() {
        return mNeedUpdateFaceBeauty;
    }

    public void setNeedUpdateFaceBeauty(boolean needUpdate) {
        mNeedUpdateFaceBeauty = needUpdate;
    }

    public void setFilterName(String filterName) {
        mFilterName = filterName;
    }

    public float getmFaceBeautyFilterLevel() {
        return mFaceBeautyFilterLevel;
    }

    public void setmFaceBeautyFilterLevel(float level) {
        mFaceBeautyFilterLevel = level;
    }

    public float getmFaceBeautyALLBlurLevel() {
        return mFaceBeautyALLBlurLevel;
    }

    public void setmFaceBeautyALLBlurLevel(float level) {
        mFaceBeautyALLBlurLevel = level;
    }

    public float getmFaceBeautyType() {
        return mFaceBeautyType;
    }

    public void setmFaceBeautyType(float level) {
        mFaceBeautyType = level;
    }

    public float getmFaceBeautyBlurLevel() {
        return mFaceBeautyBlurLevel;
    }

    public void setmFaceBeautyBlurLevel(float level) {
        mFaceBeautyBlurLevel = level;
    }

    public float getmFaceBeautyColorLevel() {
        return mFaceBeautyColorLevel;
    }

    public void setmFaceBeautyColorLevel(float level) {
        mFaceBeautyColorLevel = level;
    }

    public float getmFaceBeautyRedLevel() {
        return mFaceBeautyRedLevel;
    }

    public void setmFaceBeautyRedLevel(float level) {
        mFaceBeautyRedLevel = level;
    }

    public float getmBrightEyesLevel() {
        return mBrightEyesLevel;
    }

    public void setmBrightEyesLevel(float level) {
        mBrightEyesLevel = level;
    }

    public float getmBeautyTeethLevel() {
        return mBeautyTeethLevel;
    }

    public void setmBeautyTeethLevel(float level) {
        mBeautyTeethLevel = level;
    }

    public float getmFaceBeautyFaceShape() {
        return mFaceBeautyFaceShape;
    }

    public void setmFaceBeautyFaceShape(float level) {
        mFaceBeautyFaceShape = level;
    }

    public float getmFaceShapeLevel() {
        return mFaceShapeLevel;
    }

    public void setmFaceShapeLevel(float level) {
        mFaceShapeLevel = level;
    }

    public float getmFaceBeautyEnlargeEye() {
        return mFaceBeautyEnlargeEye;
    }

    public void setmFaceBeautyEnlargeEye(float level) {
        mFaceBeautyEnlargeEye = level;
    }

    public float getmFaceBeautyCheekThin() {
        return mFaceBeautyCheekThin;
    }

    public void setmFaceBeautyCheekThin(float level) {
        mFaceBeautyCheekThin = level;
    }

    public float getmChinLevel() {
        return mChinLevel;
    }

    public void setmChinLevel(float level) {
        mChinLevel = level;
    }

    public float getmForeheadLevel() {
        return mForeheadLevel;
    }

    public void setmForeheadLevel(float level) {
        mForeheadLevel = level;
    }

    public float getmThinNoseLevel() {
        return mThinNoseLevel;
    }

    public void setmThinNoseLevel(float level) {
        mThinNoseLevel = level;
    }

    public float getmMouthShape() {
        return mMouthShape;
    }

    public void setmMouthShape(float level) {
        mMouthShape = level;
    }
}
