package cardiac.live.com.live.module

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Each keepingAlive call must be matched by disKeepingAlive when leaving the room.
 */
interface ILiveKeepAliveHelper : IProvider {
    /**
     * 开启直播 保活功能
     * 退出直播间时 需要 执行 disKeepingAlive
     */
    fun keepingAlive()

    /**
     * 关闭直播保活功能
     */
    fun disKeepingAlive()

}
