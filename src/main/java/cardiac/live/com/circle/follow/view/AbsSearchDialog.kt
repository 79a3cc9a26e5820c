/*
 * Dialog that hosts an AbsSearchExchangeManager supplied by the subclass and routes the search
 * field to it. Each text change switches the manager between history and results, and submitting
 * the field calls searchText. Picking a history entry writes that text back into the field through
 * the manager's listener. While started, the dialog listens on the event bus for SearchTextEvent,
 * which dismisses it and hands the text to the callback set through setItemClickCall.
 */
package cardiac.live.com.circle.follow.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cardiac.live.com.circle.R
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import com.ui_componet.search_editext.CustomSearchEdit
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import org.greenrobot.eventbus.Subscribe
import pushlish.tang.com.commonutils.others.KeyboardUtils

abstract class AbsSearchDialog(context: Context) : BaseDialog(context) {
    /**
     * Only the close button is handled here. mContext must be an Activity, or the cast throws
     * before the dialog is dismissed.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.mCloseFollowDialog -> {
                KeyboardUtils.hideSoftInput((mContext as Activity))
                dismiss()
            }
        }
    }


    var mCloseFollowDialog: TextView? = null
    var mFollowSearchEdit: CustomSearchEdit? = null
    var mSearchManager: AbsSearchExchangeManager? = null


    protected var customItemClickCall: ((String) -> Unit)? = null

    fun setItemClickCall(call: (String) -> Unit) {
        this.customItemClickCall = call
    }


    abstract fun createSearchManager(): AbsSearchExchangeManager?

    init {
        window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    /**
     * Delivered only between registration in onStart and unregistration in dismiss. It dismisses
     * first, then passes the event text to the callback if one was set.
     */
    @Subscribe
    fun itemClick(event: CommonEvent.SearchTextEvent) {
        dismiss()
        if (null != customItemClickCall) {
            customItemClickCall?.invoke(event.searchText)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run first, because initClick and initEdit dereference with !! the views
        // and manager it assigns.
        setContentView(R.layout.abs_search_dialog_layout)
        initView()
        initClick()
        initEdit()
    }

    override fun onStart() {
        super.onStart()
        BusUtil.registe(this)
    }

    private fun initView() {
        mCloseFollowDialog = findViewById(R.id.mCloseFollowDialog)
        mFollowSearchEdit = findViewById(R.id.mFollowSearchEdit)
        mSearchManager = createSearchManager()
        mSearchManager?.mListener = object : AbsSearchHistoryView.EmitClickResultListener {
            override fun emitResult(result: String) {
                mFollowSearchEdit!!.setText(result)
            }
        }
        // The manager is added at runtime into the container frame of the dialog layout rather
        // than declared in XML.
        findViewById<FrameLayout>(R.id.mAbsSeacrhContainer).addView(mSearchManager)
    }

    private fun initEdit() {
        mFollowSearchEdit!!.setChangeListener(object : CustomSearchEdit.TextChangeListener {
            override fun onSearch(text: String?) {
                mSearchManager!!.searchText(text)
            }

            override fun onTextChange(text: String?) {
                mSearchManager!!.exchangePageByText(text)
            }
        })
    }

    private fun initClick() {
        mCloseFollowDialog!!.setOnClickListener(this)
    }

    open fun setHint(charSequence: CharSequence) {
        mFollowSearchEdit?.hint = charSequence
    }

    override fun dismiss() {
        super.dismiss()
        BusUtil.unRegiste(this)
    }
}
