/*
 * String callback whose invoke ignores its argument and has no effect.
 */
package cardiac.live.com.live.activity

object RealQuitDirectlyStringCallback : (String?) -> Unit {
    override fun invoke(p1: String?) {

    }

}
