/*
 * Search-history entry for videos that adds nothing beyond passing id and extra to
 * AbsSearchHistoryBean.
 */
package cardiac.live.com.livecardiacandroid.bean;

/**
 * 视频搜索历史
 */
public class VideoSearchHistoryBean extends AbsSearchHistoryBean {

    public VideoSearchHistoryBean(String id, String extra) {
        super(id, extra);
    }

}
