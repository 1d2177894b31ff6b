package ui.overlay.controls.view.panel;

import android.view.View;

import ui.overlay.controls.view.panel.animation.FadeAnimator;
import ui.overlay.controls.view.visibility.VisibilityController;

/**
 * Overlay control panel: a tap on the panel fades it, the menu button shows or hides its content,
 * and the primary and secondary buttons call their own listeners.
 */
public class ControlPanel {

    public final FadeAnimator fadeAnimator;
    public final VisibilityController visibilityController;
    public boolean shown;
    public final View primaryButton, secondaryButton;
    public View.OnClickListener primaryClickListener, secondaryClickListener;

    public ControlPanel(View panel, View menuButton, View content, View primaryButton, View secondaryButton) {
        this.fadeAnimator = new FadeAnimator(panel);
        this.visibilityController = new VisibilityController(this, content);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.shown = content.getVisibility() == View.VISIBLE;
        panel.setOnClickListener(new DispatchingClickListener(0, this));
        menuButton.setOnClickListener(new DispatchingClickListener(1, this));
        primaryButton.setOnClickListener(new DispatchingClickListener(2, this));
        secondaryButton.setOnClickListener(new DispatchingClickListener(3, this));
    }
}
