/*
 * Holds one page of a room's gift ranking: a status code, a message and a data part with a list of
 * entries. Each entry has a nickname, a portrait URL, an int totalThrob and a
 * UserPendantAttributes object. Entries carry no rank number and nothing here sorts them, so an
 * entry's place in the list is the only order this class keeps.
 */
package cardiac.live.com.live.bean;

import cardiac.live.com.livecardiacandroid.bean.UserPendantAttributes;
import java.util.List;

/** A page of a room's gift ranking. */
public class RankListBean {
    private int statusCode;
    private String message;
    private DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set; the getter returns the stored list itself.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String nickname;
            private String fullHeadPortraitUrl;
            /**
             * Stored as given. As an int it cannot hold a total above Integer.MAX_VALUE.
             */
            private int totalThrob;
            /**
             * The same attribute type that the PK candidate entries use; it is only stored.
             */
            private UserPendantAttributes userCommonVo;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getFullHeadPortraitUrl() {
                return fullHeadPortraitUrl;
            }

            public void setFullHeadPortraitUrl(String fullHeadPortraitUrl) {
                this.fullHeadPortraitUrl = fullHeadPortraitUrl;
            }

            public int getTotalThrob() {
                return totalThrob;
            }

            public void setTotalThrob(int totalThrob) {
                this.totalThrob = totalThrob;
            }

            public UserPendantAttributes getUserCommonVo() {
                return userCommonVo;
            }

            public void setUserCommonVo(UserPendantAttributes userCommonVo) {
                this.userCommonVo = userCommonVo;
            }
        }
    }
}
