/*
 * A plain holder for a member shown on a room's seats: member id, head portrait url and a throb
 * total. Unlike the other beans here it has no statusCode level, so it is read as part of a larger
 * answer.
 */
package cardiac.live.com.live.bean;

/** A member shown on a room's seats. */
public class LiveMemberOfSeats {
    private String memberId;
    private String fullHeadPortraitUrl;
    /**
     * A plain int total with no range check.
     */
    private int totalThrob;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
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
}
