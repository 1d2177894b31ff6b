package ui.overlay.controls.view.panel;

import android.view.View;

import ui.overlay.controls.view.panel.animation.FadeAnimator;
import ui.overlay.controls.view.visibility.VisibilityController;

public final class DispatchingClickListener implements View.OnClickListener {
    // Selects which of the panel's actions this listener performs.
    public final int mode;
    /**
     * Every handled mode casts this to ControlPanel, so any other type fails with
     * ClassCastException on click.
     */
    public final Object target;

    public DispatchingClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                FadeAnimator animator = ((ControlPanel)target).fadeAnimator;
                // Fades toward the opposite of the animator's current shown state.
                animator.animateTo(animator.shown ? 0.0F : 1.0F);
                return;
            }
            case 1: {
                ControlPanel panel = (ControlPanel)target;
                if (panel.shown) {
                    panel.visibilityController.hide();
                    return;
                } else {
                    panel.visibilityController.show();
                    return;
                }
            }
            case 2: {
                ControlPanel panel = (ControlPanel)target;
                // Passes the panel's own button rather than the clicked view, so the delegate sees
                // the primary button as the source.
                panel.primaryClickListener.onClick(panel.primaryButton);
                return;
            }
            case 3: {
                ControlPanel panel = (ControlPanel)target;
                panel.secondaryClickListener.onClick(panel.secondaryButton);
                return;
            }
        }
        // Any mode outside 0 to 3 ends here, and throwing null raises a NullPointerException.
        throw null;
    }
}
