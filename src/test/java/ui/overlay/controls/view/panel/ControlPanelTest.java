package ui.overlay.controls.view.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.pridenia.coppergate.Blank;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class ControlPanelTest {

    @Test
    public void panelViewsDispatchToTheirActions() {
        Activity context = Robolectric.buildActivity(Blank.class).setup().get();
        View panelView = new View(context), menu = new View(context), content = new View(context);
        View primary = new View(context), secondary = new View(context);
        context.setContentView(panelView);
        ControlPanel panel = new ControlPanel(panelView, menu, content, primary, secondary);
        List<View> clicked = new ArrayList<>();
        panel.primaryClickListener = clicked::add;
        panel.secondaryClickListener = clicked::add;

        panelView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0f, panelView.getAlpha(), 0f);
        panelView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1f, panelView.getAlpha(), 0f);

        assertTrue(panel.shown);
        menu.performClick();
        assertFalse(panel.shown);
        assertEquals(View.GONE, content.getVisibility());
        menu.performClick();
        assertEquals(View.VISIBLE, content.getVisibility());

        primary.performClick();
        secondary.performClick();
        assertEquals(List.of(primary, secondary), clicked);

        assertThrows(NullPointerException.class, () -> new DispatchingClickListener(4, panel).onClick(panelView));
    }
}
