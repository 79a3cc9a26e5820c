/*
 * Carries a repeat count with an SVGA animation reference and a voice reference for one gift
 * animation step.
 */
package cardiac.live.com.livecardiacandroid.bean;

public class GiftAnimProcessBean {

    /**
     * An int, so it stays 0 when the no-arg constructor is used and it is never set.
     */
    private int times;
    private String svgaUrl;
    private String voiceUrl;

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    /**
     * Leaves every field at its default: times is 0 and both references are null.
     */
    public GiftAnimProcessBean() {
    }

    public GiftAnimProcessBean(int times, String svgaUrl, String voiceUrl) {
        this.times = times;
        this.svgaUrl = svgaUrl;
        this.voiceUrl = voiceUrl;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

}
