/*
 * Presents an action dialog for the comment in mCommentId. When isOwn is true it shows a delete
 * button, otherwise a reply button, and it always shows cancel. isOwn is read only in onCreate, so
 * it must be set before the dialog is first shown. Each action button reports to the optional
 * CommentChangeListener and then dismisses the dialog.
 */
package cardiac.live.com.circle.follow.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import cardiac.live.com.circle.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog

class DeleteOrReturnCommentDialog(context : Context) : BaseDialog(context) {

    /**
     * Both callbacks receive whatever mCommentId holds, which may be null.
     */
    interface CommentChangeListener{
        fun backComment(commentId:String?)
        fun deleteComment(commentId:String?)
    }

    var isOwn:Boolean = false
    /**
     * When null, the delete and reply buttons only dismiss the dialog.
     */
    var listenr:CommentChangeListener? = null
    var mCommentId:String? = null
    init {
        window?.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.delelte_or_return_layout, null)
        setContentView(contentView)

        if(isOwn){
            findViewById<TextView>(R.id.mCommentBack).setVisibility(View.GONE)
            findViewById<TextView>(R.id.mCommentDelete).setVisibility(View.VISIBLE)

        }else{
            findViewById<TextView>(R.id.mCommentBack).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.mCommentDelete).setVisibility(View.GONE)
        }

        initListener()
    }

    private fun initListener(){

      findViewById<TextView>(R.id.mCommentDelete).setOnClickListener {
          // The listener is called before dismiss, while the dialog is still showing.
          listenr?.deleteComment(mCommentId)
          dismiss()
      }
        findViewById<TextView>(R.id.mCommentBack).setOnClickListener {
            listenr?.backComment(mCommentId)
            dismiss()
        }

        findViewById<TextView>(R.id.mCommentCancel).setOnClickListener {
            dismiss()
        }

    }
}
