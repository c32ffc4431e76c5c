package pig;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Shakes a view sideways to draw the eye to it, e.g. an agreement box still unchecked.
 */
public abstract class ShakeAnimator {

    public static void shake(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, 20, -20, 15, -15, 8, -8, 0);
        animator.setDuration(500);
        animator.start();
    }
}
