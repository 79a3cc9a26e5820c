/*
 * Holds one pending piece (its text, colour and size) and writes it into the builder only when the
 * next append or create comes. So each setter styles the piece still pending, and a piece's style
 * never carries over to the next one.
 */
package cardiac.live.com.livecardiacandroid.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: each setter styles the text of the last append.
 */
public final class SpanUtils {
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private CharSequence mText = "";
    private Integer mForegroundColor;
    /**
     * -1 marks "no size set", so applyLast adds no size span for that piece.
     */
    private int mFontSize = -1;
    private boolean mFontSizeIsSp;

    public SpanUtils append(CharSequence text) {
        applyLast();
        mText = text;
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        mForegroundColor = color;
        return this;
    }

    /**
     * isSp is handed to AbsoluteSizeSpan as its dip flag: true reads size as dp, false as pixels.
     */
    public SpanUtils setFontSize(int size, boolean isSp) {
        mFontSize = size;
        mFontSizeIsSp = isSp;
        return this;
    }

    public SpannableStringBuilder create() {
        applyLast();
        return mBuilder;
    }

    /**
     * The spans cover exactly the piece just appended: with 5 characters already built and "abc"
     * pending, both run from 5 to 8. The reset after them keeps the style from spilling into the
     * next piece.
     */
    private void applyLast() {
        int start = mBuilder.length();
        mBuilder.append(mText);
        int end = mBuilder.length();
        if (mForegroundColor != null) {
            mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (mFontSize != -1) {
            mBuilder.setSpan(new AbsoluteSizeSpan(mFontSize, mFontSizeIsSp), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mText = "";
        mForegroundColor = null;
        mFontSize = -1;
    }
}
