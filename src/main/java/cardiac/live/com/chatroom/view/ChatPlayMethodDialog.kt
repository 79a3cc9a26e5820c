/*
 * Shows a room's play-method text, fetched from the server as soon as the dialog is created. For
 * userType 3 the single button cycles through three states: edit unlocks the field, submit
 * validates and saves, and success returns to the locked edit state. Other users get a button that
 * just dismisses. A text watcher is attached only after the fetched text is placed, so
 * contentChanged reflects user edits and not the load. Both network calls read mRoomId, so it must
 * be set before show.
 */
package cardiac.live.com.chatroom.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.api.ChatRoomApi
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.addTextChange
import cardiac.live.com.livecardiacandroid.config.assertWordsLegalWithToast
import cardiac.live.com.livecardiacandroid.config.enableEdit
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.play_method_layout.*

import timber.log.Timber

class ChatPlayMethodDialog(context: Context) : BaseDialog(context) {

    var mRoomId: String? = null
    /**
     * Only the value 3 allows editing; every other value gives a read-only view.
     */
    var userType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.play_method_layout)
        initListener()
        setupType()
        // Runs asynchronously, so the button state from setupType is already in place when the
        // text arrives.
        getPlayMethodInfo()
    }

    private fun setupType() {
        if (userType == 3) {
            mPlayMethodButton.text = mContext.getString(R.string.edit)
            // First tap unlocks the field and swaps the button's listener to the submit listener;
            // setupType later reinstalls this edit listener.
            mPlayMethodButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {

                    enableEdit(mPlayEdit, true)
                    mPlayMethodButton.text = mContext.getString(R.string.submit)
                    mPlayMethodButton.setOnClickListener(listener)
                }
            })
            enableEdit(mPlayEdit, false)
        } else {
            mPlayMethodButton.text = mContext.getString(R.string.i_know)
            enableEdit(mPlayEdit, false)
            mPlayMethodButton.setOnClickListener {
                this.dismiss()
            }
        }
    }

    private fun initListener() {
        mPlayMethodRootView.setOnClickListener { this.dismiss() }
        // Giving the container a click listener makes it clickable, so taps inside it are consumed
        // instead of reaching the root's dismiss handler.
        mPlayContainer.setOnClickListener(this)
    }

    /**
     * Turns true on the first edit after load and is only read by the submit listener.
     */
    var contentChanged: Boolean = false
    private fun addContentChange() {
        addTextChange(mPlayEdit, afterTextChanged = {
            contentChanged = true
        })
    }

    /**
     * Invalid text leaves the dialog in submit mode. Valid but unchanged text relocks the field
     * through setupType without a request. Valid, changed text is sent to the server.
     */
    var listener = object : View.OnClickListener {
        override fun onClick(p0: View?) {
            if (!assertDataValid()) {
                return
            } else {
                if (!contentChanged) {
                    setupType()
                    return
                }
            }
            submitEditInfo()
        }

    }

    /**
     * Empty text shows the please_input_play toast. Otherwise the result comes from
     * assertWordsLegalWithToast, and this method adds no toast of its own on failure.
     */
    private fun assertDataValid(): Boolean {
        val content = mPlayEdit.text?.toString()
        return when {
            content.isNullOrEmpty() -> {
                showToast(mContext.getString(R.string.please_input_play), mContext)
                false
            }
            !assertWordsLegalWithToast(content) -> false
            else -> true
        }
    }

    // Skips empty messages and 509 messages that carry a link
    private fun showToast(message: String?, context: Context?) {
        if (message.isNullOrEmpty()) {
            return
        }
        if (message.contains("509") && (message.contains("https", true) || message.contains("http", true))) {
            return
        }
        // A non-Activity context falls back to the foreground activity when one exists, and that
        // branch always logs an error.
        if (context != null && context is Activity) {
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

    private fun submitEditInfo() {
        val retrofit = RetrofitManager.getRetrofit()
        // Sends the field's current text, not a snapshot taken when validation passed.
        retrofit.create(ChatRoomApi::class.java).updatePlayMethod(mRoomId, mPlayEdit.text.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    // On success setupType relocks the field and restores the edit button; on any
                    // other status or error only a toast appears and submit mode stays.
                    if (it.statusCode == 200) {
                        setupType()
                    } else {
                        showToast(it.message, mContext)
                    }
                }, { it ->
                    showToast(it.message, mContext)
                })
    }

    private fun getPlayMethodInfo() {
        val retrofit = RetrofitManager.getRetrofit()
        retrofit.create(ChatRoomApi::class.java).getPlayMethod(mRoomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.statusCode == 200) {
                        // A null data or playMethod empties the field, since setText(null) shows
                        // empty text.
                        mPlayEdit.setText(it.data?.playMethod)
                        // Attached after setText so the load itself doesn't mark a change. If the
                        // fetch fails no watcher exists, so contentChanged stays false and submit
                        // just relocks.
                        addContentChange()
                    } else {
                        showToast(it.message, mContext)
                    }
                }, { it ->
                    showToast(it.message, mContext)

                })
    }
}
