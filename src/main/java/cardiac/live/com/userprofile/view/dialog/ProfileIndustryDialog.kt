/*
 * Loads the industry list through UserProfileModule and shows the occupation names in the
 * inherited selector, preselecting the entry that matches defaultText. Loading starts in onCreate,
 * so defaultText must be set before the dialog is first shown. A failure message is shown as a
 * toast instead.
 */
package cardiac.live.com.userprofile.view.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.CommonSelectorDialog
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import timber.log.Timber

class ProfileIndustryDialog(context: Context) :CommonSelectorDialog(context){


    var defaultText: String? = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIndudstry()
    }


    private fun getIndudstry(){

        UserProfileModule.getIndustryList({
            // A null or empty list leaves the selector without data.
            if (it != null && it.isNotEmpty()){
                // The first item whose occupation equals defaultText is chosen. With no match,
                // select is null, indexOf returns -1 and the first item is preselected; for
                // example, a defaultText missing from the list gives index 0.
                var select = it.find { it.occupation == defaultText }
                var index = it.indexOf(select)
                if (index == -1){
                    index = 0
                }
                showData(ArrayList<String>(it.map { it.occupation }),index)

            }
        },{message ->
            val context = mContext!!
            // messages containing "509" together with a link are not shown
            if (message != null && message.isNotEmpty() && (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true))) {
                // A toast needs an Activity, so otherwise the current foreground activity is used;
                // the context is logged whether or not one exists.
                if (context is Activity) {
                    ToastUtils.showToast(context,message)
                } else {
                    val foregroundActivity = if (ApplicationDelegate.getDelegateInstance() != null) ApplicationDelegate.getDelegateInstance()!!.getForegroundActivity() else null
                    if (foregroundActivity != null) {
                        ToastUtils.showToast(foregroundActivity,message)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + context)
                }
            }
        })

    }
}
