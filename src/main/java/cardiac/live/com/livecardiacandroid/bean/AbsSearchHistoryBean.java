/*
 * LitePal base model for one search history entry, holding the searched text and its creation time
 * as a string. Subclasses add no fields; they only separate address history from chat history.
 */
package cardiac.live.com.livecardiacandroid.bean;

import org.litepal.crud.LitePalSupport;

public class AbsSearchHistoryBean extends LitePalSupport {
    private String historyContent;
    private String createTime;

    public AbsSearchHistoryBean(String historyContent, String createTime) {
        this.historyContent = historyContent;
        this.createTime = createTime;
    }

    public String getHistoryContent() {
        return historyContent;
    }

    public void setHistoryContent(String historyContent) {
        this.historyContent = historyContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
