/*
 * Address history entry; it inherits both fields and the constructor unchanged.
 */
package cardiac.live.com.livecardiacandroid.bean;

public class AddressSearchHistoryBean extends AbsSearchHistoryBean {

    public AddressSearchHistoryBean(String historyContent, String createTime) {
        super(historyContent, createTime);
    }
}
