/*
 * The default initSdk wires a beauty renderer into Zego's external video filter and starts the
 * Zego SDK through the ZGBaseHelper singleton. It then reports the outcome, either by running a
 * callback or by posting a failure event. The renderer's enable flag travels through
 * setEnableValue and getEnabledValue, so implementations must keep that value. The remaining
 * abstract members cover view binding, stream play and publish, room login, callbacks and
 * lifecycle.
 */
package cardiac.live.com.live.module

import android.view.TextureView
import android.view.View
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.module.zgote.ZGBaseHelper
import cardiac.live.com.live.view.videofilter.VideoFilterFactoryDemo
import cardiac.live.com.livecardiacandroid.config.GetAppIdConfig
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.module.BeautyEnableListener
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import com.alibaba.android.arouter.facade.template.IProvider
import com.faceunity.beautycontrolview.ZgoteFURenderer
import com.zego.zegoavkit2.ZegoVideoCaptureFactory
import com.zego.zegoavkit2.videofilter.ZegoExternalVideoFilter
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback
import timber.log.Timber

interface IZgoteLiveLogicProvider : IProvider {
    //实时音视频初始化操作
    fun initSdk(
        mFURenderer: ZgoteFURenderer?,
        successCall: () -> Unit
    ) {
        // The factory is built even when mFURenderer is null; only the listener hookup below
        // depends on the renderer.
        val videoFilterFactoryDemo =
            VideoFilterFactoryDemo(
                VideoFilterFactoryDemo.FilterType.FilterType_Mem,
                mFURenderer
            )
        // The filter factory is registered before initZegoSDK is called below.
        ZegoExternalVideoFilter.setVideoFilterFactory(videoFilterFactoryDemo, 0)

        if(mFURenderer!=null){
            // The renderer pushes each enable change into setEnableValue. The factory reads the
            // flag back through getEnabledValue, so both methods must share one stored value.
            mFURenderer.onBeautyEnableListener = object : ZgoteFURenderer.OnBeautyEnableListener{
                override fun onEnableResult(enable: Boolean) {
                    setEnableValue(enable)
                }
            }
        }
        videoFilterFactoryDemo.setEnableListener(object : BeautyEnableListener{
            override fun isEanbled(): Boolean {
               return getEnabledValue()
            }
        })

        ZGBaseHelper.sharedInstance()
            .initZegoSDK(
                0L, // Zego app id placeholder
                GetAppIdConfig.APPSIGN,
                NetConstant.debugResult,
                object : IZegoInitSDKCompletionCallback {
                    // Error code 0 counts as success and runs successCall. Any other code posts
                    // InitLiveFailedEvent and logs the code, and successCall is not run.
                    override fun onInitSDK(error: Int) {
                        Timber.tag("TAG").d("打印Zgote初始化操作:$error")
                        if (error == 0) {
                            successCall.invoke()
                            Timber.tag("TAG").d("初始化ZEGO SDK成功")
                        } else {
                            BusUtil.base {
                                postEvent(LiveEvent.InitLiveFailedEvent())
                            }
                            Timber.tag("TAG").d(String.format("初始化ZEGO SDK失败 errorCode : %d", error))
                        }
                    }
                })
    }
    fun setEnableValue(result:Boolean)
    fun getEnabledValue():Boolean

    fun setView(view: View?)

    fun stopFixedPlayView(streamId: String?)

    fun playFixedView(streamId: String?,view: View?)

    fun startPushOrPull(streamID :String?,textureView:TextureView?)
    //流管理

    fun setFirstFrameCall(call:() ->Unit)
    fun setDisConnectedCall(call:() ->Unit)

    //房间管理
    fun loginRoom(roomId:String?,roomRole:Int,call:() ->Unit)

    //推流相关
    fun setLocalCameraConfig()
    fun setPushOrPullCall(pushCall:(Int) -> Unit)
    fun startPublish(roomId:String,textureView:TextureView):Boolean
    fun stopPublish()


    //生命周期
    fun onResume()
    fun onDestroy()


    fun setVideoCaptureFactory(factory: ZegoVideoCaptureFactory)

    /**
     * This default does nothing; implementations may override it.
     */
    fun sdkInitSuccess(){

    }


}
