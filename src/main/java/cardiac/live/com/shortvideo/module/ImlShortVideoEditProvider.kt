/*
 * An ARouter-registered service for short-video editing. It shows a music picker dialog, asks the
 * server to watermark a video, and burns a local watermark with Qiniu's PLShortVideoEditor. init
 * must run before addWaterMark, because the editor's GLSurfaceView is built from the stored
 * context. Results from the local watermark come back through the CustomCallback once the delayed
 * save finishes.
 */
package cardiac.live.com.shortvideo.module

import android.content.Context
import android.opengl.GLSurfaceView
import androidx.fragment.app.FragmentManager
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.module.CustomCallback
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShortVideoEditProvider
import cardiac.live.com.shortvideo.R
import cardiac.live.com.shortvideo.view.dialog.ShortVideoMusicDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.qiniu.pili.droid.shortvideo.PLWatermarkSetting
import timber.log.Timber
import java.io.File

/**
 * 短视频编辑服务
 */
@Route( path = "/svService/addWaterMark",name = "短视频添加水印")
class ImlShortVideoEditProvider:IShortVideoEditProvider {

    var context:Context?=null

    /**
     * The dialog is shown first, and then the callback is attached. The callback reports the
     * chosen music's name and url.
     */
    override fun showMusicDialog(context: Context, fragmentManager: FragmentManager,call:(name:String,url:String)->Unit) {

        val dialog=ShortVideoMusicDialog()

        dialog.show(fragmentManager, "")

        dialog.mMusicCall = call


    }

    override fun addServerWaterMark(shortVideoId: String?) {
        // A success from the server gets no handling. A failure is only logged.
        ShortVideoModule.addServerWaterMask(shortVideoId,{

        },{

            Timber.tag("TAG"). e(it)
        })
    }

    /**
     * The source is path, and the output goes to waterFile's path. The editor is set up with a
     * watermark and a save listener, and the save starts 5000 ms later.
     */
    override fun addWaterMark(path: String?, call: CustomCallback, waterFile: File) {



        // 待合成的视频路径
        var sourceFilePath = path;

        // 输出路径
        var destFilePath = waterFile.path;


        // 设置待合成的素材视频和输出路径

        val  mVideoSetting = PLVideoEditSetting();
        mVideoSetting.setSourceFilepath(sourceFilePath);
        mVideoSetting.setDestFilepath(destFilePath);


        // 生成 PLShortVideoEditor 实例
        var mPLShortVideoEditor:PLShortVideoEditor?=null
        // This uses the context stored by init. If init has not run, the context is null here.
        mPLShortVideoEditor=PLShortVideoEditor(GLSurfaceView(context), mVideoSetting)

        var mWaterSetting=PLWatermarkSetting()


        mWaterSetting.setResourceId(R.drawable.qiniu_logo)
        // The position is given as fractions of the frame's width and height.
        mWaterSetting.setPosition(0.01f,0.75f)
        mWaterSetting.setAlpha(128);
        mPLShortVideoEditor.setWatermark(mWaterSetting);


        // 添加视频保存回调
        mPLShortVideoEditor.setVideoSaveListener(object : PLVideoSaveListener {
            override fun onSaveVideoSuccess(filePath: String?) {
                Timber.tag("TAG").d("添加水印后保存成功:"+filePath + "\nwaterPath:" + waterFile.path)

                // The path reported on success is the one the editor saved to.
                call?.call(filePath)

            }

            override fun onSaveVideoFailed(errorCode: Int) {

                Timber.tag("TAG").d("添加水印后保存失败:"+errorCode.toString())
                // A failed save calls back with an empty string instead of a path.
                call?.call("")


            }

            override fun onProgressUpdate(percentage: Float) {

            }

            // A cancelled save only logs, so the caller's callback is never called.
            override fun onSaveVideoCanceled() {
                Timber.tag("TAG").d("添加水印后保存取消")
            }
        })



        // 延迟 5 秒后开始合成，合成后的文件通过保存回调返回
        postDelayMessage({
            // The lambda captures the editor, so the editor stays alive until the delayed save
            // runs.
            mPLShortVideoEditor?.save()
        },5000)





    }

    override fun init(context: Context?) {

        this.context=context
    }
}
