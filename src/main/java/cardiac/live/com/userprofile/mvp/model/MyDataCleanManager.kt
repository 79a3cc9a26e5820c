/*
 * Measures and clears the app's internal cache directory and, when one exists, its external cache
 * directory. getTotalCacheSize walks both trees and formats the total; clearAllCache deletes what
 * they contain.
 */
package cardiac.live.com.userprofile.mvp.model

import android.content.Context
import java.io.File
import java.math.BigDecimal

/**
 * Size and clearing of the app's cache directories (internal and external).
 */
object MyDataCleanManager {

    /**
     * Adds the byte sizes of both cache trees, then formats them; for example a total of 5,242,880
     * bytes yields "5.00MB".
     */
    fun getTotalCacheSize(context: Context): String =
        getFormatSize(cacheDirs(context).sumOf { folderSize(it) }.toDouble())

    fun clearAllCache(context: Context) {
        // Deletes each child but not the cache directories themselves, so the directories stay in
        // place for later writes.
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    /**
     * externalCacheDir can be null, for example when external storage is unavailable;
     * listOfNotNull drops it so only the internal directory is used.
     */
    private fun cacheDirs(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)

    /**
     * Recurses into directories; a null listFiles result counts as 0, and a plain file counts its
     * length.
     */
    private fun folderSize(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { folderSize(it) } ?: 0L else file.length()

    /** e.g. "0.0B", "12.50KB", "3.20MB". */
    private fun getFormatSize(size: Double): String {
        val units = listOf("KB", "MB", "GB", "TB")
        var value = size / 1024
        if (value < 1) return "${size}B"
        for (unit in units) {
            // Stops at the first unit under 1024, or at TB however large the value, so sizes never
            // go past TB.
            if (value < 1024 || unit == units.last()) {
                // Rounds half up to two decimals; toPlainString avoids exponent notation.
                return BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + unit
            }
            value /= 1024
        }
        return "${size}B"
    }
}
