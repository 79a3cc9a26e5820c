package cardiac.live.mvp.presenter

import timber.log.Timber

/**
 * A string callback that logs its argument at debug level.
 */
object MaleMediaPresenterLoadUserInfo : (String?) -> Unit {
    override fun invoke(p1: String?) {
        Timber.tag("TAG").d(p1)
    }
}
