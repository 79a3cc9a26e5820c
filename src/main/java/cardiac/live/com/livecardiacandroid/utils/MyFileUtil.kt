/*
 * Builds the file, log, image and media folder paths under basePath on external storage, and
 * createOrExistsDir creates all four.
 */
package cardiac.live.com.livecardiacandroid.utils

import android.os.Environment

import pushlish.tang.com.commonutils.others.FileUtils

object MyFileUtil {

    /**
     * Read once, when the object is first used; the trailing slash lets the relative folder paths
     * be appended directly.
     */
    val sdPath = Environment.getExternalStorageDirectory().absolutePath + "/"

    val basePath = "99Friend/"

    val filePath = basePath + "file/"

    val logPath = basePath + "log/"

    val imagePath = basePath + "image/"

    val mediaPath = basePath + "media/"


    fun createOrExistsDir() {
        FileUtils.createOrExistsDir(sdPath + filePath)
        FileUtils.createOrExistsDir(sdPath + logPath)
        FileUtils.createOrExistsDir(sdPath + imagePath)
        FileUtils.createOrExistsDir(sdPath + mediaPath)
    }
}
