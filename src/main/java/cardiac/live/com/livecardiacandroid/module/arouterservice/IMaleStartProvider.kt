/*
 * ARouter service whose single startMaleMedia call takes a user id, memberGoldId and an integer
 * mediaType.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import com.alibaba.android.arouter.facade.template.IProvider

/**
 *@des:接单跳转-接口调用 男性启动
 */
interface IMaleStartProvider :IProvider {

    fun startMaleMedia(userId: String?, memberGoldId: String?, mediaType: Int)

}
