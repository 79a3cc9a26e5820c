/*
 * A search history entry that passes its keyword and extra unchanged to AbsSearchHistoryBean.
 */
package cardiac.live.com.livecardiacandroid.bean;

public class LiveSearchHistoryBean extends AbsSearchHistoryBean {
    public LiveSearchHistoryBean(String keyword, String extra) {
        super(keyword, extra);
    }
}
