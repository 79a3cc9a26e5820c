/*
 * Describes one room member entry that implements UniqueInterface by reporting memberId as its
 * custom id, so code working through that interface can tell entries apart by member.
 */
package cardiac.live.com.chatroom.bean;

import cardiac.live.com.livecardiacandroid.bean.UniqueInterface;
import org.jetbrains.annotations.Nullable;

/**
 * One member in the online, manager or black list of a room; roomRole 1 member, 2 manager, 3 owner.
 */
public class OnlineItemBean implements UniqueInterface {
    private String memberId;
    private String nickname;
    private String fullHeadPortraitUrl;
    private String signature;
    /**
     * Defaults to 0 when never set, which is none of the roles 1, 2 or 3.
     */
    private int roomRole;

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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getRoomRole() {
        return roomRole;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
    }


    /**
     * Returns memberId itself, so it is null when memberId was never set, and two entries for the
     * same member report the same id.
     */
    @Nullable
    @Override
    public String getCustomId() {
        return memberId;
    }
}
