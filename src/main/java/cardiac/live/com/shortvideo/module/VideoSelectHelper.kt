/*
 * Lets an Activity pick a video from external media, reads the chosen item's path and duration,
 * and then either passes the path to the callback or shows a hint. The host calls chooseVideo and
 * must then forward its own onActivityResult here, where results carrying any other request code
 * are ignored. Whether a duration is allowed is decided by limitCall, and every duration is
 * accepted while limitCall is unset.
 */
package cardiac.live.com.shortvideo.module

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import java.util.Random

import timber.log.Timber

class VideoSelectHelper(private var activity: Activity) {
    /**
     * Receives the MediaStore DURATION value, which is in milliseconds, and returns true to accept
     * the video.
     */
    var limitCall: ((duration: Int) -> Boolean)? = null

    /**
     * Message shown when limitCall rejects a video; when it is null or empty, nothing is shown.
     */
    var limitHint: String? = null

    /**
     * Drawn once per helper in the range 7000 to 7099, so onActivityResult only handles this
     * instance's pick.
     */
    private val RADOM_CODE = Random().nextInt(100) + 7000;

    private var call: ((String) -> Unit)? = null

    fun chooseVideo() {
        val openAlbumIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        activity.startActivityForResult(openAlbumIntent, RADOM_CODE)
    }


    fun setCallback(callback: (String) -> Unit) {
        this.call = callback
    }


    fun isFixed(duration: Int): Boolean {
        if (limitCall != null) {
            return limitCall?.invoke(duration) ?: true
        }
        return true
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RADOM_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val selectedVideo = data?.data

                val cursor =
                    activity.contentResolver.query(
                        selectedVideo,
                        null,
                        null,
                        null,
                        null
                    )
                if (cursor != null) {
                    // The finally block closes the cursor even when a column lookup throws.
                    try {
                    if (cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws IllegalArgumentException if the provider
                        // lacks a column, which ends handling without calling the callback.
                        val id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                        val title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE))
                        val filePath =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))

                        val duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                        val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))

                        // For example, with limitCall set to { it <= 15000 }, a 20000 ms video
                        // goes to the hint branch and the path callback is not called.
                        if (isFixed(duration)) {
                            call?.invoke(filePath)
                        } else {
                            if (!limitHint.isNullOrEmpty()) {
                                val hint = limitHint
                                if (!hint.isNullOrEmpty()) {
                                    // A hint that contains "509" together with "http" or "https",
                                    // with the scheme matched case-insensitively, is not shown.
                                    if (hint.contains("509") && (hint.contains("https", true) || hint.contains(
                                            "http",
                                            true
                                        ))
                                    ) {
                                        // 是509的链接，不提示
                                    } else {
                                        // 不是509的链接，提示信息
                                        val tempActivity=ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                                        // The toast goes to ApplicationDelegate's current
                                        // foreground activity, not to the helper's own activity,
                                        // and is skipped when there is none.
                                        if(tempActivity!=null) {
                                            ToastUtils.showToast(
                                                tempActivity,
                                                hint
                                            )
                                        }
                                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + null)
                                    }
                                }
                            }
                        }
                    }
                    } finally {
                    cursor.close()
                    }
                }
            }
        }
    }
}
