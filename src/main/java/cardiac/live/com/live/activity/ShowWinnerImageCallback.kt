/*
 * Int callback whose invoke ignores its argument and has no effect.
 */
package cardiac.live.com.live.activity

object ShowWinnerImageCallback : (Int) -> Unit {


    override fun invoke(p1: Int) {


    }
}
