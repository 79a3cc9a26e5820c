/*
 * Chat history entry, kept as a separate LitePal model from address history.
 */
package cardiac.live.com.livecardiacandroid.bean;

public class ChatSearchHistoryBean extends AbsSearchHistoryBean {
    public ChatSearchHistoryBean(String historyContent, String createTime) {
        super(historyContent, createTime);
    }
}
