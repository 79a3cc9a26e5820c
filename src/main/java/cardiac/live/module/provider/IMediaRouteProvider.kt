/*
 * Declares an ARouter service that opens a media call screen at a route path, given the transport
 * attributes and whether this side is the receiver.
 */
package cardiac.live.module.provider

import cardiac.live.bean.TransportAttributesBean

import com.alibaba.android.arouter.facade.template.IProvider

interface IMediaRouteProvider : IProvider {
    fun routeToMediaActivity (routePath:String?,transportBean: TransportAttributesBean,isReceiver:Boolean?)
}
