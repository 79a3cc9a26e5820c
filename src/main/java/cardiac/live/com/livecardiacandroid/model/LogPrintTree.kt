/*
 * Sends each Timber log call both to the standard debug output and to debugLog.txt in a liveLogs
 * folder on external storage. Each call builds one entry: the current time, a "--debug--" marker,
 * the tag, an arrow and the message, then a blank line. The file is opened in append mode and
 * closed on every call, so entries build up across calls. Write failures are only printed as stack
 * traces.
 */
package cardiac.live.com.livecardiacandroid.model

import android.os.Environment
import pushlish.tang.com.commonutils.TimeUtil
import pushlish.tang.com.commonutils.others.FileUtils
import timber.log.Timber
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter

class LogPrintTree : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // The console output goes first, so it still appears when the file write fails; the
        // throwable t reaches only this call, never the file.
        super.log(priority, tag, message, t)
        val builder = StringBuilder()
        builder.append(TimeUtil.getNowDate())
                .append(" :  ")
                .append("--debug--")
                .append("  ")
                .append(tag)
                .append(" ")
                .append("--->")
                .append("  ")
                .append(message)
                .append("\n")
                .append("\n")

        var defaultFile: File? = null
        var writer: BufferedWriter? = null
        try {
            val path = "${Environment.getExternalStorageDirectory()}${File.separator}liveLogs${File.separator}debugLog.txt"
            FileUtils.createOrExistsFile(path)
            defaultFile = File(path)
            // The true flag opens the file in append mode; without it each entry would replace the
            // file's earlier contents.
            val fos = FileOutputStream(defaultFile, true)
            val osw = OutputStreamWriter(fos)
            writer = BufferedWriter(osw)
            writer!!.write(builder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                if (writer != null) {
                    // Closing flushes the buffered text to the file, so without it the entry might
                    // never be written.
                    writer.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

}
