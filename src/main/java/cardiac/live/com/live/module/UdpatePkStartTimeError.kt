/*
 * A function object that accepts a nullable message and does nothing with it.
 */
package cardiac.live.com.live.module

internal object UdpatePkStartTimeError : ((String?) -> Unit) {
    override fun invoke(msg: String?) {

    }
}
