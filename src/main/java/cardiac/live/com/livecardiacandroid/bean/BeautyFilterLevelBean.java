/*
 * Remembers which filter is selected plus a float level for each of five named filters. Every
 * setter stores its value as given, with no clamp or range check, so negatives, values above any
 * slider maximum and NaN are all kept.
 */
package cardiac.live.com.livecardiacandroid.bean;

public class BeautyFilterLevelBean {

    /**
     * Null until set. It is not checked against the five level fields, so any name can be stored.
     */
    private String selectedFilterName;
    /**
     * The float levels all start at 0f on a fresh instance, so an unset filter reads as level 0.
     */
    private float originFilterLevel;
    private float danyaFilterLevel;
    private float fenlenFilterLevel;
    private float qinxinFilterLevel;
    private float hongrunFilterLevel;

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
}
