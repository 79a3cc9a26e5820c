/*
 * Subclass of AbsSearchHistoryBean that only passes content and key to the parent constructor.
 */
package cardiac.live.com.circle.follow.bean;

import cardiac.live.com.livecardiacandroid.bean.AbsSearchHistoryBean;

public class SearchHistoryBean extends AbsSearchHistoryBean {
    public SearchHistoryBean(String content, String key) {
        super(content, key);
    }
}
