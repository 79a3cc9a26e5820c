/*
 * Appends straight into the builder and remembers where the last piece starts. Each setter lays a
 * span from there to the current end, so several setters stack on one piece.
 */
package cardiac.live.com.livecardiacandroid.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

/**
 * Builds styled text piece by piece: append starts a piece, the setters style the last piece.
 */
class SpanUtils {
    private val mBuilder = SpannableStringBuilder()
    private var mStart = 0

    fun append(text: CharSequence): SpanUtils {
        mStart = mBuilder.length
        mBuilder.append(text)
        return this
    }

    fun setForegroundColor(color: Int): SpanUtils = span(ForegroundColorSpan(color))

    /**
     * isDp is passed as AbsoluteSizeSpan's dip flag.
     */
    fun setFontSize(size: Int, isDp: Boolean): SpanUtils = span(AbsoluteSizeSpan(size, isDp))

    /**
     * Returns the live builder, not a copy: later appends change text already handed out.
     */
    fun create(): CharSequence = mBuilder

    private fun span(what: Any): SpanUtils {
        mBuilder.setSpan(what, mStart, mBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}
