/*
 * Declares an ARouter IProvider whose methods return nothing and deliver results through
 * caller-supplied lambdas. The two system-message calls each pair a success callback with an error
 * callback, while getAccountBindStatus passes a nullable nickname and head image.
 */
package cardiac.live.com.livecardiacandroid.provider

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IUserProfileProvider : IProvider {

    fun getAccountBindStatus(success:(nickName:String?,headImg:String?)->Unit)

    fun selfApprove(context: Context)

    fun bindPhone(mContext: Context, ondismiss: () -> Unit)

    fun getUnreadSystemMsg(success: (Int?) -> Unit, error: (String) -> Unit)

    fun readSystemMsg(success: () -> Unit, error: (String?) -> Unit)

}
