/*
 * Shows the chat room's skin choices in a horizontal list inside a dialog. onCreate inflates the
 * layout, sets up the header and builds a ChatSkinAdapter over the shared mSkinItems list, then
 * calls getSkinList to fill it from the network. A skin picked in the adapter is forwarded to
 * mSkinChange. Request failures and non-200 replies are shown as a toast unless the message is
 * filtered out.
 */
package cardiac.live.com.chatroom.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.adapter.ChatSkinAdapter
import cardiac.live.com.chatroom.api.ChatRoomApi
import cardiac.live.com.chatroom.bean.SkinBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.RxLifecycleUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.HeadView
import cardiac.live.com.livecardiacandroid.view.HorizontalListView
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ChatRoomSkinDialog constructor(context: Context) : BaseDialog(context) {

    /**
     * Read only once, in onCreate, when copied into the adapter, so set this and mRoomId before
     * the dialog is first shown.
     */
    var mCurrentSkin: String? = null
    var mRoomId: String? = null
    private var mSkinAdapter: ChatSkinAdapter? = null
    /**
     * The adapter holds this same list instance, so entries appended here show up after
     * notifyDataSetChanged; getSkinList appends without clearing.
     */
    var mSkinItems: MutableList<SkinBean.DataBean> = mutableListOf()
    var mSkinChange: ((String?) -> Unit)? = null


    init {
        // Runs in the constructor, so the animation is in place before the first show.
        window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View.inflate(ApplicationDelegate.INSTANCE, R.layout.chat_room_skin_change_layout, null))
        findViewById<HeadView>(R.id.mHeadView).apply {
            setLeftImage(R.drawable.icon_back_white, View.OnClickListener { dismiss() })
            setCenterTitle(mContext.getString(R.string.room_skin))
            setBackgroundColor(Color.TRANSPARENT)
            setAllTextColor(Color.WHITE)
        }
        mSkinAdapter = ChatSkinAdapter(mContext, R.layout.item_skin_layout, mSkinItems)
        mSkinAdapter!!.mCurrentSkin = mCurrentSkin
        mSkinAdapter!!.mRoomId = mRoomId
        // The wrapper reads mSkinChange each time a skin is picked, so a callback assigned after
        // onCreate still takes effect.
        mSkinAdapter!!.mSkinChange = { skinUrl ->
            mSkinChange?.invoke(skinUrl)
        }
        findViewById<HorizontalListView>(R.id.mRoomSkinList).adapter = mSkinAdapter
        getSkinList()
    }

    fun getSkinList() {
        // Runs the request on the io scheduler and delivers the result on the main thread, where
        // the adapter may be notified; the subscription is bound to this dialog through
        // RxLifecycleUtils.
        RetrofitManager.retrofit.create(ChatRoomApi::class.java)
                .getBackgroundList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(RxLifecycleUtils.bindLifecycle(this))
                .subscribe({ skinBean ->
                    if (skinBean.statusCode == 200) {
                        // Only statusCode 200 adds items; any other code goes to the message
                        // handling below.
                        mSkinItems.addAll(ArrayList(skinBean.data))
                        mSkinAdapter!!.notifyDataSetChanged()
                    }else{
                        val context = mContext
                        val message = skinBean.message
                        if (!message.isNullOrEmpty()) {
                            // Messages that carry a 509 code together with a link are not shown
                            if (!message.contains("509") || (!message.contains("https", true) && !message.contains("http", true))) {
                                if (context is Activity) {
                                    ToastUtils.showToast(context, message)
                                } else {
                                    // When mContext is not an Activity, the toast goes to the
                                    // foreground activity if there is one, and the context is
                                    // logged whether or not a toast was shown.
                                    val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                                    if (activity != null) {
                                        ToastUtils.showToast(activity, message)
                                    }
                                    Timber.tag("TAG")
                                    Timber.e("context\u4e0d\u662fbaseacitivyt\u7684\u5b50\u7c7b ----$context")
                                }
                            }
                        }
                    }
                }, Consumer<Throwable> {
                    // Failure path with the same filtering, using the throwable's message; a null
                    // or empty message shows nothing.
                    val context = mContext
                    val message = it.message
                    if (!message.isNullOrEmpty()) {
                        // Messages that carry a 509 code together with a link are not shown
                        if (!message.contains("509") || (!message.contains("https", true) && !message.contains("http", true))) {
                            if (context is Activity) {
                                ToastUtils.showToast(context, message)
                            } else {
                                val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                                if (activity != null) {
                                    ToastUtils.showToast(activity, message)
                                }
                                Timber.tag("TAG")
                                Timber.e("context\u4e0d\u662fbaseacitivyt\u7684\u5b50\u7c7b ----$context")
                            }
                        }
                    }
                })
    }
}
