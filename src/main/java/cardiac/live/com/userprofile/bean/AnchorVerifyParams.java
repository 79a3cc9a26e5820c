/*
 * Collects the two inputs of the real-name verification and tells whether both are filled in.
 */
package cardiac.live.com.userprofile.bean;

/**
 * Real name and ID number for the anchor (real-name) verification.
 */
public class AnchorVerifyParams {
    private String name;
    private String idNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    /**
     * Values of only whitespace count as empty: a name of "  " gives false, and so does a null ID
     * number.
     */
    public boolean isInfoComplete() {
        return name != null && !name.trim().isEmpty() && idNumber != null && !idNumber.trim().isEmpty();
    }
}
