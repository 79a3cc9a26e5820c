/*
 * ARouter service exposing a single plantTree call with no arguments.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import com.alibaba.android.arouter.facade.template.IProvider

interface ILogProvider:IProvider{

    fun plantTree()

}
