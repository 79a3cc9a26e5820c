/*
 * Shows the beauty-control panel preloaded with the settings stored for the id held in shared
 * preferences. On dismiss, it broadcasts the panel's current filter values over the event bus so
 * that other code can apply them.
 */
package cardiac.live.com.live.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import cardiac.live.com.live.R
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.event.NotifyUpdateBeautyParamsEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog

import com.faceunity.beautycontrolview.BeautyControlView

/**
 * 美颜弹窗
 *
 */
class LiveCustomBeautyDialog(context: Context) : BaseDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_beauty_layout)
        findViewById<View>(R.id.mBeautyPlaceHolderView).setOnClickListener { dismiss() }
        verticalAnimation()
        val setting = LiveUtils.getBeautySettingFromDataBase(getSharePrefrences().getString("id", ""))
        findViewById<BeautyControlView>(R.id.mFaceunityControl).updateBeautyParams(setting)
    }

    override fun dismiss() {
        super.dismiss()
        // The listener is cleared before the final values are read from the panel and posted in a
        // NotifyUpdateBeautyParamsEvent.
        findViewById<BeautyControlView>(R.id.mFaceunityControl).setOnFaceUnityControlListener(null)
        BusUtil.postEvent(NotifyUpdateBeautyParamsEvent(findViewById<BeautyControlView>(R.id.mFaceunityControl).faceBeautyFilterBean))
    }

    /**
     * JvmName renames the property's getter, because its default JVM name would clash with the
     * explicit getBeautyView function below.
     */
    val beautyView: BeautyControlView @JvmName("beautyViewRef") get() = getBeautyView()
    fun getBeautyView(): BeautyControlView{
        return findViewById(R.id.mFaceunityControl)
    }

}
