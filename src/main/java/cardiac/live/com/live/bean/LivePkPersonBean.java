/*
 * Holds one page of anchors that can be challenged: a status code, a message and a data part with
 * a list of entries. Each entry carries a member id, nickname, portrait URL, an int rank, a
 * UserPendantAttributes object and an isChecked flag. Every field is only stored and returned. The
 * isChecked flag starts false, and a caller can set it on an entry to mark it.
 */
package cardiac.live.com.live.bean;

import cardiac.live.com.livecardiacandroid.bean.UserPendantAttributes;
import java.util.List;

/** A page of anchors that can be challenged to a PK. */
public class LivePkPersonBean {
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
         * Null until set, so a reader of the page must handle a missing list as well as an empty
         * one.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * The member id is a String, so compare ids with equals, not ==.
             */
            private String memberId;
            private String nickname;
            private String fullHeadPortraitUrl;
            private int accountRoleRank;
            /**
             * This entry only keeps the reference it was given; it reads nothing from the object.
             */
            private UserPendantAttributes userCommonVo;
            /**
             * The accessors are named isChecked and setChecked, so tools that go by accessor names
             * see a property called checked, while the field itself is named isChecked.
             */
            private boolean isChecked;

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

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

            public int getAccountRoleRank() {
                return accountRoleRank;
            }

            public void setAccountRoleRank(int accountRoleRank) {
                this.accountRoleRank = accountRoleRank;
            }

            public UserPendantAttributes getUserCommonVo() {
                return userCommonVo;
            }

            public void setUserCommonVo(UserPendantAttributes userCommonVo) {
                this.userCommonVo = userCommonVo;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }
        }
    }
}
