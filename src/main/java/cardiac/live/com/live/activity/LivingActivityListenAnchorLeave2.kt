/*
 * A shared callback taking a possibly null string that does nothing with it.
 */
package cardiac.live.com.live.activity

import kotlin.jvm.internal.Lambda

internal object LivingActivityListenAnchorLeave2 : Lambda<Unit>(
        1), Function1<String?, Unit> {
        override fun invoke(it: String?) {
        }
}
