/*
 * Subclasses the AndroidX FileProvider without overriding anything, so it behaves exactly as
 * FileProvider does.
 */
package cardiac.live.com.livecardiacandroid.provider

import androidx.core.content.FileProvider

class CustomFileProvider : FileProvider()
