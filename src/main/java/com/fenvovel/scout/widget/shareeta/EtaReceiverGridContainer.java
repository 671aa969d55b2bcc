/*
 * Lays out chosen share-ETA receivers as ShareEtaReceiverView chips ahead of an autocomplete field
 * and turns typed or picked entries into chips. Text is committed when it ends in a space, comma
 * or semicolon, on Done or Enter, on focus loss (FocusChangeHandler), or by picking a suggestion.
 * Each path resolves it through findContact against the suggestions mirrored by
 * ContainerDataObserver, or else accepts it as a phone number. Deleting on an empty field removes
 * the last chip, and updateHint shows the invitation hint only while no chip or numeric text is
 * present. The field is looked up in onAttachedToWindow, and the handlers that use it rely on that
 * having run.
 */
package com.fenvovel.scout.widget.shareeta;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.address.contact.ContactSearcher;
import com.fenvovel.scout.util.DistanceFormatter;
import com.fenvovel.scout.widget.CompletionListener;
import com.fenvovel.scout.widget.ContainerLayout;
import com.fenvovel.scout.widget.TnAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EtaReceiverGridContainer extends ContainerLayout
        implements AdapterView.OnItemClickListener, View.OnClickListener, TextWatcher, View.OnKeyListener,
        CompletionListener, TextView.OnEditorActionListener {

    // Optional country code, optional area code (with or without parentheses), then digits with optional dashes.
    static final String PHONE_NUMBER_PATTERN = "^[+]?\\d{0,3}[-]?(\\(\\d{3}\\)[ ]?|\\d{3})?[-]?(\\d{3}[-]?)?\\d+$";

    /**
     * Found on first attach; chips are inserted just before it, so it stays after them among the
     * children.
     */
    TnAutoCompleteTextView autoCompleteView;
    private ReceiverListener listener;
    /**
     * Same list object as SuggestAdapter.items after each publish; null until the first filter
     * result.
     */
    List<ReceiverEntry> suggestions;
    /**
     * Text as it was before the latest edit; addReceiver and onKey reset it to empty.
     */
    private String pendingText = "";

    public EtaReceiverGridContainer(Context context) {
        super(context);
        init();
    }

    public EtaReceiverGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The container itself is clickable, so a tap on its empty area focuses the field and raises
     * the keyboard.
     */
    private void init() {
        setClickable(true);
        setOnClickListener(this);
    }

    public void setListener(ReceiverListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null guard wires the field only once, even if the view is attached again.
        if (autoCompleteView == null) {
            autoCompleteView = (TnAutoCompleteTextView) findViewById(R.id.shareEtaInviteAutoCompleteTextView);
            autoCompleteView.addTextChangedListener(this);
            autoCompleteView.setOnKeyListener(this);
            autoCompleteView.setTextCompletionListener(this);
            autoCompleteView.setOnItemClickListener(this);
            autoCompleteView.setOnClickListener(this);
            autoCompleteView.setClickable(true);
            autoCompleteView.setOnEditorActionListener(this);
            autoCompleteView.setAdapter(new SuggestAdapter(getContext()));
            // Registered after setAdapter so the observer watches the adapter that ContactFilter
            // fills.
            autoCompleteView.getAdapter().registerDataSetObserver(new ContainerDataObserver(this));
            autoCompleteView.setOnFocusChangeListener(new FocusChangeHandler(this));
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Recorded for onKey, which uses it to tell a delete that just emptied the field from one
        // pressed on an already empty field.
        this.pendingText = charSequence.toString();
    }

    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String rawEntry = charSequence.toString();
        // A trailing space, comma or semicolon commits the text before it, e.g. "Ann," is tried as
        // "Ann"; entries of two characters or fewer stay in the field.
        if (rawEntry.endsWith(" ") || rawEntry.endsWith(",") || rawEntry.endsWith(";")) {
            String entry = rawEntry.substring(0, rawEntry.length() - 1).trim();
            if (entry.length() > 2) {
                ReceiverEntry match = findContact(entry);
                // A known contact wins over the phone pattern; a typed number becomes a chip with
                // itself as both texts and a null photo lookup.
                if (match != null || entry.trim().matches(PHONE_NUMBER_PATTERN)) {
                    if (match != null) {
                        addReceiver(match.label, match.number, match.number);
                    } else {
                        addReceiver(entry, entry, null);
                    }
                    // This watcher is detached while clearing so setText does not re-enter this
                    // method.
                    this.autoCompleteView.removeTextChangedListener(this);
                    this.autoCompleteView.setText("");
                    this.autoCompleteView.addTextChangedListener(this);
                    requestInputFocus();
                }
                // Once the entry is longer than two characters this returns whether or not it was
                // committed, skipping the hint update below.
                return;
            }
        }
        // While the field holds number-like text the hint is re-evaluated, since updateHint counts
        // numeric pending text as a receiver.
        if (rawEntry.trim().matches(PHONE_NUMBER_PATTERN)) {
            updateHint();
        }
    }

    /**
     * Does nothing for a null or blank first argument. Otherwise the chip shows the first text in
     * both grid and popup and the second as the popup description, and every label and image
     * forwards clicks to the chip view.
     */
    public final void addReceiver(String email_or_phone, String name_or_number, String lookup) {
        if (email_or_phone != null && email_or_phone.trim().length() != 0) {
            this.pendingText = "";
            // lookup goes straight to the photo loader; the thumbnails change only when it returns
            // a bitmap.
            Bitmap bitmap = ContactSearcher.loadContactBitmap(getContext().getContentResolver(), lookup);
            // The chip takes the field's current index, pushing the field one place right, so
            // chips keep their entry order and the field stays last.
            int currentIndex = indexOfChild(this.autoCompleteView);
            ShareEtaReceiverView receiverView = new ShareEtaReceiverView(getContext());
            email_or_phone = email_or_phone.trim();
            name_or_number = name_or_number.trim();
            receiverView.bitmap = bitmap;
            TextView label = (TextView) receiverView.gridItemView.findViewById(R.id.shareEtaReceiverGridItemText);
            label.setText(email_or_phone);
            label.setOnClickListener(receiverView);
            TextView popupLabel = (TextView) receiverView.popupView.findViewById(R.id.shareEtaReceiverGridItemText);
            popupLabel.setText(email_or_phone);
            popupLabel.setOnClickListener(receiverView);
            TextView desc = (TextView) receiverView.popupView.findViewById(R.id.shareEtaReceiverGridItemDesc);
            desc.setText(name_or_number);
            desc.setOnClickListener(receiverView);
            ImageView thumbnail = (ImageView) receiverView.gridItemView.findViewById(R.id.shareEtaReceiverGridItemEnableImage);
            thumbnail.setOnClickListener(receiverView);
            ((ImageView) receiverView.gridItemView.findViewById(R.id.shareEtaReceiverGridItemDisableImage)).setOnClickListener(receiverView);
            ImageView popupThumbnail = (ImageView) receiverView.popupView.findViewById(R.id.shareEtaReceiverGridItemEnableImage);
            popupThumbnail.setOnClickListener(receiverView);
            if (bitmap != null) {
                thumbnail.setImageBitmap(bitmap);
                popupThumbnail.setImageBitmap(bitmap);
            }
            addView(receiverView, currentIndex);
            updateHint();
        }
    }

    /**
     * Scans the suggestions in order and returns the first non-group entry matching by
     * case-insensitive label, exact number, or the last ten digits of a longer number, e.g.
     * "5551234567" matches "15551234567". Failing those, it takes one whose aliases contain the
     * upper-cased query followed by "$". Returns null before any results or when nothing matches.
     */
    public final ReceiverEntry findContact(String query) {
        if (this.suggestions != null) {
            for (ReceiverEntry entry : this.suggestions) {
                boolean exactMatch = query.equals(entry.number);
                // Also accept the last ten digits of a longer number.
                boolean tenDigitMatch = entry.number.length() > 10 && query.equals(entry.number.substring(entry.number.length() - 10));
                if (!entry.isGroup && (query.equalsIgnoreCase(entry.label) || exactMatch || tenDigitMatch)) {
                    return entry;
                }
                if (!entry.isGroup) {
                    if (entry.aliases != null && entry.aliases.contains(query.toUpperCase() + "$")) {
                        return entry;
                    }
                }
            }
        }
        return null;
    }

    public void removeViewAt(int i) {
        super.removeViewAt(i);
        if (this.autoCompleteView != null) {
            // Posted rather than called, so the dropdown closes after this removal has been
            // handled.
            this.autoCompleteView.post(new DismissAfterRemoveAt(this));
        }
        updateHint();
    }

    public void removeView(View view) {
        super.removeView(view);
        if (this.autoCompleteView != null) {
            this.autoCompleteView.post(new DismissAfterRemoveView(this));
        }
        updateHint();
    }

    public void removeAllViews() {
        View view;
        ArrayList<View> views = new ArrayList();
        // Children are collected first because removing inside the index loop would shift
        // positions; the field's index is skipped so it survives.
        int skip = indexOfChild(this.autoCompleteView);
        for (int i = 0; i < getChildCount(); i++) {
            if (i != skip) {
                view = getChildAt(i);
                views.add(view);
            }
        }
        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            view = (View) iterator.next();
            // Each removal goes through removeView, which also posts a dropdown dismissal and
            // refreshes the hint.
            removeView(view);
        }
        updateHint();
    }

    /**
     * The hint is cleared when at least one chip exists or the field holds numeric text, and
     * otherwise restored along with its colour.
     */
    private void updateHint() {
        List<ReceiverEntry> toInvite = new ArrayList();
        View view;
        for (int i = 0; i < getChildCount(); i++) {
            view = getChildAt(i);
            if (view instanceof ShareEtaReceiverView) {
                ReceiverEntry entry = new ReceiverEntry();
                entry.label = ((ShareEtaReceiverView) view).getLabel();
                entry.number = ((ShareEtaReceiverView) view).getDesc();
                entry.bitmap = ((ShareEtaReceiverView) view).getBitmap();
                toInvite.add(entry);
            }
        }
        String pendingCompletion = this.autoCompleteView.getText().toString();
        if (DistanceFormatter.isNumeric(pendingCompletion)) {
            ReceiverEntry entry = new ReceiverEntry();
            entry.label = pendingCompletion;
            entry.number = pendingCompletion;
            toInvite.add(entry);
        }
        if (toInvite.size() > 0) {
            this.autoCompleteView.setHint("");
        } else {
            this.autoCompleteView.setHint(R.string.shareEtaInviteFriendsHint);
            this.autoCompleteView.setHintTextColor(getResources().getColor(R.color.shareEtaInviteHintTextColor));
        }
    }

    public void afterTextChanged(Editable editable) {
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, so the dropdown closes at the start of a touch on the
        // container.
        if (motionEvent.getAction() == 0) {
            dismissDropDownIfShowing();
        }
        return super.onTouchEvent(motionEvent);
    }

    public final void dismissDropDownIfShowing() {
        // A dismissal is posted only for a visible field with an open popup.
        if (this.autoCompleteView != null && this.autoCompleteView.isShown() && this.autoCompleteView.isPopupShowing()) {
            this.autoCompleteView.post(new DismissDropDownTask(this));
        }
    }

    private void requestInputFocus() {
        if (this.autoCompleteView != null) {
            // Posted so focus, keyboard and dropdown are requested after the current event
            // finishes.
            this.autoCompleteView.post(new FocusAndShowTask(this));
        }
    }

    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Acts on release (action 1) of the delete key (code 67) while the field is empty. With
        // "a" typed, the delete that empties the field leaves pendingText "a", so this only resets
        // it. The next delete first closes any open chip popup and otherwise removes the child
        // just before the field, the last chip.
        if (keyEvent.getAction() == 1 && i == 67) {
            CharSequence currentText = this.autoCompleteView.getText();
            assert currentText != null;
            if (currentText.toString().length() == 0) {
                if (this.pendingText.length() > 0) {
                    this.pendingText = "";
                } else {
                    for (int j = 0; j < getChildCount(); j++) {
                        view = getChildAt(j);
                        if (view instanceof ShareEtaReceiverView) {
                            ShareEtaReceiverView receiverView = (ShareEtaReceiverView) view;
                            if (receiverView.isPopupShowing()) {
                                receiverView.hidePopup();
                                return true;
                            }
                        }
                    }
                    if (this.autoCompleteView.getText().toString().length() == 0) {
                        int i2 = indexOfChild(this.autoCompleteView);
                        // Index 0 means no chip precedes the field, so nothing is removed.
                        if (i2 > 0) {
                            i2--;
                            removeViewAt(i2);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Gives an empty completion for every position; completeText returns the same.
     */
    @Override
    public final String getCompletionText(int position, String fullText) {
        return "";
    }

    public final String completeText(int position, String fullText) { return getCompletionText(position, fullText); }

    /**
     * A group suggestion adds one chip per member; any other entry adds one chip, with its number
     * also used as the photo lookup.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
        Object o = adapterView.getAdapter().getItem(position);
        if (o instanceof ReceiverEntry) {
            ReceiverEntry item = (ReceiverEntry) o;
            if (item.members == null || item.members.isEmpty()) {
                addReceiver(item.label, item.number, item.number);
            } else {
                for (ReceiverEntry member : item.members) {
                    addReceiver(member.label, member.number, member.number);
                }
            }
        }
        // Requests filtering with an empty query so the suggestions are rebuilt without a search
        // term.
        this.autoCompleteView.performFiltering("", 0);
    }

    public void onClick(View view) {
        requestInputFocus();
    }

    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Handles only action 6 (IME_ACTION_DONE), or an Enter key press (code 66, action down),
        // coming from the field.
        if (textView == this.autoCompleteView && (i == 6 || (keyEvent != null && keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 66))) {
            if (this.autoCompleteView != null) {
                this.autoCompleteView.post(new HideKeyboardTask(this));
            }
            CharSequence currentText = textView.getText();
            assert currentText != null;
            String pendingEntry = currentText.toString();
            // The field is emptied with this watcher detached before the saved entry is resolved.
            this.autoCompleteView.removeTextChangedListener(this);
            this.autoCompleteView.setText("");
            this.autoCompleteView.addTextChangedListener(this);
            // Resolution order is an exact contact via findContact, then the adapter's first item,
            // then a phone-pattern entry longer than two characters.
            if (pendingEntry.length() > 0) {
                ReceiverEntry selectedItem = findContact(pendingEntry);
                if (selectedItem != null) {
                    addReceiver(selectedItem.label, selectedItem.number, selectedItem.number);
                    return true;
                }
            }
            // With a non-empty entry and at least one suggestion, the top suggestion is taken, the
            // list is re-filtered, and true is returned.
            if (pendingEntry.length() > 0 && this.autoCompleteView.getAdapter() != null && this.autoCompleteView.getAdapter().getCount() > 0) {
                Object o = this.autoCompleteView.getAdapter().getItem(0);
                if (o instanceof ReceiverEntry) {
                    ReceiverEntry selectedItem = (ReceiverEntry) o;
                    if (selectedItem.members == null || selectedItem.members.isEmpty()) {
                        addReceiver(selectedItem.label, selectedItem.number, selectedItem.number);
                    } else {
                        for (ReceiverEntry member : selectedItem.members) {
                            addReceiver(member.label, member.number, member.number);
                        }
                    }
                }
                this.autoCompleteView.performFiltering("", 0);
                return true;
            } else if (pendingEntry.length() > 2 && pendingEntry.trim().matches(PHONE_NUMBER_PATTERN)) {
                // The substring spans the whole entry, so this is just the trimmed text.
                String entryText = pendingEntry.substring(0, pendingEntry.length()).trim();
                addReceiver(entryText, entryText, null);
                return true;
            }
        }
        return false;
    }

    protected void onDetachedFromWindow() {
        // Called before super so the keyboard is hidden while the field is still attached to its
        // window.
        hideKeyboard();
        super.onDetachedFromWindow();
    }

    final void hideKeyboard() {
        // "input_method" is the standard input method service name; the keyboard is hidden for the
        // field's window token.
        if (this.autoCompleteView != null) {
            Context context = getContext();
            assert context != null;
            ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(this.autoCompleteView.getWindowToken(), 0);
        }
    }
}
