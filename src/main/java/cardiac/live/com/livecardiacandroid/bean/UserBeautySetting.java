/*
 * Holds one user's face-beauty and filter settings as a LitePal record, so a row can be saved and
 * read back through the database methods inherited from LitePalSupport. Each field starts at a
 * default, so a new instance already carries a full set of usable levels before any setter runs.
 * The class has no logic of its own. Readers and writers share state only through the plain
 * getters and setters, and the userId field ties a row to a user.
 */
package cardiac.live.com.livecardiacandroid.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 用户美颜设置
 */
public class UserBeautySetting extends LitePalSupport {

    /**
     * Null until set, so a caller reading a fresh instance gets no filter name and must handle
     * that case.
     */
    private String selectedFilterName;// 当前选中的滤镜的名字
    /**
     * Each named filter has its own strength field, all starting at 0.8, so changing one filter's
     * level leaves the others as they were. LitePal takes column names from field names, so
     * renaming any of these fields changes the stored column.
     */
    private float originFilterLevel = 0.8f;//原图滤镜强度
    private float danyaFilterLevel = 0.8f;//淡雅滤镜强度
    private float fenlenFilterLevel = 0.8f;//粉嫩滤镜强度
    private float qinxinFilterLevel = 0.8f;//清新滤镜强度
    private float hongrunFilterLevel = 0.8f;//红润滤镜强度

    public String getSelectedFilterName() {
        return selectedFilterName;
    }

    public void setSelectedFilterName(String selectedFilterName) {
        this.selectedFilterName = selectedFilterName;
    }

    public float getOriginFilterLevel() {
        return originFilterLevel;
    }

    public void setOriginFilterLevel(float originFilterLevel) {
        this.originFilterLevel = originFilterLevel;
    }

    public float getDanyaFilterLevel() {
        return danyaFilterLevel;
    }

    public void setDanyaFilterLevel(float danyaFilterLevel) {
        this.danyaFilterLevel = danyaFilterLevel;
    }

    public float getFenlenFilterLevel() {
        return fenlenFilterLevel;
    }

    public void setFenlenFilterLevel(float fenlenFilterLevel) {
        this.fenlenFilterLevel = fenlenFilterLevel;
    }

    public float getQinxinFilterLevel() {
        return qinxinFilterLevel;
    }

    public void setQinxinFilterLevel(float qinxinFilterLevel) {
        this.qinxinFilterLevel = qinxinFilterLevel;
    }

    public float getHongrunFilterLevel() {
        return hongrunFilterLevel;
    }

    public void setHongrunFilterLevel(float hongrunFilterLevel) {
        this.hongrunFilterLevel = hongrunFilterLevel;
    }

    /**
     * Nothing here makes userId unique, so a lookup by userId can return more than one row if
     * several were saved with the same value.
     */
    private String userId;
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Starts true, so a new record reports that the beauty settings still need applying until a
     * caller sets it to false.
     */
    private boolean isNeedUpdateFaceBeauty = true;//是否需要更新美颜(默认需要)
    public boolean isNeedUpdateFaceBeauty() {
        return isNeedUpdateFaceBeauty;
    }
    public void setNeedUpdateFaceBeauty(boolean needUpdateFaceBeauty) {
        isNeedUpdateFaceBeauty = needUpdateFaceBeauty;
    }


    /**
     * Shares the 0.8 default with the named filter levels above but is a separate field, so
     * setting one does not change the others.
     */
    private float mFaceBeautyFilterLevel = 0.8f;             //颜色滤镜强度
    public float getmFaceBeautyFilterLevel() {
        return mFaceBeautyFilterLevel;
    }
    public void setmFaceBeautyFilterLevel(float mFaceBeautyFilterLevel) {
        this.mFaceBeautyFilterLevel = mFaceBeautyFilterLevel;
    }

    private float mFaceBeautyALLBlurLevel = 1.0f;         //磨皮
    public float getmFaceBeautyALLBlurLevel() {
        return mFaceBeautyALLBlurLevel;
    }
    public void setmFaceBeautyALLBlurLevel(float mFaceBeautyALLBlurLevel) {
        this.mFaceBeautyALLBlurLevel = mFaceBeautyALLBlurLevel;
    }

    /**
     * Stored as a float although it selects a type, so a caller choosing type 1 writes 1.0f and
     * reads back 1.0f.
     */
    private float mFaceBeautyType = 0;                   //美颜类型
    public float getmFaceBeautyType() {
        return mFaceBeautyType;
    }
    public void setmFaceBeautyType(float mFaceBeautyType) {
        this.mFaceBeautyType = mFaceBeautyType;
    }

    /**
     * Kept apart from mFaceBeautyALLBlurLevel above, which defaults to 1.0, so the two blur values
     * are stored and read independently.
     */
    private float mFaceBeautyBlurLevel = 0.68f;           //磨皮程度
    public float getmFaceBeautyBlurLevel() {
        return mFaceBeautyBlurLevel;
    }
    public void setmFaceBeautyBlurLevel(float mFaceBeautyBlurLevel) {
        this.mFaceBeautyBlurLevel = mFaceBeautyBlurLevel;
    }

    private float mFaceBeautyColorLevel = 0.28f;          //美白
    public float getmFaceBeautyColorLevel() {
        return mFaceBeautyColorLevel;
    }
    public void setmFaceBeautyColorLevel(float mFaceBeautyColorLevel) {
        this.mFaceBeautyColorLevel = mFaceBeautyColorLevel;
    }

    private float mFaceBeautyRedLevel = 0.68f;            //红润
    public float getmFaceBeautyRedLevel() {
        return mFaceBeautyRedLevel;
    }
    public void setmFaceBeautyRedLevel(float mFaceBeautyRedLevel) {
        this.mFaceBeautyRedLevel = mFaceBeautyRedLevel;
    }

    /**
     * Eye brightening and teeth whitening both default to 0, so they stay off until a caller
     * raises them.
     */
    private float mBrightEyesLevel = 0.0f;//亮眼
    public float getmBrightEyesLevel() {
        return mBrightEyesLevel;
    }
    public void setmBrightEyesLevel(float mBrightEyesLevel) {
        this.mBrightEyesLevel = mBrightEyesLevel;
    }

    private float mBeautyTeethLevel = 0.0f;               //美牙
    public float getmBeautyTeethLevel() {
        return mBeautyTeethLevel;
    }
    public void setmBeautyTeethLevel(float mBeautyTeethLevel) {
        this.mBeautyTeethLevel = mBeautyTeethLevel;
    }

    /**
     * A selector rather than a strength, stored as a float with default 4. Its strength is kept
     * separately in mFaceShapeLevel.
     */
    private float mFaceBeautyFaceShape = 4;               //脸型选择
    public float getmFaceBeautyFaceShape() {
        return mFaceBeautyFaceShape;
    }
    public void setmFaceBeautyFaceShape(float mFaceBeautyFaceShape) {
        this.mFaceBeautyFaceShape = mFaceBeautyFaceShape;
    }
    private float mFaceShapeLevel = 1.0f;                 //脸型程度
    public float getmFaceShapeLevel() {
        return mFaceShapeLevel;
    }
    public void setmFaceShapeLevel(float mFaceShapeLevel) {
        this.mFaceShapeLevel = mFaceShapeLevel;
    }

    /**
     * Eye enlargement, cheek thinning and mouth shape start at 0.4, the nose at 0.5, and chin and
     * forehead at 0.3, each in its own field.
     */
    private float mFaceBeautyEnlargeEye = 0.4f;           //大眼
    public float getmFaceBeautyEnlargeEye() {
        return mFaceBeautyEnlargeEye;
    }
    public void setmFaceBeautyEnlargeEye(float mFaceBeautyEnlargeEye) {
        this.mFaceBeautyEnlargeEye = mFaceBeautyEnlargeEye;
    }

    private float mFaceBeautyCheekThin = 0.4f;            //瘦脸
    public float getmFaceBeautyCheekThin() {
        return mFaceBeautyCheekThin;
    }
    public void setmFaceBeautyCheekThin(float mFaceBeautyCheekThin) {
        this.mFaceBeautyCheekThin = mFaceBeautyCheekThin;
    }

    private float mChinLevel = 0.3f;                      //下巴
    public float getmChinLevel() {
        return mChinLevel;
    }
    public void setmChinLevel(float mChinLevel) {
        this.mChinLevel = mChinLevel;
    }

    private float mForeheadLevel = 0.3f;                  //额头
    public float getmForeheadLevel() {
        return mForeheadLevel;
    }
    public void setmForeheadLevel(float mForeheadLevel) {
        this.mForeheadLevel = mForeheadLevel;
    }

    private float mThinNoseLevel = 0.5f;                  //鼻子
    public float getmThinNoseLevel() {
        return mThinNoseLevel;
    }
    public void setmThinNoseLevel(float mThinNoseLevel) {
        this.mThinNoseLevel = mThinNoseLevel;
    }

    private float mMouthShape = 0.4f;                     //嘴形
    public float getmMouthShape() {
        return mMouthShape;
    }
    public void setmMouthShape(float mMouthShape) {
        this.mMouthShape = mMouthShape;
    }

    /**
     * The string covers userId, the update flag and every m-prefixed level, but leaves out
     * selectedFilterName and the five named filter levels, so a log of it does not show those
     * values.
     */
    @Override
    public String toString() {
        return "UserBeautySetting{" +
                "userId='" + userId + '\'' +
                ", isNeedUpdateFaceBeauty=" + isNeedUpdateFaceBeauty +
                ", mFaceBeautyFilterLevel=" + mFaceBeautyFilterLevel +
                ", mFaceBeautyALLBlurLevel=" + mFaceBeautyALLBlurLevel +
                ", mFaceBeautyType=" + mFaceBeautyType +
                ", mFaceBeautyBlurLevel=" + mFaceBeautyBlurLevel +
                ", mFaceBeautyColorLevel=" + mFaceBeautyColorLevel +
                ", mFaceBeautyRedLevel=" + mFaceBeautyRedLevel +
                ", mBrightEyesLevel=" + mBrightEyesLevel +
                ", mBeautyTeethLevel=" + mBeautyTeethLevel +
                ", mFaceBeautyFaceShape=" + mFaceBeautyFaceShape +
                ", mFaceShapeLevel=" + mFaceShapeLevel +
                ", mFaceBeautyEnlargeEye=" + mFaceBeautyEnlargeEye +
                ", mFaceBeautyCheekThin=" + mFaceBeautyCheekThin +
                ", mChinLevel=" + mChinLevel +
                ", mForeheadLevel=" + mForeheadLevel +
                ", mThinNoseLevel=" + mThinNoseLevel +
                ", mMouthShape=" + mMouthShape +
                '}';
    }
}
