/*
 * ARouter beauty-settings service; renderer and view arguments are typed Any?, so callers need
 * none of their classes.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IBeautySettingProvider:IProvider {

    fun initFurender(furender: Any?)

    fun initBeautySetting(render: Any?)

    /**
     * Callers may leave out isNeedHideBeautyView, which defaults to false.
     */
    fun showBeautyDialog(context: Context?,isNeedHideBeautyView: Boolean = false)

    fun hideBeautyShapeByUserId(userId: String?, beautyView: Any?)

    fun onDestroy()

}
