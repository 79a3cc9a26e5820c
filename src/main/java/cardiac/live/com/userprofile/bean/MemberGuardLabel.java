/*
 * Wraps a single name string as a TagInterface so it can be passed wherever that interface is
 * expected. The constructor sets the name, and setName can replace it later.
 */
package cardiac.live.com.userprofile.bean;

import cardiac.live.com.livecardiacandroid.bean.TagInterface;

public class MemberGuardLabel implements TagInterface {
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public MemberGuardLabel(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name ;
    }
}
