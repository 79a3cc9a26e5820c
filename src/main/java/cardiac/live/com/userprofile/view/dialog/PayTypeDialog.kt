/*
 * Inflates pay_type_layout and writes mBalance into the mOrderBalance label. The value is read
 * only in onCreate, so a caller must set it before the dialog is first shown, and later changes
 * are not reflected.
 */
package cardiac.live.com.userprofile.view.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.userprofile.R

class PayTypeDialog(context: Context) : BaseDialog(context) {

    var mBalance = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pay_type_layout)

        findViewById<TextView>(R.id.mOrderBalance).text = "余额(" + mBalance + ")心动币"
        findViewById<TextView>(R.id.mOrderRecharge).setOnClickListener {

        }
    }

}
