/*
 * Hands a tapped list row to the activity's search controller as the chosen contact. The adapter's
 * item at that position must be a Contact, or the cast throws ClassCastException.
 */
package com.fenvovel.scout.module.onebox;

import android.view.View;
import android.widget.AdapterView;

import com.fenvovel.scout.data.vo.Contact;

final class OneboxItemClickListener implements AdapterView.OnItemClickListener {

    final OneboxActivity activity;

    OneboxItemClickListener(OneboxActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Contact selectedItem = (Contact)parent.getItemAtPosition(position);
        this.activity.commonSearchController.selectContact(selectedItem);
    }

}
