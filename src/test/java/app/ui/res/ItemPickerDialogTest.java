package app.ui.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pridenia.coppergate.Blank;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemPickerDialogTest {

    @Test
    public void pickedItemGoesToListenerAndDialogCloses() {
        Blank screen = Robolectric.buildActivity(Blank.class).setup().get();
        List<String> picked = new ArrayList<>();
        ItemPickerDialog picker = new ItemPickerDialog();
        picker.adapter = new ArrayAdapter<>(screen, android.R.layout.simple_list_item_1, new String[] {"Kerala", "Tamil Nadu"});
        picker.listener = (item, position) -> picked.add(position + ":" + item);
        picker.show(screen.getFragmentManager(), "picker");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        assertTrue(dialog.isShowing());

        ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        assertTrue(shadowOf(list).performItemClick(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1:Tamil Nadu]", picked.toString());
        assertFalse(dialog.isShowing());
    }
}
