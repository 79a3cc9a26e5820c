/*
 * ARouter service: report takes a type, an id and content, then calls success or error.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import com.alibaba.android.arouter.facade.template.IProvider

interface ILiveNetProvider:IProvider {

    fun report(type: Int, id: String?, content: String?, success: () -> Unit, error: (msg: String) -> Unit)

}
