/*
 * A no-argument function object whose call has no effect.
 */
package cardiac.live.com.live.module

internal object UdpatePkStartTimeSuccess : (() -> Unit) {
    override fun invoke() {

    }
}
