/* Stand-in: plain replacement for the Faceunity beauty module (beautycontrolview), not rebuilt; lets the app's code run. */
package com.faceunity.beautycontrolview;

import android.content.Context;

/**
 * The renderer used with the Zego video filter: the levels and filter of FURenderer, plus the
 * camera it is told about and the enable listener (it renders nothing).
 */
public class ZgoteFURenderer extends FURenderer {
    private boolean mNeedUpdateFaceBeauty = true;
    private String mFilterName = FilterEnum.ziran.filterName();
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
}
