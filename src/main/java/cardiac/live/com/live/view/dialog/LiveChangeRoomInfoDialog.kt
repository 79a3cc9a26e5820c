/*
 * Lets a user edit a live room's title, notice and who-may-speak setting in a dialog, then sends
 * them to the server through LiveNetModule. On create it inflates the layout, wires the text
 * watchers and the submit button, and fetches the current settings using mLiveRoomBean's id. The
 * fetched values seed mParams, which is the state that the text watchers, the speaker tags and the
 * submit action all read or write. Speaker options are drawn as tags in a flexbox, and the tags
 * are rebuilt each time one is tapped. Submit checks for a chosen speak mode and a non-empty title
 * before calling updateRoomTitleInfo, and errors are shown through showTip.
 */
package cardiac.live.com.live.view.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.bean.LiveSpeak
import cardiac.live.com.live.bean.RoomTitleParams
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.addTextChange
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog

import com.google.android.flexbox.FlexboxLayout

import timber.log.Timber

class LiveChangeRoomInfoDialog(context: Context) : BaseDialog(context) {

    /**
     * Must be assigned before the dialog is shown, because getInfo in onCreate and the submit
     * handler both dereference its id with !!.
     */
    var mLiveRoomBean: LiveJoinRoomBean.DataBean? = null

    /**
     * Ids 1 to 3 are the values stored in mParams.speakMode and compared with sendWordAuthority.
     * isChecked marks the one option that refreshTags draws as selected.
     */
    var speakers = listOf(
        LiveSpeak(1, "所有人"),
        LiveSpeak(2, "关注我的人和管理员"),
        LiveSpeak(3, "管理员")
    )

    /**
     * Holds the edited state sent on submit. It is filled first from the fetched room info, then
     * updated by the text watchers and tag clicks.
     */
    var mParams = RoomTitleParams()

    init {
        window?.apply {
            setWindowAnimations(R.style.DialogTranslateAnimation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.change_room_info_dialog)

        findViewById<RelativeLayout>(R.id.mLiveRoomInfoRoot).setOnClickListener { dismiss() }

        addTextWatcher()

        getInfo()
    }

    private fun addTextWatcher() {
        findViewById<EditText>(R.id.mLiveChangeRoomTitle).addTextChange { mParams.title = it.toString() }
        findViewById<EditText>(R.id.mLiveChangeRoomNotice).addTextChange { mParams.notice = it.toString() }

        findViewById<TextView>(R.id.mLiveChangeRoomSubmit).setOnClickListener {
            // On invalid input the dialog stays open; assertDataValid has already shown the tip.
            if (!assertDataValid()) return@setOnClickListener
            LiveNetModule.updateRoomTitleInfo(
                mLiveRoomBean!!.id, mParams, {
                    // Dismisses only on success; on failure the message is shown and the dialog
                    // stays open.
                    dismiss()
                }, { showTip(it) }
            )
        }

    }

    /**
     * Shows the message as a toast, skipping empty messages and 509 errors that carry a link.
     */
    private fun showTip(message: String?) {
        val context = mContext!!
        if (message.isNullOrEmpty()) return
        if (message.contains("509") && (message.contains("https", true) || message.contains("http", true))) return
        if (context is Activity) {
            ToastUtils.showToast(context, message)
        } else {
            // When the dialog's context is not an Activity, the current foreground activity shows
            // the toast instead, if one exists.
            val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
            if (activity != null) {
                ToastUtils.showToast(activity, message)
            }
            Timber.tag("TAG")
            Timber.e("context不是baseacitivyt的子类 ----$context")
        }
    }

    private fun assertDataValid(): Boolean {
        // A speakMode of 0 means no option is chosen, for example when the server returned 0 and
        // no tag was tapped.
        if (mParams.speakMode == 0) {
            showTip("请选择谁可以发言")
            return false
        }

        if (TextUtils.isEmpty(mParams.title)) {
            showTip("请输入主题")
            return false
        }

        return true
    }

    private fun getInfo() {
        LiveNetModule.getRoomTitleInfo(
            mLiveRoomBean!!.id, {
                // Copies the server values into mParams so that an unchanged submit resends the
                // existing settings.
                mParams.apply {
                    speakMode = it.sendWordAuthority
                    title = it.roomName
                    notice = it.roomNotice
                }
                displayInfo(it)
            },
            {
                showTip(it)
            }
        )
    }

    /**
     * 填充数据
     */
    private fun displayInfo(roomBean: LiveJoinRoomBean.DataBean) {
        // A value of 0 leaves every tag unchecked.
        if (roomBean.sendWordAuthority != 0) {
            speakers.find { it.id == roomBean.sendWordAuthority }!!.isChecked = true
        }
        refreshTags()

        findViewById<EditText>(R.id.mLiveChangeRoomTitle).setText(roomBean.roomName)
        findViewById<EditText>(R.id.mLiveChangeRoomNotice).setText(roomBean.roomNotice)
        // Moves the cursor to the end of the loaded text; this is skipped for null or empty text.
        if (!roomBean.roomName.isNullOrEmpty())
            findViewById<EditText>(R.id.mLiveChangeRoomTitle).setSelection(roomBean.roomName.length)
        if (!roomBean.roomNotice.isNullOrEmpty())
            findViewById<EditText>(R.id.mLiveChangeRoomNotice).setSelection(roomBean.roomNotice.length)
    }

    internal fun refreshTags() {
        // Clears the container first so that repeated calls do not stack duplicate tags.
        findViewById<FlexboxLayout>(R.id.mLiveChangeRoomFlexContainer).removeAllViews()
        speakers.forEach {
            val layout =
                View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_live_category_layout, null)
            val textView = layout.findViewById<TextView>(R.id.mLiveCategory)
            textView.text = it.name
            // Clears all selections, marks this option, redraws the tags and records its id. For
            // example, tapping option 3 sets speakMode to 3.
            layout.setOnClickListener { _ ->
                speakers.forEach { it -> it.isChecked = false }
                it.isChecked = true
                refreshTags()
                mParams.speakMode = it.id
            }
            // Checked tags get the checked background drawable; both branches set white text.
            with(mContext!!) {
                if (it.isChecked) {
                    textView.setTextColor(Color.WHITE)
                    textView.background =
                        resources.getDrawable(R.drawable.item_live_category_background_checked)
                } else {
                    textView.setTextColor(resources.getColor(R.color.white))
                    textView.background =
                        resources.getDrawable(R.drawable.item_live_category_background)
                }
            }
            findViewById<FlexboxLayout>(R.id.mLiveChangeRoomFlexContainer).addView(layout)
        }
    }
}
