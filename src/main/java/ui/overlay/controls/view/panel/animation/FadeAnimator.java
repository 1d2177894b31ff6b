package ui.overlay.controls.view.panel.animation;

import android.view.View;

/**
 * Fades its view to a given alpha; shown tells whether it was last faded in.
 */
public class FadeAnimator {

    public final View view;
    public boolean shown = true;

    public FadeAnimator(View view) {
        this.view = view;
    }

    public void animateTo(float alpha) {
        shown = alpha > 0.0F;
        view.animate().alpha(alpha).setDuration(300L);
    }
}
