/*
 * Uploads images, audio and video to Qiniu storage through one UploadManager built in the object
 * initializer, and writes bitmaps to local files. Images go through uploadImages: each path is
 * compressed when large, put synchronously on an io thread with the token kept in shared
 * preferences, and results are delivered on the main thread. Paths refused with 401 are uploaded
 * again after freshQiniuToken stores a new token. Audio and video first fetch a per-file token
 * from the server API, then use the manager's asynchronous put. The save helpers differ only in
 * directory and image format.
 */
package cardiac.live.com.livecardiacandroid

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.text.TextUtils

import cardiac.live.com.livecardiacandroid.api.LocationApi
import cardiac.live.com.livecardiacandroid.bean.AudioTokenBean
import cardiac.live.com.livecardiacandroid.bean.SizeBean
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.net.RetrofitManager

import com.qiniu.android.common.FixedZone
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID

import org.json.JSONObject

import pushlish.tang.com.commonutils.BitmapUtils
import pushlish.tang.com.commonutils.TimeUtil
import pushlish.tang.com.commonutils.others.FileUtils
import pushlish.tang.com.commonutils.others.ScreenUtils

import timber.log.Timber

object UploadModule {

    /**
     * Nullable, but assigned in init before any method can run, so the !! uses below always find a
     * manager.
     */
    private var uploadManager: UploadManager? = null

    init {
        // With a 512 KB chunk size and a 1 MB threshold, a 3 MB file goes up in 6 chunks, while a
        // file under 1 MB goes up in a single request.
        val config = Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .zone(FixedZone.zone2)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build()

        uploadManager = UploadManager(config)
    }


    /**
     * Wraps one path in a one-item list and passes no complete callback. A null or empty url
     * returns at once without calling any callback.
     */
    fun uploadImage(module: String?, url: String?, process: (String) -> Unit, error: (String?) -> Unit, compressCall: ((String)->Unit)? = {}) {
        if (TextUtils.isEmpty(url))
            return
        val list = ArrayList<String>()
        list.add(url!!)
        // The wrapping lambda lets a null compressCall be forwarded as a non-null function.
        uploadImages(module,list,process,null,error, compressCall = { compressCall?.invoke(it)})
    }

    fun uploadAudio(localUrl:String?, process: (String) -> Unit, error: (String?) -> Unit) {
        // A random UUID gives each upload its own object key. Type 1 selects the audio token
        // request in uploadFile.
        uploadFile(1, "voice/transcoding/original/${UUID.randomUUID()}.amr",localUrl,process,error)
    }

    fun uploadVideo(localUrl:String?, process: (String) -> Unit, error: (String?) -> Unit) {
        uploadFile(2, "video/transcoding/original/${UUID.randomUUID()}.mp4",localUrl,process,error)
    }

    /**
     * type selects the token endpoint: 1 for audio and 2 for video. Any other value gives a null
     * body.
     */
    private fun uploadFile(type: Int = 1, fileName: String, localUrl:String?, process: (String) -> Unit, error: (String?) -> Unit) {
        Observable.just(fileName)
                .map {
                    // execute() blocks until the token arrives. subscribeOn moves this map onto an
                    // io thread, so the main thread does not wait.
                    val apiStore = RetrofitManager.retrofit.create(LocationApi::class.java)
                    val responseBody: AudioTokenBean? = when (type) {
                        1 -> {
                            apiStore.getAudioToken(it).execute().body()
                        }
                        2 -> {
                            apiStore.getVideoToken(it).execute().body()
                        }
                        else -> {
                            null
                        }
                    }
                    Timber.tag("TAG").d("打印字符串" + (responseBody?.toString()))
                    // RxJava 2 does not allow a mapper to return null. A null body therefore
                    // reaches the error callback, not the upload.
                    responseBody
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.tag("TAG").d("源文件地址:$fileName")
                    val key = fileName
                    // On success, process receives this transcoding URL from the token response,
                    // not the upload key.
                    val serverFileName = it?.data?.transcodingUrl
                    val file = File(localUrl)
                    val size = FileUtils.getFileLength(file)
                    // Integer division truncates the size, so a 1.5 MB file is logged as 1m.
                    Timber.tag("TAG").d("打印上传文件大小:${size / 1024 / 1024}m")
                    // put returns at once. The library calls complete later with the outcome.
                    uploadManager!!.put(file, key, it?.data?.token, object : UpCompletionHandler {
                        override fun complete(key: String?, info: ResponseInfo?, response: JSONObject?) {
                            Timber.tag("TAG").d("打印上传结果key:$key" + "   info:$response")
                            Timber.tag("TAG").d("打印上传结果的statusCode:" + info?.statusCode)
                            // Any status other than 200 is reported through process as an empty
                            // string. error is reached only when the token request fails.
                            if (info?.statusCode == 200)
                                process(serverFileName ?: "")
                            else
                                process("")
                            Timber.tag("TAG").d("打印上传结果:$it")
                        }
                    }, null)
                },{
                    error(it.message)
                    Timber.tag("TAG").d("打印上传错误结果:$it")
                },{
                    Timber.tag("TAG").d("打印上传完成")
                })
    }

    /**
     * Images are compressed and uploaded one after another. process receives each stored key, and
     * complete fires only after any expired-token retries have also finished.
     */
    fun uploadImages(module: String?, beanList: List<String>, process: (String) -> Unit, complete: (() -> Unit)?, error: (String?) -> Unit,compressCall:((String)->Unit)? = {}) {
        // The token is read once per call. The retry call reads it again and so picks up the token
        // stored by freshQiniuToken.
        val token = sharePrefrences.getString("qiniu_token", "YOUR_QINIU_UPLOAD_TOKEN")
        // Images refused for an expired token; only these go up again after the refresh.
        val expired = ArrayList<String>()
        // fromIterable emits the paths in list order, and map runs them serially, so at most one
        // upload is in flight per call.
        Observable.just(beanList)
                .flatMap {
                    Observable.fromIterable(it)
                }
                .map {
                    // A new key is generated for every attempt, so a retried image gets a
                    // different key than its refused attempt.
                    val key = generateKey(module)
                    // also returns the ResponseInfo unchanged and only records the source path
                    // when the server answers 401.
                    compressAndUpload(it, key, token, { compressCall?.invoke(it) }).also { info -> if (info?.statusCode == 401) expired.add(it) }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val response = it?.response
                    Timber.tag("TAG").d("打印上传结果的statusCode:" + it!!.statusCode)
                    // An item refused with 401 is kept in expired and goes up again at the end.
                    if (it.statusCode == 401) {
                        Timber.tag("TAG").d("token过期了")
                    } else
                        process(response!!.getString("key"))
                    Timber.tag("TAG").d("打印上传结果:$it")
                }, {
                    error(it.message)
                    Timber.tag("TAG").d("打印上传错误结果:$it")
                }, {
                    // Fires once this subscription has handled every item. Items refused for an
                    // expired token are uploaded again after a refresh, and complete waits for them.
                    if (expired.isEmpty()) complete?.invoke()
                    else freshQiniuToken({ uploadImages(module, expired, process, complete, error, compressCall) }, error)
                    Timber.tag("TAG").d("打印上传完成")
                })
    }

    /**
     * Fetches a new upload token, stores it, and only then runs call. A request error or a non-200
     * status reaches error instead.
     */
    fun freshQiniuToken(call: () -> Unit, error: (String?) -> Unit) {
        val apiStore = RetrofitManager.retrofit.create(LocationApi::class.java)
        apiStore.refreshQiniuToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.statusCode == 200) {
                        // commit writes synchronously, so the retry started by call() reads the
                        // new token.
                        sharePrefrences.edit().putString("qiniu_token", response.data).commit()
                        Timber.tag("TAG").d("七牛token更新成功")
                        // Only a 200 reaches call(); any other status or a request error reaches error.
                        call()
                    } else {
                        Timber.tag("TAG").e("刷新七牛token失败:${response.statusCode}")
                        error(response.message)
                    }
                }, {
                    Timber.tag("TAG").e("刷新七牛token:${it.message}")
                    error(it.message)
                })

    }

    /**
     * Blocks on syncPut and returns the library's result. It must run off the main thread, as
     * uploadImages arranges.
     */
    private fun compressAndUpload(path: String, key: String, token: String?, compressCall: ((String) -> Unit)? = {}): ResponseInfo? {
        val savePath: File?
        if (isompress(path)) {
            val bitmap = BitmapUtils.compressBySize(path,
                    ScreenUtils.getScreenWidth(ApplicationDelegate.INSTANCE), ScreenUtils.getScreenHeight(ApplicationDelegate.INSTANCE))
            savePath = saveFile(bitmap, 100)
            if (bitmap != null && !bitmap.isRecycled) {
                // Once the pixels have been written to the file, the bitmap is no longer needed.
                bitmap.recycle()
            }
            compressCall?.invoke(savePath!!.getPath())
        } else {
            compressCall?.invoke(path)
            savePath = File(path)
        }
        return uploadManager!!.syncPut(savePath, key, token, null)
    }

    /**
     * Saves the bitmap, decodes that file back scaled toward the target size, saves again, and
     * returns the second path. The first file is left on disk.
     */
    fun compressSave(bitmap: Bitmap, targetWidth: Int, targetHeight: Int): String {
        val path = saveFile(bitmap, 100).path
        val compressBitmap = BitmapUtils.compressBySize(path,
                targetWidth,
                targetHeight)
        val newPath = saveFile(compressBitmap, 100).path
        return newPath
    }

    /**
     * Writes PNG data to a time-named file in the external storage root.
     */
    fun savePicture(bitmap: Bitmap): File? {
        return saveOriginalFile(bitmap, 100)
    }

    /**
     * Writes PNG data under the app's external files directory, in svCovers.
     */
    fun saveAppPicture(bitmap: Bitmap): File? {
        return saveAppLocalFile(bitmap, 100)
    }

    private fun generateKey(module: String?): String {
        // For example, module "avatar" and stored id "42" give "avatar/42/img/<uuid>.png".
        val key = module + "/${sharePrefrences.getString("id", "")}/img/" + UUID.randomUUID() + ".png"
        Timber.tag("TAG").d("打印这个key:" + key)
        return key
    }


    /**
     * inJustDecodeBounds reads only the header, so no pixels are allocated. An empty path returns
     * an unfilled SizeBean, and a file that cannot be decoded leaves -1 in outWidth and outHeight.
     */
    fun parsePicSize(localUrl: String?): SizeBean {
        val bean = SizeBean()
        if (TextUtils.isEmpty(localUrl))
            return bean
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(localUrl, opts)
        bean.width = opts.outWidth
        bean.height = opts.outHeight
        return bean
    }

    // 文件不小于1000K时需要压缩
    private fun isompress(path: String?): Boolean {
        var isYsc = false
        if (path != null && path != "") {
            val file = File(path)
            val fis = FileInputStream(file)
            // The threshold is 1000 × 1024 = 1,024,000 bytes. A file of 1,023,999 bytes gives 999
            // and is uploaded as it is.
            if (fis.available() / 1024 >= 1000) {
                isYsc = true
            }
        }
        return isYsc
    }

    private fun compressImage(bitmap: Bitmap): Bitmap? {
        val baos = ByteArrayOutputStream()
        var options = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)

        // Re-encodes at quality 100, then 90, 80 and so on until the JPEG is at most 150 KB. The
        // result is then decoded into a new bitmap.
        while (baos.toByteArray().size / 1024 > 150) {
            baos.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
            options -= 10
        }
        val isBm = ByteArrayInputStream(baos.toByteArray())
        return BitmapFactory.decodeStream(isBm, null, null)
    }

    private fun saveFile(bm: Bitmap?, size: Int): File {
        // The file is placed in the external storage root, and its name comes from
        // TimeUtil.nowTime.
        val filePath = Environment.getExternalStorageDirectory().path + File.separator + "live" + TimeUtil.nowTime + ".jpg"
        val myCaptureFile = File(filePath)
        val bos = BufferedOutputStream(FileOutputStream(myCaptureFile))
        // size is the JPEG quality from 0 to 100. Every caller here passes 100.
        bm!!.compress(Bitmap.CompressFormat.JPEG, size, bos)
        val fis = FileInputStream(myCaptureFile)
        // The size is measured from a second stream opened on the file just written.
        val fileSize = fis.available() / 1024
        if (Build.VERSION.SDK_INT >= 12) {
            Timber.tag("TAG").d("压缩后：大小" + fileSize + "K，宽：" + bm.width + "，高：" + bm.height)
        } else {
            Timber.tag("TAG").d("压缩后：大小" + fileSize + "K，宽：" + bm.width + "，高：" + bm.height)
        }
        bos.flush()
        bos.close()
        return myCaptureFile
    }

    private fun saveAppLocalFile(bm: Bitmap?, size: Int): File {
        val sdcardPath = ApplicationDelegate.INSTANCE.getExternalFilesDir(null)
        val filePath = sdcardPath.path + File.separator + "svCovers" + File.separator + "live" + TimeUtil.nowTime + ".jpg"
        FileUtils.createOrExistsFile(filePath)
        val myCaptureFile = File(filePath)
        val bos = BufferedOutputStream(FileOutputStream(myCaptureFile))
        // PNG is lossless, so Android ignores the quality passed in size.
        bm!!.compress(Bitmap.CompressFormat.PNG, size, bos)
        val fis = FileInputStream(myCaptureFile)
        val fileSize = fis.available() / 1024
        if (Build.VERSION.SDK_INT >= 12) {
            Timber.tag("TAG").d("压缩后：大小" + fileSize + "K，宽：" + bm.width + "，高：" + bm.height)
        } else {
            Timber.tag("TAG").d("压缩后：大小" + fileSize + "K，宽：" + bm.width + "，高：" + bm.height)
        }
        bos.flush()
        bos.close()
        return myCaptureFile
    }

    /**
     * Uses the same path scheme as saveFile, but writes PNG data, for which the quality value has
     * no effect.
     */
    private fun saveOriginalFile(bm: Bitmap?, size: Int): File? {
        val filePath = Environment.getExternalStorageDirectory().path + File.separator + "live" + TimeUtil.nowTime + ".jpg"
        val myCaptureFile = File(filePath)
        val bos = BufferedOutputStream(FileOutputStream(myCaptureFile))
        bm!!.compress(Bitmap.CompressFormat.PNG, size, bos)
        val fis = FileInputStream(myCaptureFile)
        val fileSize = fis.available() / 1024
        if (Build.VERSION.SDK_INT >= 12) {
            Timber.tag("TAG").d("压缩后：大小" + fileSize + "K，宽：" + bm.width + "，高：" + bm.height)
        } else {
            Timber.tag("TAG").d("压缩后：大小" + fileSize + "K，宽：" + bm.width + "，高：" + bm.height)
        }
        bos.flush()
        bos.close()
        return myCaptureFile
    }


}
