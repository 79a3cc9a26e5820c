/*
 * Hint dialog that uses BaseDialog's vertical animation. The close icon, the know button and the
 * root view all dismiss it. The mNoDisturbCallMe button dismisses it first and then runs the call
 * hook.
 */
package cardiac.live.com.userprofile.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.userprofile.R

class NoDisturbHintDialog @JvmOverloads constructor(context: Context):BaseDialog(context), View.OnClickListener {

    var call: (()->Unit)? = null

    override fun isVerticalAnimation(): Boolean {
        return true
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //加载布局
        val dialogView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.no_disturb_hint_dialog, null)
        setContentView(dialogView)
        //注册监听器
        initListener()
    }

    private fun initListener() {
        findViewById<RelativeLayout>(R.id.mNoDisturbRoot).setOnClickListener(this)
        // The container gets a listener so that taps inside the content are consumed there and
        // never reach the root view, which would dismiss the dialog.
        findViewById<LinearLayout>(R.id.mNoDisturbContainer).setOnClickListener(this)
        findViewById<ImageView>(R.id.mNoDisturbClose).setOnClickListener(this)
        findViewById<TextView>(R.id.mNoDisturbKnow).setOnClickListener(this)
        findViewById<TextView>(R.id.mNoDisturbCallMe).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.mNoDisturbKnow,R.id.mNoDisturbClose,R.id.mNoDisturbRoot -> dismiss()
            // This branch does nothing on purpose; it exists only so that container taps are
            // absorbed.
            R.id.mNoDisturbContainer -> {}
            R.id.mNoDisturbCallMe -> {
                dismiss()
                // Runs after dismiss() and is skipped when call is null.
                call?.invoke()
            }
        }
    }

}
