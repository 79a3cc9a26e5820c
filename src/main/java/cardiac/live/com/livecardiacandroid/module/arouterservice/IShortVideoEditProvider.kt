/*
 * ARouter service contract for short-video editing: watermarking by server id or by URL with a
 * music file, and a music picker that returns the chosen URL and name.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import android.content.Context

import androidx.fragment.app.FragmentManager

import cardiac.live.com.livecardiacandroid.module.CustomCallback

import com.alibaba.android.arouter.facade.template.IProvider

import java.io.File

interface IShortVideoEditProvider : IProvider {
    fun addServerWaterMark(shortVideoId: String?)
    fun addWaterMark(waterMarkUrl: String?, call: CustomCallback, musicFile: File)
    fun showMusicDialog(context: Context, fragmentManager: FragmentManager, call: (url: String, name: String) -> Unit)
}
