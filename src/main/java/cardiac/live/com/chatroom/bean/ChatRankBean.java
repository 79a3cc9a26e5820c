/*
 * Holds a response envelope whose data wraps the rank list; each ListBean entry gives a member's
 * id, nickname and avatar URL. Entries carry no score or rank number, so their position in
 * data.list is the only rank information. Callers must therefore keep the list order and not
 * re-sort it.
 */
package cardiac.live.com.chatroom.bean;

import java.util.List;

/**
 * Gift rank of a room: data.list holds the members in rank order.
 */
public class ChatRankBean {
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
         * Null until set; a caller filling a fixed number of slots must guard against both null
         * and a list shorter than the slots shown.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }


        public static class ListBean {
            private String memberId;
            private String nickname;
            private String fullHeadPortraitUrl;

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

        }
    }
}
