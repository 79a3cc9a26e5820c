package cardiac.live.com.userprofile.bean;

/**
 * A skill order to place: the skill attestation, how many units and a remark. No screen asks the buyer to agree to terms, so isAgreeSchema starts true and the balance alone decides whether the order can be submitted.
 */
public class ConfirmOrderParams {
    private String memberSkillAttestationId;
    private int quantity;
    private String remark;
    private boolean isAgreeSchema = true;

    public String getMemberSkillAttestationId() {
        return memberSkillAttestationId;
    }

    public void setMemberSkillAttestationId(String memberSkillAttestationId) {
        this.memberSkillAttestationId = memberSkillAttestationId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isAgreeSchema() {
        return isAgreeSchema;
    }

    public void setAgreeSchema(boolean isAgreeSchema) {
        this.isAgreeSchema = isAgreeSchema;
    }
}
