package ui.overlay.controls.view.visibility;

import android.view.View;

import ui.overlay.controls.view.panel.ControlPanel;

/**
 * Shows or hides its view and records the state on the panel it belongs to.
 */
public class VisibilityController {

    public final ControlPanel panel;
    public final View view;

    public VisibilityController(ControlPanel panel, View view) {
        this.panel = panel;
        this.view = view;
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
        panel.shown = true;
    }

    public void hide() {
        view.setVisibility(View.GONE);
        panel.shown = false;
    }
}
