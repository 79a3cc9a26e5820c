/*
 * Lists the supported banks in a grid and closes when the close text is tapped. The adapter is
 * built from BRANCH_BANKS on UserWithdrawalActivity's companion with item_support_bank as the cell
 * layout, so the grid shows exactly what that list holds.
 */
package cardiac.live.com.userprofile.view.dialog

import android.content.Context
import android.os.Bundle
import android.widget.GridView
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.activity.UserWithdrawalActivity
import cardiac.live.com.userprofile.adapter.SupportBankAdapter

class SupportBankDialog(context: Context) : BaseDialog(context){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.support_bank_layout)
        val  grid = findViewById<GridView>(R.id.mSupportBankGrid)
        grid.adapter = SupportBankAdapter(mContext,R.layout.item_support_bank, UserWithdrawalActivity.Companion.BRANCH_BANKS)

        findViewById<TextView>(R.id.mCloseSupportBank).setOnClickListener{
            dismiss()
        }
    }
}
