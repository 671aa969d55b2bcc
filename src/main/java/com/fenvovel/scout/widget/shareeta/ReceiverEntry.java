/*
 * Holds one suggestion or chip: a contact, a typed number, or a group with its members. equals
 * compares only label and number, so the contains() checks in ContactFilter treat such pairs as
 * duplicates.
 */
package com.fenvovel.scout.widget.shareeta;

import android.graphics.Bitmap;

import com.fenvovel.scout.data.vo.PhoneType;

import java.util.ArrayList;

public final class ReceiverEntry {
    public Bitmap bitmap;
    public String fullText;
    public boolean isGroup;
    public ArrayList<ReceiverEntry> members = new ArrayList();
    public String number;
    public String label;
    public String aliases;
    public PhoneType phoneType;

    public final boolean equals(Object o) {
        return (o instanceof ReceiverEntry) && this.label.equals(((ReceiverEntry) o).label) && this.number.equals(((ReceiverEntry) o).number);
    }
}
