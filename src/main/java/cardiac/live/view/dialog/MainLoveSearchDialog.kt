/*
 * A user search dialog. It supplies LoveSearchExchangeManager to AbsSearchDialog and sets the
 * input hint after the base onCreate has run.
 */
package cardiac.live.view.dialog

import android.content.Context
import android.os.Bundle

import cardiac.live.com.circle.follow.view.AbsSearchDialog
import cardiac.live.com.circle.follow.view.AbsSearchExchangeManager
import cardiac.live.view.LoveSearchExchangeManager

class MainLoveSearchDialog(context: Context):AbsSearchDialog(context) {

    override fun createSearchManager(): AbsSearchExchangeManager? = LoveSearchExchangeManager(mContext)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHint("请输入用户昵称或心动号")
    }
}
