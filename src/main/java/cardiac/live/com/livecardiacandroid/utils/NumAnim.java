/*
 * Plays a short pop on a view, scaling it from 1.6 down to 1.0 on both axes over 400 ms; each new
 * start() ends the previous animation, so pops from one instance don't overlap.
 */
package cardiac.live.com.livecardiacandroid.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class NumAnim {

    private Animator lastAnimator = null;

    public void start(View target) {

        if (lastAnimator != null) {
            // Listeners are removed first so none fire, and end() snaps the old view to its final
            // 1.0 scale before the new set begins.
            lastAnimator.removeAllListeners();
            lastAnimator.end();
            lastAnimator.cancel();
        }
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(target, "scaleX", 1.6f, 1.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(target, "scaleY", 1.6f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        lastAnimator = animatorSet;
        animatorSet.setDuration(400);
        // The overshoot carries the scale briefly past 1.0, below normal size, before it settles.
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.playTogether(animator1, animator2);
        animatorSet.start();

    }
}
