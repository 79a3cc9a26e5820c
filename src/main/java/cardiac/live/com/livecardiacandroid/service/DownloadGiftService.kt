/*
 * A started service that, on every start request, fetches the special-effect gift list, obtains
 * the external storage write permission, and then downloads each gift zip that is not yet
 * unpacked. Each gift has its own folder under the gift root directory, named by the digest of its
 * download URL, and the zip is saved inside that folder. All downloads share one FileDownloader
 * listener and run as a serial queue. That listener acts only on completion: it unzips into the
 * zip's own folder and deletes the folder if unzipping fails. The service never binds, and it is
 * stopped through the companion stop call.
 */
package cardiac.live.com.livecardiacandroid.service

import android.Manifest
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.SpecialGiftBean
import cardiac.live.com.livecardiacandroid.config.getGiftRootDirecoty
import cardiac.live.com.livecardiacandroid.config.requestPermissions
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.utils.Md5Util
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader

import java.io.File

import pushlish.tang.com.commonutils.others.ZipUtils

import timber.log.Timber

/**
 * Each start request fetches the gift list again; gifts whose local folder already holds unpacked
 * files are skipped.
 */
class DownloadGiftService : Service() {

    private val TAG = "DownloadGiftService"

    /**
     * These wrappers spare callers from building an Intent. Starting the service while it is
     * already running calls onStartCommand again, which triggers a fresh fetch.
     */
    companion object {
        fun start(context: Context) {
            val starter = Intent(context, DownloadGiftService::class.java)
            context.startService(starter)
        }

        fun stop(context: Context) {
            val stopIntent = Intent(context, DownloadGiftService::class.java)
            context.stopService(stopIntent)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        initSpecialGift()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    //  获取特效礼物列表
    private fun initSpecialGift() {
        // On success, the list reaches detectiveDownload only after the write permission is
        // granted. On failure, only a debug line is logged.
        CommonRequestModule.getSpecialGiftList({
            requestPermissions({
                detectiveDownload(it)
            }, {
                Timber.tag("TAG").d("权限判断失败")
                val errorMsg = "文件读写权限获取失败"
                // 错误信息为空或属于 509 网络错误时不提示
                if (errorMsg.isNotEmpty() && (!errorMsg.contains("509") || !errorMsg.contains("https", true) && !errorMsg.contains("http", true))) {
                    // The toast needs an activity, so it is skipped when there is no foreground
                    // activity.
                    ApplicationDelegate.delegateInstance?.foregroundActivity?.let {
                        ToastUtils.showToast(it, errorMsg)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----${null}")
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }, error = {
            Timber.tag("TAG").d("特效礼物下载失败")
        })
    }


    // 下载本地尚未解压的特效礼物压缩包，下载完成后解压到所在目录
    fun detectiveDownload(giftList: List<SpecialGiftBean.DataBean>?) {
        // FileDownloader has to be set up with a context before getImpl is used to create tasks
        // below.
        FileDownloader.setup(this)
        // A single listener is shared by every task in the batch and is also the key that the
        // final start call uses to launch the queue. Only completed does any work, so this
        // listener takes no action on errors beyond the one automatic retry.
        val queueTarget = object : FileDownloadListener() {
            override fun completed(task: BaseDownloadTask?) {
                Timber.tag(TAG).d("completed: ${task?.path}")
                // Cuts the file name off the full path to get its folder, keeping the trailing
                // separator. For example, /root/abc/abc.zip minus abc.zip gives /root/abc/.
                val unzipPath = task?.path?.substring(0, task.path!!.length - task.filename.length)
                val result = ZipUtils.unzipFile(task?.path, unzipPath)
                // A failed unzip deletes the whole gift folder, zip included, so the next start
                // sees the gift as not unpacked and downloads it again.
                if (!result) unzipPath?.let { File(it).deleteRecursively() }
                Timber.tag(TAG).d("${task?.filename} 解压${if (result) "成功" else "失败"}")
            }

            override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            }

            override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

            }

            override fun warn(task: BaseDownloadTask?) {
            }

            override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            }

            override fun error(task: BaseDownloadTask?, e: Throwable?) {
            }
        }
        // This is the root folder under which each gift gets its own subfolder.
        val parentDicrecotry = getGiftRootDirecoty()
        giftList?.forEach { t ->
            val giftName = Md5Util.md5(t.fullAndroidSpecialEffectsUrl)
            val unzipFile = File(parentDicrecotry, giftName.toString())
            Timber.tag(TAG).d("giftDown: parentDicrecotry-$parentDicrecotry, giftName-$giftName")
            // The gift counts as present only when its folder holds files other than the zip.
            val unpacked = unzipFile.listFiles()?.any { !it.name.startsWith("${giftName}.zip") } == true
            // A missing folder makes listFiles return null, and a folder that is empty or holds
            // only the zip gives false. In both cases the gift is downloaded.
            if (!unpacked) {
                // Each task retries once, writes its zip inside the gift folder, and is added to
                // the queue rather than started on its own.
                FileDownloader.getImpl().create(t.fullAndroidSpecialEffectsUrl)
                        .setAutoRetryTimes(1)
                        .setPath("${unzipFile.absolutePath}/${giftName}.zip")
                        .setListener(queueTarget)
                        .asInQueueTask()
                        .enqueue()
            }
        }
        // The false argument runs the tasks queued under queueTarget one after another instead of
        // in parallel. If nothing was enqueued, there is no task to run.
        FileDownloader.getImpl().start(queueTarget, false)
    }
}
