/*
 * Holds one page of circle posts in three nested levels: the outer level carries statusCode and
 * message, DataBean wraps the post list, and each ListBean is one post with its author, counters
 * and attached images. ListBean meets UniqueInterface through getCustomId, which returns the same
 * id field as getId. Code that merges pages by the custom id and code that reads getId therefore
 * always agree on which post is which. No field has an initial value, so an unset reference stays
 * null and an unset number stays 0.
 */
package cardiac.live.com.circle.follow.bean;

import java.util.List;

import cardiac.live.com.livecardiacandroid.bean.UniqueInterface;
import cardiac.live.com.livecardiacandroid.bean.UserPendantAttributes;

/**
 * A page of dynamics (circle posts): {statusCode, message, data: {list}}.
 */
public class DynamicListBean {
    /**
     * Kept as a raw int, and no value is given a meaning here, so any success check belongs to the
     * caller.
     */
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
         * Stays null until setList runs, and nothing here swaps in an empty list, so a caller that
         * loops over it must check for null first.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One post. Its id is the key the feed uses to drop repeats between pages.
         */
        public static class ListBean implements UniqueInterface {
            private String id;
            private String memberId;
            private String nickname;
            private String content;
            /**
             * Kept as a long with no unit conversion here, so any date formatting is done by
             * whoever reads it.
             */
            private long createDate;
            private int likeNum;
            /**
             * This is an int flag, not a boolean. A reader testing hasLike == 1 treats 0 and every
             * other value alike as not liked.
             */
            private int hasLike;//1 已点赞
            private int commentNum;
            /**
             * A String, unlike the int counters likeNum and commentNum, so it cannot be raised in
             * place the way those can without parsing it first.
             */
            private String transpond;//转发数
            /**
             * Null unless set, so anything that draws the author's attributes must guard it.
             */
            private UserPendantAttributes userCommonVo;
            /**
             * The post's attachments in list order; each element carries only a url.
             */
            private List<DynamicAccessoryVoListBean> dynamicAccessoryVoList;

            @Override
            public String getCustomId() {
                return id;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getHasLike() {
                return hasLike;
            }

            public void setHasLike(int hasLike) {
                this.hasLike = hasLike;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public String getTranspond() {
                return transpond;
            }

            public void setTranspond(String transpond) {
                this.transpond = transpond;
            }

            public UserPendantAttributes getUserCommonVo() {
                return userCommonVo;
            }

            public void setUserCommonVo(UserPendantAttributes userCommonVo) {
                this.userCommonVo = userCommonVo;
            }

            public List<DynamicAccessoryVoListBean> getDynamicAccessoryVoList() {
                return dynamicAccessoryVoList;
            }

            public void setDynamicAccessoryVoList(List<DynamicAccessoryVoListBean> dynamicAccessoryVoList) {
                this.dynamicAccessoryVoList = dynamicAccessoryVoList;
            }

            /**
             * Has the same shape as PublishDynamicBean.DynamicAccessoryListBean but is a separate
             * type, so a list of one cannot be passed where a list of the other is expected.
             */
            public static class DynamicAccessoryVoListBean {
                private String accessoryUrl;

                public String getAccessoryUrl() {
                    return accessoryUrl;
                }

                public void setAccessoryUrl(String accessoryUrl) {
                    this.accessoryUrl = accessoryUrl;
                }
            }
        }
    }
}
