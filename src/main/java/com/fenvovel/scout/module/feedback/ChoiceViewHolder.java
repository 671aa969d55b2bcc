/*
 * Caches a row's checked text view so reused rows skip view lookups.
 */
package com.fenvovel.scout.module.feedback;

import android.widget.CheckedTextView;

final class ChoiceViewHolder {
	CheckedTextView checkedView;
}
