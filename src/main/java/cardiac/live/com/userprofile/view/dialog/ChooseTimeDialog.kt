/*
 * Single-choice picker over mList; loadData shows whatever mList holds at that moment, so the list
 * is empty if nothing was added.
 */
package cardiac.live.com.userprofile.view.dialog

import android.content.Context

import cardiac.live.com.livecardiacandroid.view.dialog.AbsChooseSingleItemDialog
import cardiac.live.com.userprofile.bean.AuthItemBean

import java.util.ArrayList

//选择时间
class ChooseTimeDialog(context: Context): AbsChooseSingleItemDialog<AuthItemBean.MsdLisBean>(context) {
    var mList: MutableList<AuthItemBean.MsdLisBean> = ArrayList()//数据集合

    override fun loadData() {
        showData(mList)
    }
}
