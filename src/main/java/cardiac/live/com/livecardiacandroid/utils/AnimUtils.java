/*
 * Loads the gift enter and exit view animations from XML resources, one static method each, and
 * casts each result to a concrete animation type.
 */
package cardiac.live.com.livecardiacandroid.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import cardiac.live.com.baseconfig.R;

public class AnimUtils {

    public static Animation getInAnimation(Context context) {
        // The cast fails with ClassCastException unless the root element of gift_in is a
        // translate.
        TranslateAnimation inAnim = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);
        return inAnim;
    }

    public static AnimationSet getOutAnimation(Context context) {
        AnimationSet outAnim = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.gift_out);
        return outAnim;
    }
}
