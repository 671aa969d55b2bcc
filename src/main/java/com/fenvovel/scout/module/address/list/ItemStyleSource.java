/*
 * Adapters implement this so the fast scroller can fill in the text of its bubble.
 */
package com.fenvovel.scout.module.address.list;

/**
 * Gives the fast-scroll bubble its text for a list position.
 */
interface ItemStyleSource {

    String getSectionText(int position);

    /**
     * Falls back to the section text, so implementers only need to supply getSectionText.
     */
    default String getSectionLabel(int position) {
        return getSectionText(position);
    }
}
