/*
 * Each public function names its file by Md5Util.md5(url), then hands the url, target path and two
 * callbacks to download. download starts a FileDownloader task with one automatic retry and
 * forwards only its completed and error events. Downloading the same url again therefore targets
 * the same path.
 */
package cardiac.live.com.livecardiacandroid.config

import android.os.Environment
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.module.CustomCallback
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShortVideoEditProvider
import cardiac.live.com.livecardiacandroid.utils.Md5Util
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import pushlish.tang.com.commonutils.others.ZipUtils
import java.io.File

/**
 * Downloads kept by name: a gift zip unpacks into giftRoot/md5(url)/, a song is
 * musicRoot/md5(url).mp3, a short video goes to the camera folder.
 */
object CustomDownLoadManager {

    @JvmStatic
    fun downloadGift(url: String) {
        val name = Md5Util.md5(url)
        val folder = File(getGiftRootDirecoty(), name)
        // For a url whose hash is H, the zip is saved as giftRoot/H/H.zip and unpacked into
        // giftRoot/H beside it; a failed download is ignored.
        download(url, "${folder.absolutePath}/$name.zip", { task ->
            ZipUtils.unzipFile(task.path, folder.absolutePath)
        }, {})
    }

    @JvmStatic
    fun downloadMusic(url: String?, listener: DownloadMusicListener) {
        if (url.isNullOrEmpty()) {
            listener.onFailed("url is empty")
            return
        }
        val file = File(getMusicRootDirecoty(), Md5Util.md5(url) + ".mp3")
        // onSuccess gets the original url, not the file path; on failure the listener gets the
        // error message, which may be null.
        download(url, file.absolutePath, { listener.onSuccess(url) }, { listener.onFailed(it) })
    }

    /**
     * The saved file goes through the provider's watermark first when there is one; a video that
     * can't be fetched answers "".
     */
    @JvmStatic
    fun downloadShortVideo(url: String, call: CustomCallback, provider: IShortVideoEditProvider?) {
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
        val name = Md5Util.md5(url)
        val source = File(ApplicationDelegate.INSTANCE.cacheDir, "$name.mp4")
        // The file lands in cacheDir first; the Camera folder is created only after the download
        // has completed.
        download(url, source.absolutePath, {
            folder.mkdirs()
            val dest = File(folder, "$name.mp4")
            // With a provider, answering call is left to addWaterMark. Without one, the cache file
            // is copied over any existing dest and call gets the copy's path.
            if (provider != null) provider.addWaterMark(source.path, call, dest)
            else call.call(source.copyTo(dest, true).path)
        }, { call.call("") })
    }

    private fun download(url: String, path: String, done: (BaseDownloadTask) -> Unit, failed: (String?) -> Unit) {
        // setup runs before every download, so FileDownloader has the application context before
        // getImpl is called.
        FileDownloader.setup(ApplicationDelegate.INSTANCE)
        FileDownloader.getImpl().create(url)
            .setAutoRetryTimes(1)
            .setPath(path)
            .setListener(object : FileDownloadListener() {
                override fun completed(task: BaseDownloadTask) = done(task)
                override fun error(task: BaseDownloadTask?, e: Throwable?) = failed(e?.message)
                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
                override fun warn(task: BaseDownloadTask?) {}
            })
            .start()
    }
}
