/*
 * Carries an organization relation id and an int state in two mutable fields; the id stays null
 * and state stays 0 until their setters run.
 */
package cardiac.live.com.userprofile.bean;

public class DataParams {
    private String organizationRelationId;
    private int state;

    public String getOrganizationRelationId() {
        return organizationRelationId;
    }

    public void setOrganizationRelationId(String organizationRelationId) {
        this.organizationRelationId = organizationRelationId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
