/*
 * Carries a permission flag plus an optional hint string.
 */
package cardiac.live.com.userprofile.bean

class PrivatePermissionHolder {
    var hasPermission=false
    var hint:String?=null

    /**
     * The only constructor, so both values must be passed even though the fields have defaults.
     */
    constructor(hasPermission: Boolean, hint: String?) {
        this.hasPermission = hasPermission
        this.hint = hint
    }
}
