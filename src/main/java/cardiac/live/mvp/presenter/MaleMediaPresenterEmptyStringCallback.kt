/*
 * A string callback that ignores its argument and does nothing.
 */
package cardiac.live.mvp.presenter

object MaleMediaPresenterEmptyStringCallback : (String?) -> Unit {
    override fun invoke(p1: String?) {

    }
}
