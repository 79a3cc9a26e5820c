/*
 * Lists chat room skins, marking the one whose id equals mCurrentSkin as in use and giving every
 * other row a button that asks the server to switch the room's background. A successful switch
 * updates mCurrentSkin, fires the mSkinChange callback, posts two events on BusUtil and redraws
 * the list so the in-use marker moves. A failed call, or a call that throws, shows its message as
 * a toast unless the message mentions 509 together with an http or https address.
 */
package cardiac.live.com.chatroom.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.api.ChatRoomApi
import cardiac.live.com.chatroom.bean.SkinBean
import cardiac.live.com.chatroom.bean.TwoMessageBean
import cardiac.live.com.chatroom.event.ChatRoomEvent
import cardiac.live.com.chatroom.event.TransportRootContainerObjEvent
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.bean.RespBaseBean
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import pushlish.tang.com.commonutils.TimeUtil

import timber.log.Timber

class ChatSkinAdapter(
    context: Context,
    @LayoutRes layoutId: Int,
    list: List<SkinBean.DataBean>
) : AbsCustomBaseAdapter(context, layoutId, list) {

    /**
     * Room id sent with each background update; nothing in this class sets it, so the owner must
     * assign it before a row's button is tapped.
     */
    var mRoomId: String? = null
    /**
     * Id of the skin in use, compared with each row's bean.id in convert; this class changes it
     * only after the server answers with status 200.
     */
    var mCurrentSkin: String? = null
    /**
     * Optional listener given the new skin id after a successful update; it is not called on
     * failure.
     */
    var mSkinChange: ((String?) -> Unit)? = null

    override fun convert(helper: View?, position: Int) {

        val skinImage: ImageView = helper!!.findViewById(R.id.mSkinImage)
        val skinName: TextView = helper.findViewById(R.id.mChatSkinHint)
        val skinEndDate: TextView = helper.findViewById(R.id.mChatSkinEndDate)
        val mChatSkinButton: TextView = helper.findViewById(R.id.mChatSkinButton)
        val bean = mList[position] as SkinBean.DataBean
        skinName.excludeNull(bean.backgroundImageName, mContext.getString(R.string.default_skin))
        ImageUtil.loadImage(bean.backgroundImageUrl, skinImage, R.drawable.room_pic_chat)

        // Rows are recycled, so the in-use branch clears any click listener an earlier binding
        // left on the button; without this, tapping the "using" button could send another update.
        if (bean.id == mCurrentSkin) {
            mChatSkinButton.text = mContext.getString(R.string.using)
            skinEndDate.text = getTime(bean.endDate)
            mChatSkinButton.setOnClickListener(null)
        } else {
            skinEndDate.text = getTime(bean.endDate)
            mChatSkinButton.text = mContext.getString(R.string.use)
            mChatSkinButton.setOnClickListener {
                updateBackground(bean.id, bean.backgroundImageUrl)
            }
        }
    }

    /**
     * An endDate of 0 is treated as no expiry and shown as the forever text; any other value is
     * passed to TimeUtil to be formatted as a date and time.
     */
    private fun getTime(endDate: Long): String {
        if (endDate == 0L) {
            return mContext.getString(R.string.forever)
        }
        return TimeUtil.getYMDHMSFromMillion(endDate)
    }

    fun updateBackground(skin: String?, backgroundImageUrl: String) {
        // The request runs on the io scheduler and both result callbacks run on the main thread,
        // which is why they can show toasts and call notifyDataSetChanged.
        RetrofitManager.retrofit.create(ChatRoomApi::class.java)
            .updateRoomBackground(mRoomId, skin)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<RespBaseBean<TwoMessageBean>> {

                // Only statusCode 200 counts as success; any other code leaves mCurrentSkin
                // unchanged and falls to the error branch, so the list keeps its old marker.
                if (200 == it.statusCode) {
                    mCurrentSkin = skin
                    mSkinChange?.invoke(skin)
                    BusUtil.postEvent(ChatRoomEvent.ChangeSkinEvent(backgroundImageUrl))
                    // The member bean is read with safe calls and may be null when the response
                    // carries no data; it is posted as it is.
                    BusUtil.postEvent(TransportRootContainerObjEvent(it?.data?.messageMemberBean))
                    notifyDataSetChanged()
                } else {

                    var errorMessage = it.message

                    val context = mContext


                    if (!errorMessage.isNullOrEmpty()) {
                        // Messages containing both 509 and an http or https substring
                        // (case-insensitive) are dropped without a toast; for example, a message
                        // with 509 but no link is still shown.
                        if (!(errorMessage.contains("509")
                                    && (errorMessage.contains("https", true) || errorMessage.contains(
                                "http",
                                true
                            )))
                        ) {
                            // With a non-Activity context the toast goes to the foreground
                            // activity, if ApplicationDelegate has one, and a log line naming the
                            // context is written in either case.
                            if (context !is Activity) {
                                val foregroundActivity = ApplicationDelegate.delegateInstance?.foregroundActivity
                                if (foregroundActivity != null) {
                                    ToastUtils.showToast(
                                        foregroundActivity,
                                        errorMessage
                                    )
                                }
                                errorMessage = "context不是baseacitivyt的子类 ----$context"
                                Timber.tag("TAG").e(errorMessage)

                            } else {
                                ToastUtils.showToast(context, errorMessage)
                            }

                        }
                    }
                }
            },
                Consumer<Throwable> {
                    // A null throwable message becomes empty and shows nothing; otherwise the same
                    // 509 filter and toast routing as the error branch above apply.
                    var errorMessage = it.message ?: ""
                    val context = mContext

                    if (!errorMessage.isNullOrEmpty()) {
                        if (!(errorMessage.contains("509")
                                    && (errorMessage.contains("https", true) || errorMessage.contains(
                                "http",
                                true
                            )))
                        ) {
                            if (context !is Activity) {
                                val foregroundActivity = ApplicationDelegate.delegateInstance?.foregroundActivity
                                if (foregroundActivity != null) {
                                    ToastUtils.showToast(
                                        foregroundActivity,
                                        errorMessage
                                    )
                                }
                                errorMessage = "context不是baseacitivyt的子类 ----$context"
                                Timber.tag("TAG").e(errorMessage)

                            } else {
                                ToastUtils.showToast(context, errorMessage)
                            }

                        }
                    }


                })
    }

}
