/*
 * Callback that does nothing when invoked.
 */
package cardiac.live.com.userprofile.activity

object UpdateProfileCallback : () -> Unit {
    override fun invoke() {
    }

}
