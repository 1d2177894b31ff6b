package app.ui.res;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Dialog listing its adapter's items; a click hands the item to the listener and closes the dialog.
 */
public class ItemPickerDialog extends DialogFragment {

    public interface Listener {
        void select(Object item, int position);
    }

    public ListAdapter adapter;
    public Listener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new DialogItemClickListener(this));
        return new AlertDialog.Builder(getActivity()).setView(list).create();
    }
}
