/*
 * Builds share-ETA suggestions for SuggestAdapter. performFiltering, run by the Filter framework
 * off the UI thread, turns each cached group of several contacts into a group entry plus
 * per-member entries. It keeps those whose text contains the query, then appends phone-number
 * search hits. publishResults, on the UI thread, swaps the list into the adapter, whose observer
 * mirrors it into the container for findContact.
 */
package com.fenvovel.scout.widget.shareeta;

import android.widget.Filter;

import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.ContactGroup;
import com.fenvovel.scout.data.store.ContactsCache;
import com.fenvovel.scout.data.vo.Contact;
import com.fenvovel.scout.module.address.contact.ContactSearcher;
import com.fenvovel.scout.module.address.contact.SearchType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class ContactFilter extends Filter {
    final SuggestAdapter adapter;

    ContactFilter(SuggestAdapter adapter) {
        this.adapter = adapter;
    }

    protected final FilterResults performFiltering(CharSequence queryText) {
        int trimSize;
        ReceiverEntry groupEntry;
        // Null becomes an empty query; the trimmed form drives the substring test below.
        String query = queryText == null ? "" : queryText.toString().trim();
        ArrayList<ReceiverEntry> phoneMatches = new ArrayList();
        ArrayList<ContactGroup> contactGroups = ContactsCache.getInstance().getGroups();
        List<Contact> matchingContacts = new ArrayList();
        List<ReceiverEntry> contacts = new ArrayList();
        // The phone search runs only for a non-blank query; otherwise it contributes no hits.
        if (query.trim().length() > 0) {
            matchingContacts = ContactSearcher.searchContacts(ContextManager.getInstance().getAppInfo().application.getContentResolver(), query, SearchType.phoneNumber);
        }
        trimSize = 0;
        for (ContactGroup group : contactGroups) {
            groupEntry = new ReceiverEntry();
            String label = "";
            String fullText = "";
            String number = "";
            for (int i = 0; i < group.contacts.size(); i++) {
                Contact contact = group.contacts.get(i);
                // For members Ann 111 and Bo 222 the group gets label "Ann, Bo", number "111, 222"
                // and fullText "Ann 111 Bo 222".
                label = label + (i == 0 ? "" : ", ") + contact.nickname;
                number = number + (i == 0 ? "" : ", ") + contact.phoneNumber;
                fullText = fullText + (i == 0 ? "" : " ") + contact.nickname + " " + contact.phoneNumber;
                ReceiverEntry member = new ReceiverEntry();
                member.label = contact.nickname;
                member.number = contact.phoneNumber;
                member.bitmap = contact.photo;
                member.fullText = contact.nickname + " " + contact.phoneNumber;
                // A label and number pair already taken from another group is not repeated.
                if (!contacts.contains(member)) {
                    contacts.add(member);
                }
                groupEntry.members.add(member);
            }
            // Single-contact groups give no group entry, and trimSize caps group entries at ten.
            if (group.contacts.size() > 1) {
                groupEntry.label = label;
                groupEntry.fullText = fullText;
                groupEntry.number = number;
                groupEntry.isGroup = true;
                if (!phoneMatches.contains(groupEntry) && trimSize < 10) {
                    trimSize++;
                    phoneMatches.add(groupEntry);
                }
            }
        }
        phoneMatches.addAll(contacts);
        // The blank check uses the untrimmed text, so an all-space query arrives here with an
        // empty trimmed query, which every fullText contains, and nothing is removed. Otherwise
        // the match is a case-insensitive substring.
        if (!(queryText == null || queryText.length() == 0)) {
            Iterator<ReceiverEntry> it = phoneMatches.iterator();
            while (it.hasNext()) {
                if (!it.next().fullText.toLowerCase(Locale.US).contains(query.toLowerCase(Locale.US))) {
                    it.remove();
                }
            }
        }
        // Search hits are added after the substring filter, so it never removes them. Each number
        // is stripped of parentheses, dashes and spaces on the Contact itself, e.g. "(555)
        // 123-4567" becomes "5551234567".
        for (Contact c : matchingContacts) {
            groupEntry = new ReceiverEntry();
            groupEntry.label = c.nickname;
            c.setPhone(c.phoneNumber.replace("(", ""), c.phoneType);
            c.setPhone(c.phoneNumber.replace(")", ""), c.phoneType);
            c.setPhone(c.phoneNumber.replace("-", ""), c.phoneType);
            c.setPhone(c.phoneNumber.replace(" ", ""), c.phoneType);
            groupEntry.fullText = c.nickname + " " + c.phoneNumber;
            groupEntry.aliases = c.email;
            groupEntry.number = c.phoneNumber;
            groupEntry.phoneType = c.phoneType;
            if (!phoneMatches.contains(groupEntry)) {
                phoneMatches.add(groupEntry);
            }
        }
        FilterResults filterResults = new FilterResults();
        List arrayList = new ArrayList(phoneMatches);
        filterResults.values = arrayList;
        filterResults.count = arrayList.size();
        return filterResults;
    }

    protected final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // Either branch leaves the new list in the adapter, and both notifications reach
        // ContainerDataObserver.
        this.adapter.items = (List) filterResults.values;
        if (filterResults.count > 0) {
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter.notifyDataSetInvalidated();
        }
    }
}
