/*
 * Forwards each frame of a ValueAnimator to a Lottie animation view by setting the view's progress
 * to the animator's current value. Every mode takes the same path.
 */
package app.editor;

import android.animation.ValueAnimator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {


    public final int mode;
    public final View animationView;
    public final Object owner;

    /**
     * The view is kept as a plain View and cast back to LottieAnimationView on each update.
     */
    public ProgressUpdateListener(Object owner, LottieAnimationView animationView, int mode) {
        this.mode = mode;

        this.owner = owner;
        this.animationView = animationView;

    }


    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {

        switch (this.mode) {
            // The animated value is cast to Float, so the animator must produce float values, for
            // example from ValueAnimator.ofFloat; an int animator would throw ClassCastException
            // here.
            case 0:

                ((LottieAnimationView) this.animationView).setProgress(((Float) animator.getAnimatedValue()).floatValue());

                break;


            case 1:

                ((LottieAnimationView) this.animationView).setProgress(((Float) animator.getAnimatedValue()).floatValue());

                break;
            case 2:

                ((LottieAnimationView) this.animationView).setProgress(((Float) animator.getAnimatedValue()).floatValue());

                break;


            default:

                ((LottieAnimationView) this.animationView).setProgress(((Float) animator.getAnimatedValue()).floatValue());

                break;
        }

    }



}
