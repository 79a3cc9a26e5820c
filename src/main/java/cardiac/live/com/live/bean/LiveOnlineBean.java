/*
 * Holds one page of a room's online, VIP or guard members: the outer level, a DataBean with the
 * list, and ListBean entries. Unlike LiveManagerBean, the entries are this class's own ListBean,
 * with roomRole, guardEndDate and pendant attributes. One type covers all three lists, so fields
 * that do not apply to a list stay at their defaults.
 */
package cardiac.live.com.live.bean;

import cardiac.live.com.livecardiacandroid.bean.UserPendantAttributes;
import java.util.List;

/** A page of a room's online, VIP or guard members. */
public class LiveOnlineBean {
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
            /**
             * An int role with no meaning assigned here; 0 when unset.
             */
            private int roomRole;
            /**
             * A long with no unit conversion here. It is 0 when unset, so a reader cannot tell a
             * missing end from a real value of 0.
             */
            private long guardEndDate;
            /**
             * Null unless set, as with the author attributes on DynamicListBean posts, so anything
             * that draws it must guard it.
             */
            private UserPendantAttributes userCommonVo;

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

            public int getRoomRole() {
                return roomRole;
            }

            public void setRoomRole(int roomRole) {
                this.roomRole = roomRole;
            }

            public long getGuardEndDate() {
                return guardEndDate;
            }

            public void setGuardEndDate(long guardEndDate) {
                this.guardEndDate = guardEndDate;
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
