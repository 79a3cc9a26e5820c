/*
 * A bottom-sheet style dialog that loads the available labels from the chat room API, shows them
 * as tappable chips in a flex container, and submits the one the user picks as the room's new
 * label. onCreate inflates the layout, starts the label request and wires the buttons. The loaded
 * list is kept in mTags, whose isChecked flags are read by the chip click handlers, the chip
 * rendering and the save button alike. A successful update posts any returned member objects on
 * the event bus, reports the chosen label through labelChangeCall and then closes the dialog.
 */
package cardiac.live.com.chatroom.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.api.ChatRoomApi
import cardiac.live.com.chatroom.bean.TagBean
import cardiac.live.com.chatroom.event.TransportRootContainerObjEvent
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RxLifecycleUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog

import com.google.android.flexbox.FlexboxLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

//修改标签
class ChatUpdateLabelDialog(context: Context) : BaseDialog(context) {
    /**
     * Labels from the last successful request; each item's isChecked flag is the only record of
     * the current selection.
     */
    var mTags : List<TagBean.DataBean>?= null
    var mRoomId: String? = null
    /**
     * Must be set before the dialog is shown, because the label request reads it once to
     * pre-select the matching label.
     */
    var initLabelId: String? = null
    /**
     * Invoked only after the server accepts the update, with the label id and its display name.
     */
    var labelChangeCall: ((labelId: String,labelText:String) -> Unit)? = null
    init {
        window?.setWindowAnimations(R.style.DialogTranslateAnimation)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before requestTags and initClick, since both look up views
        // inside it.
        setContentView( View.inflate(ApplicationDelegate.INSTANCE, R.layout.chat_update_label_layout,null))
        requestTags()
        initClick()
    }

    private fun initClick() {
        findViewById<TextView>(R.id.mLabelSave).setOnClickListener {
            // With nothing checked, the save button only shows a hint toast and sends no request.
            val checkedTag = findCheckedTag() ?: run {
                showMessage(mContext, mContext!!.getString(R.string.please_choose_label))
                return@setOnClickListener
            }
            updateLabel(checkedTag.id,checkedTag.classifyName)
        }
        // A tap on the root layout closes the dialog without saving.
        findViewById<RelativeLayout>(R.id.mUpdateLabelRoot).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Returns the first checked label, or null when no list has loaded yet or nothing is checked.
     */
    private fun findCheckedTag(): TagBean.DataBean? {
        mTags?:return null
        for(item in mTags!!) {
            if (item.isChecked) {
                return item
            }
        }
        return null
    }

    /**
     * Clears the container and inflates one chip per label; a null or empty list returns early and
     * leaves the existing chips untouched.
     */
    fun refreshTags(tags: List<TagBean.DataBean>?) {
        if (tags.isNullOrEmpty()) return
        findViewById<FlexboxLayout>(R.id.mUpdateLabelContainer).removeAllViews()
        tags.forEach { bean ->
            val root = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_normal_tag_layout,null)
            val tagTextView = root.findViewById<TextView>(R.id.mTagText)
            tagTextView.text = bean.classifyName
            root.setOnClickListener {
                // Every flag is cleared first, so at most one label stays checked. Because the
                // tapped chip is also cleared, the toggle always sets it to true: tapping an
                // already-checked chip leaves it checked, and a chip cannot be deselected.
                mTags?.forEach { item -> item.isChecked = false }
                bean.isChecked = !bean.isChecked
                // Redraws from the shared mTags rather than the tags argument, so the new flags
                // are shown.
                refreshTags(mTags)
            }
            // Checked chips get white text on the checked background, and the rest get grey text
            // on the normal background.
            if (bean.isChecked) {
                tagTextView.setTextColor(Color.WHITE)
                tagTextView.setBackgroundDrawable(mContext!!.resources.getDrawable(R.drawable.custom_checked_tag_background))
            } else {
                tagTextView.setTextColor(mContext!!.resources.getColor(R.color.color_999999))
                tagTextView.setBackgroundDrawable(mContext!!.resources.getDrawable(R.drawable.custom_normal_tag_background))
            }
            findViewById<FlexboxLayout>(R.id.mUpdateLabelContainer).addView(root)
        }

    }

    private fun requestTags() {
        RetrofitManager.getRetrofit().create(ChatRoomApi::class.java).getSecondLabelv2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(RxLifecycleUtils.bindLifecycle(this))
                .subscribe({
                        // Only status 200 counts as success; any other status, or a request error,
                        // passes its message to showMessage.
                        if (it.statusCode == 200) {
                            mTags = it.data
                            // Pre-checks the label whose id equals initLabelId; if initLabelId is
                            // null or matches nothing, no chip starts selected.
                            mTags?.forEach { bean ->
                                if (bean.id == initLabelId) bean.isChecked = true
                            }
                            refreshTags(it.data)
                        } else {
                            showMessage(mContext,it.message)
                        }
                    }, {
                        showMessage(mContext,it.message)
                    })
    }

    private fun updateLabel(labelId: String,classifyName:String) {
        RetrofitManager.getRetrofit().create(ChatRoomApi::class.java)
                .updateLabel(mRoomId, labelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(RxLifecycleUtils.bindLifecycle(this))
                .subscribe({
                    if (it.statusCode == 200) {
                        // Each member object that is present is posted as its own event before the
                        // callback runs.
                        it.data?.messageMemberBean?.let { transportObj ->
                            BusUtil.postEvent(TransportRootContainerObjEvent(transportObj))
                        }
                        it.data?.messageMemberBean2?.let { transportObj ->
                            BusUtil.postEvent(TransportRootContainerObjEvent(transportObj))
                        }
                        // The callback runs before dismiss, while the dialog is still showing.
                        labelChangeCall?.invoke(labelId, classifyName)
                        dismiss()
                    } else {
                        showMessage(mContext, it.message)
                    }
                }, {
                    showMessage(mContext,it.message)
                })
    }

    /**
     * Null or empty messages are dropped.
     */
    private fun showMessage(context: Context?, message: String?) {
        if (message.isNullOrEmpty()) return
        // a message that contains 509 together with a link is not shown
        if (message.contains("509") && (message.contains("https", true) || message.contains("http", true))) return
        // An Activity context shows the toast directly; otherwise the toast goes to the current
        // foreground activity if there is one, and the case is logged.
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
