/*
 * Shows gift barrage rows by passing incoming gift beans to a RewardLayout, which calls back into
 * the adapter that init installs to build, refresh, animate and match the row views. init must run
 * before updateBean so that the layout has its context and adapter. A repeat of the same gift from
 * the same user is matched by checkUnique and goes to updateView, which adds to the running count.
 * Any other bean goes to initView. Subclasses override these two methods to change a row's text
 * and layout, and the lifecycle methods pass straight through to the layout.
 */
package cardiac.live.com.livecardiacandroid.module

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.bean.GiftBarrageBean
import cardiac.live.com.livecardiacandroid.config.couldAppShowGiftBarrage
import cardiac.live.com.livecardiacandroid.utils.AnimUtils
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.NumAnim

import com.zhangyf.gift.RewardLayout

open class GiftBarrageHelper(var context: Context, var giftBarrage: RewardLayout) {

    /**
     * When couldAppShowGiftBarrage returns false the bean is dropped, so nothing is queued while
     * the barrage is off.
     */
    fun updateBean(bean: GiftBarrageBean){
        if (couldAppShowGiftBarrage()){
            giftBarrage.put(bean)
        }
    }

    fun init() {
        giftBarrage.setmContext(context)
        giftBarrage.setGiftAdapter(object : RewardLayout.GiftAdapter<GiftBarrageBean> {

            override fun onInit(view: View, bean: GiftBarrageBean): View {
                initView(view, bean)
                return view
            }

            override fun onUpdate(view: View, bean: GiftBarrageBean): View {
                updateView(view, bean)
                return view
            }

            override fun onKickEnd(bean: GiftBarrageBean) {
                Log.e("zyfff", "onKickEnd:" +
                        bean.theGiftId+ "," +
                        bean.giftName+ "," +
                        bean.userName+ "," +
                        bean.theGiftCount
                )
            }

            override fun onComboEnd(bean: GiftBarrageBean) {

            }

            // The row slides in as a whole. The gift icon runs its own copy of the in-animation
            // 500 ms later, and the count stays hidden until the icon has arrived, then appears
            // with the number animation.
            override fun addAnim(view: View) {
                val tvCount = view.findViewById<View>(R.id.tv_gift_amount) as TextView
                val ivImg = view.findViewById<View>(R.id.iv_gift_img) as ImageView

                val inAnim = AnimUtils.getInAnimation(context)
                val iconAnim = AnimUtils.getInAnimation(context)
                val comboAnim = NumAnim()
                iconAnim.startOffset = 500
                iconAnim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        tvCount.visibility = View.GONE
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        tvCount.visibility = View.VISIBLE
                        comboAnim.start(tvCount)
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                view.startAnimation(inAnim)
                ivImg.startAnimation(iconAnim)
            }

            override fun outAnim(): AnimationSet {
                return AnimUtils.getOutAnimation(context)
            }

            // Two beans are one combo only when both the gift id and the user id match, so the
            // same gift from different users gets separate rows.
            override fun checkUnique(o: GiftBarrageBean, t: GiftBarrageBean): Boolean {
                return o.theGiftId == t.theGiftId && o.theUserId == t.theUserId
            }

            // Gives the layout a cloned copy of the bean; if cloning is refused, the error is
            // printed and null is returned.
            override fun generateBean(bean: GiftBarrageBean): GiftBarrageBean? {
                var tmpBean: GiftBarrageBean? = null
                try {
                    tmpBean = bean.clone() as GiftBarrageBean
                } catch (e: CloneNotSupportedException) {
                    e.printStackTrace()
                }
                return tmpBean
            }
        })
    }

    /**
     * Adds the amount just sent to the running total. With theGiftCount 5 and theSendGiftSize 3,
     * sendSize is 8, so the text shows x8 and theGiftCount ends at 8. The refresh time and the
     * view tag are then set from this bean.
     */
    protected open fun updateView(view: View, bean: GiftBarrageBean) {
        val ivImg = view.findViewById<View>(R.id.iv_gift_img) as ImageView
        val tvCount = view.findViewById<View>(R.id.tv_gift_amount) as TextView

        // The old total is read into sendSize before the next line overwrites theGiftCount.
        val sendSize = bean.theGiftCount + bean.theSendGiftSize
        bean.theGiftCount = bean.theSendGiftSize

        ImageUtil.loadImage(bean.giftImg, ivImg)
        val comboAnim = NumAnim()
        comboAnim.start(tvCount)

        bean.theGiftCount = sendSize
        showCountText(tvCount, sendSize)
        bean.theLatestRefreshTime = System.currentTimeMillis()
        view.tag = bean
    }

    /**
     * On a row's first display, the running total starts at this send's amount, and the gift
     * image, sender avatar, sender name and gift label are filled in.
     */
    protected open fun initView(view: View, bean: GiftBarrageBean) {
        val ivImg = view.findViewById<View>(R.id.iv_gift_img) as ImageView
        val tvCount = view.findViewById<View>(R.id.tv_gift_amount) as TextView
        val tv_user_name = view.findViewById<View>(R.id.tv_user_name) as TextView
        val tv_gift_name = view.findViewById<View>(R.id.tv_gift_name) as TextView
        val riv_gift_my_avatar = view.findViewById<ImageView>(R.id.riv_gift_my_avatar)

        showCountText(tvCount, bean.theSendGiftSize)
        bean.theGiftCount = bean.theSendGiftSize
        ImageUtil.loadImage(bean.giftImg, ivImg)
        ImageUtil.loadImage(bean.userAvatar, riv_gift_my_avatar)
        tv_user_name.text = bean.userName
        tv_gift_name.text = "送出 ${bean.giftName}"
    }

    /**
     * Builds text such as x12 with a colour gradient across the whole string and a 15dp size on
     * the leading x only, the span covering index 0 to 1.
     */
    fun showCountText(view: TextView, size: Int) {
        val ss = SpannableStringBuilder("x$size")
        ss.setSpan(LinearGradientFontSpan(
            context.resources.getColor(R.color.color_fae777),
            context.resources.getColor(R.color.color_d74f13)
        ), 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(AbsoluteSizeSpan(15, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = ss
    }

    /**
     * The host must call these from its own pause, resume and destroy for the layout to follow.
     */
    fun onPause() {
        giftBarrage?.onPause()
    }

    fun onResume() {
        giftBarrage?.onResume()
    }

    fun onDestroy() {
        giftBarrage?.onDestroy()
    }
}
