/*
 * Maps numeric short-video error codes to user-facing toast messages, and renders a text string
 * into a small bitmap for use as a watermark. Both helpers live on one stateless object, so they
 * can be called from anywhere without setup. The toast path needs a Context. If that Context is
 * not an Activity, the toast goes to the application's current foreground Activity, when there is
 * one. The watermark path measures the text first and then sizes the bitmap to fit it, so
 * measuring must come before drawing.
 */
package cardiac.live.com.shortvideo.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.text.TextPaint

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import timber.log.Timber

/**
 * Holds no fields, so the two functions share no state and can be called in any order.
 */
object ShortVideoUtil {

    /**
     * @param errorCode 错误码
     */
    fun toastErrorCode(context: Context, errorCode: Int) {
        // Each listed code picks a fixed message, and any other code falls to the else branch.
        // Every branch then runs the same filter-then-show sequence. Adding a code means copying a
        // whole branch, and a copy that skips the filter or the fallback will behave differently
        // from the rest.
        when (errorCode) {
            4 -> {
                val msg = "摄像头配置错误"
                // Because && binds tighter than ||, this reads as "empty, or (contains 509 and
                // contains http/https in any case)". A matching message returns before any toast
                // is shown.
                if (msg.isEmpty() || msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))) {
                    return
                }
                // An Activity context is passed straight to ToastUtils. Any other Context, such as
                // the application or a service, goes through the fallback below.
                if (context is Activity) {
                    ToastUtils.showToast(context, msg)
                } else {
                    // The foreground Activity comes from the application delegate and may be null.
                    // Either the delegate instance or its foregroundActivity can be missing.
                    val baseActivity =
                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                    // When no foreground Activity is available, the let block is skipped and no
                    // toast is shown for this error.
                    baseActivity?.let {
                        ToastUtils.showToast(it, msg)
                    }
                    // Logs at error level every time the non-Activity route is taken, even when
                    // the fallback toast was shown.
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                }
            }
            5 -> {
                val msg = "麦克风配置错误"
                if (msg.isEmpty() || msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))) {
                    return
                }
                if (context is Activity) {
                    ToastUtils.showToast(context, msg)
                } else {
                    val baseActivity =
                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                    baseActivity?.let {
                        ToastUtils.showToast(it, msg)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                }
            }
            6 -> {
                val msg = "视频编码器启动失败"
                if (msg.isEmpty() || msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))) {
                    return
                }
                if (context is Activity) {
                    ToastUtils.showToast(context, msg)
                } else {
                    val baseActivity =
                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                    baseActivity?.let {
                        ToastUtils.showToast(it, msg)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                }
            }
            7 -> {
                val msg = "音频编码器启动失败"
                if (msg.isEmpty() || msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))) {
                    return
                }
                if (context is Activity) {
                    ToastUtils.showToast(context, msg)
                } else {
                    val baseActivity =
                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                    baseActivity?.let {
                        ToastUtils.showToast(it, msg)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                }
            }
            13 -> {
                val msg = "该文件没有视频信息！"
                if (msg.isEmpty() || msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))) {
                    return
                }
                if (context is Activity) {
                    ToastUtils.showToast(context, msg)
                } else {
                    val baseActivity =
                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                    baseActivity?.let {
                        ToastUtils.showToast(it, msg)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                }
            }
            14 -> {
                val msg = "源文件路径和目标路径不能相同！"
                if (msg.isEmpty() || msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))) {
                    return
                }
                if (context is Activity) {
                    ToastUtils.showToast(context, msg)
                } else {
                    val baseActivity =
                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                    baseActivity?.let {
                        ToastUtils.showToast(it, msg)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                }
            }
            15 -> {
                val msg = "手机内存不足，无法对该视频进行时光倒流！"
                if (msg.isEmpty() || msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))) {
                    return
                }
                if (context is Activity) {
                    ToastUtils.showToast(context, msg)
                } else {
                    val baseActivity =
                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                    baseActivity?.let {
                        ToastUtils.showToast(it, msg)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                }
            }
            16 -> {
                val msg = "当前机型暂不支持该功能"
                if (msg.isEmpty() || msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))) {
                    return
                }
                if (context is Activity) {
                    ToastUtils.showToast(context, msg)
                } else {
                    val baseActivity =
                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                    baseActivity?.let {
                        ToastUtils.showToast(it, msg)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                }
            }
            17 -> {
                val msg = "视频解码器启动失败"
                if (msg.isEmpty() || msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))) {
                    return
                }
                if (context is Activity) {
                    ToastUtils.showToast(context, msg)
                } else {
                    val baseActivity =
                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                    baseActivity?.let {
                        ToastUtils.showToast(it, msg)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                }
            }
            18 -> {
                val msg = "MUXER 启动失败, 请检查视频格式"
                if (msg.isEmpty() || msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))) {
                    return
                }
                if (context is Activity) {
                    ToastUtils.showToast(context, msg)
                } else {
                    val baseActivity =
                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                    baseActivity?.let {
                        ToastUtils.showToast(it, msg)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                }
            }
            else -> {
                // The fallback message embeds the raw code, so an unlisted code such as 42 appears
                // as the prefix followed by 42. For a code like 509 the message contains "509" but
                // not "http", so the filter below still lets it through.
                val msg = "错误码： $errorCode"
                if (msg.isEmpty() || msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))) {
                    return
                }
                if (context is Activity) {
                    ToastUtils.showToast(context, msg)
                } else {
                    val baseActivity =
                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                    baseActivity?.let {
                        ToastUtils.showToast(it, msg)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                }
            }
        }

    }

    /**
     * Returns a bitmap just large enough for the measured text plus a 5 px margin on each side.
     * The context argument is not read.
     */
    fun createWaterMarkBitmap(context: Context, text: String?): Bitmap {
        val textPaint = TextPaint()
        textPaint.isAntiAlias = true
        // The colour is parsed from a hex string each call. The text size is in pixels, so the
        // output bitmap size does not scale with screen density.
        textPaint.color = Color.parseColor("#fc7274")
        textPaint.textSize = 40f
        val textRect = Rect()
        // text!! throws NullPointerException when text is null, so callers must pass a non-null
        // string despite the nullable type. getTextBounds fills textRect relative to the baseline,
        // so top is usually negative.
        textPaint.getTextBounds(text!!, 0, text.length, textRect)

        // Width and height are the bounds plus 10, giving 5 px on each side. For example, bounds
        // left=2, top=-30, right=100, bottom=8 give 98x38 text and a 108x48 bitmap. An empty
        // string yields zero-size bounds and a 10x10 bitmap.
        val waterMark = android.graphics.Bitmap.createBitmap(
            textRect.width() + 10,
            textRect.height() + 10, android.graphics.Bitmap.Config.ARGB_8888
        )
        val cv = android.graphics.Canvas(waterMark)
        // Offsets the text by its measured bounds so the glyphs sit inside the bitmap with 5 px
        // on each side. Pixels not drawn on keep the bitmap's initial fill.
        cv.drawText(text, 0, text.length, (5 - textRect.left).toFloat(), (5 - textRect.top).toFloat(), textPaint)
        // The caller owns the returned bitmap. It is ARGB_8888, so it keeps an alpha channel for
        // compositing over video frames.
        return waterMark
    }
}
