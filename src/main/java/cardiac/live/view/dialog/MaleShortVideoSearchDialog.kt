/*
 * A search dialog that builds on AbsSearchDialog by supplying a MaleVideoSearchExchangeManager
 * built from the dialog's context. It closes when an EventBus event asks it to, which needs the
 * dialog to be registered as a subscriber.
 */
package cardiac.live.view.dialog

import android.content.Context

import cardiac.live.event.MainEvent
import cardiac.live.com.circle.follow.view.AbsSearchDialog
import cardiac.live.com.circle.follow.view.AbsSearchExchangeManager
import cardiac.live.view.MaleVideoSearchExchangeManager

import org.greenrobot.eventbus.Subscribe

class MaleShortVideoSearchDialog constructor(context: Context) : AbsSearchDialog(context) {

    /**
     * A factory hook for the base dialog that returns a new manager on every call.
     */
    override fun createSearchManager(): AbsSearchExchangeManager? {
        return MaleVideoSearchExchangeManager(mContext)
    }

    /** a chosen result opens its page; the search closes */
    @Subscribe
    fun dismissOnResult(event: MainEvent.DismissVideoSearchDialogEvent) {
        dismiss()
    }

}
