/*
 * Routes requests to start male media onto the event bus; subscribers to the posted event do the
 * actual work.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import android.content.Context

import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/commonService/startMedia")
class ImlMaleMediaProvider : IMaleStartProvider {

    /**
     * Passes all three arguments unchanged into an InviteMaleVideoEvent and posts it; nothing is
     * returned.
     */
    override fun startMaleMedia(userId: String?, memberGoldId: String?, mediaType: Int) {
        BusUtil.postEvent(CommonEvent.InviteMaleVideoEvent(userId,memberGoldId,mediaType))
    }



    override fun init(context: Context?) {

    }
}
