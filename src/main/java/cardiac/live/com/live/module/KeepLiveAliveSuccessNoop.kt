/*
 * A no-argument callback whose invoke does nothing when called.
 */
package cardiac.live.com.live.module

@Suppress("LocalVariableName")
internal object KeepLiveAliveSuccessNoop : () -> Unit {

    override fun invoke() {
    }

}
