/*
 * Pairs two URL strings, one for an SVGA animation and one for audio, so they can be passed and
 * returned together; the constructor fills both, and the setters may replace either one later.
 */
package cardiac.live.com.livecardiacandroid.bean;

/**
 *   名称：礼物的包含svg的url和音频url的返回结果封装类
 */
public class GiftUrlResult {
    private String svgaUrl; //svga的url
    private String voiceUrl; //音频的url

    public GiftUrlResult(String svgaUrl, String voiceUrl) {
        this.svgaUrl = svgaUrl;
        this.voiceUrl = voiceUrl;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
