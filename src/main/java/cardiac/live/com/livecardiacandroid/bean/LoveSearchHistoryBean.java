/*
 * Another search history entry type that passes its keyword and extra unchanged to
 * AbsSearchHistoryBean.
 */
package cardiac.live.com.livecardiacandroid.bean;

public class LoveSearchHistoryBean extends AbsSearchHistoryBean {
    public LoveSearchHistoryBean(String keyword, String extra) {
        super(keyword, extra);
    }
}
