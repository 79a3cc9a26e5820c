/*
 * A themed dialog that inflates a loading layout when created and, when shown, can replace the
 * label text.
 */
package cardiac.live.com.livecardiacandroid.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate

class LoadingDialog(context: Context) : Dialog(context, R.style.CustomDialogTheme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loading_layout = R.layout.loading_layout
        val inflate = View.inflate(ApplicationDelegate.INSTANCE, loading_layout, null)
        setContentView(inflate)
    }

    fun showDialog(text: String? = "") {
        // show() has to run first because it triggers onCreate on first display, so the layout
        // exists before the label is looked up.
        show()
        if (!TextUtils.isEmpty(text)) {
            findViewById<TextView>(R.id.mLoadingText).text = text
        }
    }
}
