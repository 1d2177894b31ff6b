/*
 * On an item click, passes the owner's adapter item at that position, with the position, to
 * owner.listener.select, then dismisses the owner's dialog.
 */
package app.ui.res;

import android.view.View;
import android.widget.AdapterView;

public class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final ItemPickerDialog owner;

    public DialogItemClickListener(ItemPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.owner.listener.select(this.owner.adapter.getItem(position), position);
        this.owner.getDialog().dismiss();
    }
}
