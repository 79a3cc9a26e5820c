/*
 * A vertically animated dialog that shows daily sign-in progress and lets the user sign in or
 * claim that day's reward. onCreate injects the sign provider, sets the layout, binds the close
 * clicks and fetches the sign info. Each fetch result goes to refreshView, which rebuilds one tile
 * per day and marks the current day. It then binds the submit button by that day's state: signing
 * in goes through the provider and fetches again, and claiming goes through
 * MainModule.getSignGift. The bean remembered for the current day during rendering is what the
 * success dialog later shows.
 */
package cardiac.live.view.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cardiac.live.bean.MainSignInfo
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.provider.IMainSignProvider
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.main.R
import cardiac.live.module.MainModule

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexboxLayout

import kotlin.jvm.JvmField

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

/**
 * Shows the message as a toast on the foreground activity, unless it is empty
 * or contains "509" together with an http(s) address.
 */
private fun showToastMessage(message: String?) {
    // A message is shown when it is non-null and non-empty, and either lacks "509" or contains
    // neither "http" nor "https" in any case. For example, "509 error" is shown, while "509 see
    // http..." is not.
    if (message != null && message.isNotEmpty() && (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true))) {
        val foregroundActivity: Activity? = ApplicationDelegate.delegateInstance?.foregroundActivity
        foregroundActivity?.let {
            ToastUtils.showToast(it, message)
        }
        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----null")
    }
}

class MainSignViewDialog(context: Context): BaseDialog(context) {

    /**
     * containerView is nullable in this holder, so the tile lookups below use !!.
     */
    class ItemMainSignHolder(override val containerView: View?) : LayoutContainer

    /**
     * This stays null until ARouter.inject runs in onCreate. Every use goes through ?., so without
     * a provider, signing in does nothing.
     */
    @Autowired
    @JvmField
    var mSignProvider:IMainSignProvider? = null

    /**
     * Set only when refreshView meets the tile whose index equals signTag. It is never cleared, so
     * an earlier value survives a refresh that has no current day.
     */
    private var mGiftBean: MainSignInfo.DataBean.SystemDailySignVosBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before getSignInfos and the button listeners, because both read
        // mSignProvider.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.sign_layout)
        initListener()
        getSignInfos()
    }

    override fun isVerticalAnimation() = true

    private fun initListener() {
        findViewById<ImageView>(R.id.mMainSignClose).setOnClickListener { dismiss() }

        findViewById<RelativeLayout>(R.id.mMainSignRoot).setOnClickListener { dismiss() }
        // This empty listener makes the card take clicks, so taps inside it never reach the root,
        // which dismisses the dialog.
        findViewById<LinearLayout>(R.id.mMainSignContainer).setOnClickListener { }
    }

    private fun submitSignInfo() {
        val signTodayId = mSignProvider?.getSignTodayId()
        // signTodayId is null if the provider is missing.
        MainModule.getSignGift(signTodayId, {
            showToastMessage("已成功领取奖励")
            mGiftBean?.let {
                // If no tile matched signTag, mGiftBean is null and only the toast appears.
                GetGiftSuccessfullyDialog(mContext, it).show()
            }
            dismiss()
        }, { errorMessage: String? ->
            showToastMessage(errorMessage)
        })
    }

    internal fun getSignInfos() {
        // Each successful fetch redraws the whole dialog. This runs on open and again after a
        // successful signToday.
        MainModule.getMainSignInfo({ refreshView(it) }, { message: String? ->
            showToastMessage(message)
        })
    }

    private fun refreshView(detail: MainSignInfo.DataBean?) {
        // Html.fromHtml renders the sign-in count in red inside the sentence.
        val s = "你已经累计签到 <font color='#f01313'>${detail?.signTimes}</font> 天"
        findViewById<TextView>(R.id.mMainSignTotalDays).text = Html.fromHtml(s)
        // signTag is a zero-based position in systemDailySignVos. It falls back to -1 when the
        // detail or signTag is null, which means no current day.
        val currentIndex = detail?.signTag ?: -1
        setupSignButton(currentIndex, detail)

        // The box is cleared first, because refetches call this again and would otherwise
        // duplicate every tile.
        findViewById<FlexboxLayout>(R.id.mMainSignBox).removeAllViews()
        detail?.systemDailySignVos?.forEachIndexed { index, signBean ->
            val i = index + 1
            val itemView = View.inflate(ApplicationDelegate.INSTANCE,R.layout.item_sign_layout,null)
            val holder = ItemMainSignHolder(itemView)
            holder.containerView!!.findViewById<TextView>(R.id.mItemSignDays).text = i.toString()
            ImageUtil.loadImage(signBean?.fullPicture, holder.containerView!!.findViewById<ImageView>(R.id.mItemSignImage))
            holder.containerView!!.findViewById<TextView>(R.id.mItemSignAward).text = "+${signBean?.number}"
            val mItemSignYes = holder.containerView!!.findViewById<ImageView>(R.id.mItemSignYes)
            // On a tile, states 0 and 1 show the unchecked icon and state 2 the checked one; any
            // other value or null shows no icon.
            when(signBean?.state) {
                0,1-> {
                    mItemSignYes.setImageResource(R.drawable.main_sign_unselected)
                }
                2-> mItemSignYes.setImageResource(R.drawable.main_sign_selected)
                else -> mItemSignYes.setImageDrawable(null)
            }
            if (currentIndex != -1 && currentIndex == index) {
                holder.containerView!!.findViewById<RelativeLayout>(R.id.mItemSignContainer).setBackgroundResource(R.drawable.item_signed_drawable)
                mGiftBean = signBean
            } else {
                holder.containerView!!.findViewById<RelativeLayout>(R.id.mItemSignContainer).setBackgroundResource(R.drawable.item_not_sign_drawable)
            }
            // Only the fifth tile (index 4) gets an extra start margin of 35dp, converted to
            // pixels.
            if (index == 4) {
                val layout = holder.containerView!!.findViewById<RelativeLayout>(R.id.mItemSignContainer)
                val params = layout.layoutParams as LinearLayout.LayoutParams
                params.marginStart = mContext.dip2px(35f)
                holder.containerView!!.findViewById<RelativeLayout>(R.id.mItemSignContainer).layoutParams = params
            }
            findViewById<FlexboxLayout>(R.id.mMainSignBox).addView(itemView)
        }
    }

    /**
     * States 0 and 1 get a label and listener; other states leave the button as the layout defines
     * it. currentIndex must be a valid position in the list, because get is called unchecked.
     */
    private fun setupSignButton(currentIndex: Int, detail: MainSignInfo.DataBean?) {
        if (currentIndex != -1) {
            val signBean = detail?.systemDailySignVos?.get(currentIndex)
            when(signBean?.state) {
                0-> {
                    findViewById<TextView>(R.id.mMainSignSubmit).text = "立即签到"
                    findViewById<TextView>(R.id.mMainSignSubmit).setOnClickListener {
                        // After signing in, the info is fetched again. The redraw then rebinds
                        // this button, for example to the claim-reward action once the day reaches
                        // state 1.
                        mSignProvider?.signToday {
                            getSignInfos()
                        }
                    }
                }
                1-> {
                    findViewById<TextView>(R.id.mMainSignSubmit).text = "领取奖励"
                    findViewById<TextView>(R.id.mMainSignSubmit).setOnClickListener {
                        submitSignInfo()
                    }
                }
                else->{}
            }
        }
    }
}
