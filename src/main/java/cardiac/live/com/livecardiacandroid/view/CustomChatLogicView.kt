/*
 * Shows a chat sender's badges: a position image, a guard marker and an account level. displayInfo
 * is the only entry point. A null bean hides the position, VIP and guard views and shows level
 * "1". Otherwise each badge is set on its own from the bean's fields. The position image is
 * downloaded asynchronously, so its bitmap can arrive after displayInfo has returned.
 */
package cardiac.live.com.livecardiacandroid.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.CustomChatLogicInfoBean
import cardiac.live.com.livecardiacandroid.utils.ImageUtil

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.custom_chat_logic.*

import timber.log.Timber

class CustomChatLogicView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {


    var mHolder: CustomChatLogicHolder? = null

    init {
        val view: View = View.inflate(ApplicationDelegate.INSTANCE, R.layout.custom_chat_logic, this)
        mHolder = CustomChatLogicHolder(view)
    }


    fun displayInfo(bean: CustomChatLogicInfoBean?) {
        if (bean == null) {
            Timber.tag("TAG").d("聊天人官职信息为空 bean == null")
            mHolder?.mChatLogicPosition?.visibility = View.GONE
            mHolder?.mChatLogicVip?.visibility = View.GONE
            mHolder?.mChatLogicAward?.visibility = View.GONE
            // "1" is the same level used as the fallback when the bean has no accountLevel.
            mHolder?.mChatLogicAccountLevel?.text = "1"
            return
        }

        if (bean.positionUrl.isNullOrEmpty()) {
            //隐藏官职
            mHolder?.mChatLogicPosition?.visibility = View.GONE
        } else {
            // The view is made visible right away, but the bitmap is set only in the success
            // callback. On failure the error is only logged, and the view keeps whatever image it
            // already had.
            ImageUtil.downLoadImage(bean.positionUrl, {
                mHolder?.mChatLogicPosition?.setImageBitmap(it)
            }, {
                Timber.tag("TAG").e("下载官职失败 -->  url:" + bean.positionUrl)
            })
            // 显示官职
            mHolder?.mChatLogicPosition?.visibility = View.VISIBLE
        }

        if (bean.hasAward) {
            //显示守护标识
            mHolder?.mChatLogicAward?.visibility = View.VISIBLE
        } else {
            //隐藏守护标识
            mHolder?.mChatLogicAward?.visibility = View.GONE
        }

        // A null accountLevel shows "1"; any other value is shown through toString().
        var level = bean.accountLevel ?: "1"
        mHolder?.mChatLogicAccountLevel?.text = level.toString()

        requestLayout()
    }

    // Wraps the inflated view so the synthetic view properties resolve against it.
    class CustomChatLogicHolder : LayoutContainer {
        override val containerView: View?

        constructor(containerView: View?) {
            this.containerView = containerView
        }
    }
}
