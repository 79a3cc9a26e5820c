/*
 * Writes every Timber log call to releaseLog.txt in a liveLogs folder on external storage. It
 * passes the call on to the console only when NetConstant.openReleaseLog() returns true. Each
 * entry holds the current time, a "--release--" marker, the tag, an arrow and the message, then a
 * blank line. The file is reopened in append mode for each entry and closed afterwards.
 */
package cardiac.live.com.livecardiacandroid.model

import android.os.Environment
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import pushlish.tang.com.commonutils.TimeUtil
import pushlish.tang.com.commonutils.others.FileUtils
import timber.log.Timber
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter

@Suppress("SameParameterValue")
class LogSaveFileTree : Timber.DebugTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {

        // The console output is switched by this flag, but the file write below runs whatever the
        // flag returns.
        if (NetConstant.openReleaseLog()) {
            super.log(priority, tag, message, t)
        }
        // Only the tag and message are saved, so a throwable passed to log never reaches the file.
        writeLog(tag, message)
    }

    /**
     * A null tag is appended by StringBuilder as the text "null".
     */
    private fun writeLog(tag: String?, message: String) {

        val builder = StringBuilder()
        builder.append(TimeUtil.getNowDate())
                .append(" :  ")
                .append("--release--")
                .append("  ")
                .append(tag)
                .append(" ")
                .append("--->")
                .append("  ")
                .append(message)
                .append("\n")
                .append("\n")

        var writer: BufferedWriter? = null
        try {
            val path = "${Environment.getExternalStorageDirectory()}${File.separator}liveLogs${File.separator}releaseLog.txt"
            FileUtils.createOrExistsFile(path)
            val defaultFile = File(path)
            // The true flag opens the file in append mode, so each entry is added after the
            // earlier ones.
            val fos = FileOutputStream(defaultFile, true)
            val osw = OutputStreamWriter(fos)
            writer = BufferedWriter(osw)
            writer!!.write(builder.toString())
        } catch (e: Exception) {
            // Any failure while creating, opening or writing the file is printed here and not
            // rethrown to the code that logged.
            e.printStackTrace()
        } finally {
            try {
                if (writer != null) {
                    // Closing flushes the buffer; if the file failed to open, writer stays null
                    // and nothing is closed.
                    writer.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

    }
}
