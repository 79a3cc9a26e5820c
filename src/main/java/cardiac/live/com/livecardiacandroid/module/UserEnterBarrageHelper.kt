/*
 * Drives a RewardLayout barrage of GiftBarrageBean items. init installs a GiftAdapter that fills
 * each item view's text and optional image, plays its entry and exit animations, decides which
 * beans count as the same entry, and copies beans. updateBean only passes beans to the layout's
 * put, so init should run first so that the context and adapter are in place. The pause, resume
 * and destroy methods pass the host's lifecycle on to the layout.
 */
package cardiac.live.com.livecardiacandroid.module

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AnimationSet
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.bean.GiftBarrageBean
import cardiac.live.com.livecardiacandroid.config.couldAppShowGiftBarrage
import cardiac.live.com.livecardiacandroid.utils.AnimUtils
import cardiac.live.com.livecardiacandroid.utils.ImageUtil

import com.zhangyf.gift.RewardLayout

class UserEnterBarrageHelper(public var context: Context, public var giftBarrage: RewardLayout) {

    fun updateBean(bean: GiftBarrageBean) {
        // When couldAppShowGiftBarrage returns false, the bean is dropped; it is not kept for
        // later.
        if (couldAppShowGiftBarrage()) {
            giftBarrage.put(bean)
        }
    }


    fun init() {
        giftBarrage.setmContext(context)
        giftBarrage.setGiftAdapter(object : RewardLayout.GiftAdapter<GiftBarrageBean> {
            override fun onInit(view: View, bean: GiftBarrageBean): View {
                // Throws if the item layout has no view with either id or those views are of
                // another type, because the cast is applied to a possibly null lookup.
                val mUserEnterText =
                    view.findViewById<View>(R.id.mUserEnterText) as TextView
                val mUserEnterImage =
                    view.findViewById<View>(R.id.mUserEnterImage) as ImageView
                if (TextUtils.isEmpty(bean.giftImg)) {//相当于没传图片的字段不显示图片
                    mUserEnterImage.visibility = View.GONE
                } else {
                    mUserEnterImage.visibility = View.VISIBLE
                }
                // The loader is still called when giftImg is empty, with the image already GONE;
                // onInit uses loadImageCenterInside, while onUpdate uses loadImage.
                ImageUtil.loadImageCenterInside(bean.giftImg, mUserEnterImage)
                mUserEnterText.text = bean.extra
                return view
            }

            // Repeats onInit's binding on the given view, except that the image goes through
            // loadImage instead of loadImageCenterInside.
            override fun onUpdate(view: View, bean: GiftBarrageBean): View {
                val mUserEnterText =
                    view.findViewById<View>(R.id.mUserEnterText) as TextView
                val mUserEnterImage =
                    view.findViewById<View>(R.id.mUserEnterImage) as ImageView
                if (TextUtils.isEmpty(bean.giftImg)) {//相当于没传图片的字段不显示图片
                    mUserEnterImage.visibility = View.GONE
                } else {
                    mUserEnterImage.visibility = View.VISIBLE
                }
                ImageUtil.loadImage(bean.giftImg, mUserEnterImage)
                mUserEnterText.text = bean.extra
                return view
            }

            override fun onComboEnd(bean: GiftBarrageBean) {
                //nothing
            }

            // Only logs the gift id, gift name, user name and count at error level; no view state
            // changes here.
            override fun onKickEnd(bean: GiftBarrageBean) {
                Log.e(
                    "zyfff",
                    "onKickEnd:" + bean.theGiftId + "," + bean.giftName + "," + bean.userName + "," + bean.theGiftCount
                )
            }

            // Entry and exit animations both come from AnimUtils with the context passed to the
            // constructor.
            override fun addAnim(view: View) {
                view.startAnimation(AnimUtils.getInAnimation(context))
            }

            override fun outAnim(): AnimationSet {
                return AnimUtils.getOutAnimation(context)
            }

            override fun checkUnique(
                o: GiftBarrageBean,
                t: GiftBarrageBean
            ): Boolean {
                // Two beans match only when both theGiftId and theUserId are the same by reference
                // identity (===), not by equals.
                return o.theGiftId === t.theGiftId && o.theUserId === t.theUserId
            }

            // Returns the result of clone cast to GiftBarrageBean; on CloneNotSupportedException
            // it prints the trace and returns null, so the layout can receive null here.
            override fun generateBean(bean: GiftBarrageBean): GiftBarrageBean? {
                try {
                    return bean.clone() as GiftBarrageBean
                } catch (e: CloneNotSupportedException) {
                    e.printStackTrace()
                }
                return null
            }
        })
    }


    fun onPause() {
        if (giftBarrage != null) giftBarrage.onPause()
    }

    fun onResume() {
        if (giftBarrage != null) giftBarrage.onResume()
    }


    fun onDestroy() {
        if (giftBarrage != null) giftBarrage.onDestroy()
    }

}
