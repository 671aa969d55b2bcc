/*
 * Shows a single search box. Typing text enables the search button and shows a clear button.
 * Pressing search, or Enter through onClick, takes the command from the launching intent, or a
 * default one-box command for the full layout, puts the typed text in its tag and hands it to
 * MaitaiLauncher. The layout catches the Back key ahead of the keyboard: the press hides the
 * keyboard and the release closes the activity.
 */
package com.fenvovel.scout.module.searchwidget.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.searchwidget.launch.MaitaiLauncher;
import com.fenvovel.scout.module.searchwidget.update.SearchWidgetManager;
import com.fenvovel.scout.module.searchwidget.vo.SearchWidgetCommand;
import com.fenvovel.scout.module.searchwidget.vo.WidgetAction;

/**
 * Activity trigger by intent to input OneBox search.
 * 
 */
public class SearchWidgetOneBoxActivity extends ModuleActivity implements TextWatcher,
        View.OnClickListener, TextView.OnEditorActionListener, BackEventListener {
    private EditText   searchInput;
    private ImageView  searchButton;
    private ImageView  cancelButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any launch, because it stores the application context that
        // MaitaiLauncher starts the target activity from.
        SearchWidgetManager.getInstance().init2(getApplicationContext());
        setContentView(R.layout.searchwidget_onebox_search);

        // The root view in the layout must be a BackEventLinearLayout, or this cast throws
        // ClassCastException.
        BackEventLinearLayout layout = (BackEventLinearLayout) findViewById(R.id.searchwidget_onebox_layout);

        layout.setBackEventListener(this);

        searchInput = (EditText) findViewById(R.id.searchwidget_input);
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);
        searchButton = (ImageView) findViewById(R.id.searchwidget_search);
        // Disable search button initially, enable it when characters are input.
        searchButton.setEnabled(false);
        searchButton.setOnClickListener(this);
        cancelButton = (ImageView) findViewById(R.id.searchwidget_cancel);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected final ModulePresenter getContentHolder() {
        return null;
    }

    @Override
    protected final boolean handleCommand(String arg0) {
        // do nothing.
        return false;
    }

    @Override
    public final void onBackEvent(boolean keyUp) {
        // A Back press with the keyboard open only hides the keyboard; the release that follows
        // closes the activity.
        if (keyUp) {
            finish();
        } else {
            hideKeyboard();
        }
    }

    @Override
    final protected void onClickDelegate(View v) {
        if (v.getId() == R.id.searchwidget_search) {

            SearchWidgetCommand command = SearchWidgetCommand
                    .fromIntent(getIntent());

            // If the intent carries no command, this falls back to a one-box search on the full
            // layout with both ids set to 0.
            if (command == null) {
                command = new SearchWidgetCommand(0,
                        R.layout.searchwidget_full, 0,
                        WidgetAction.oneBoxSearch);
            }

            // finish only schedules the close, so searchInput and its window token are still
            // usable in the steps below.
            finish();
            hideKeyboard();

            CharSequence input = searchInput.getText();

            if (input != null) {
                // MaitaiLauncher sends a non-empty tag on a one-box command as a category search,
                // so the typed text becomes the category.
                command.tag = input.toString();

                MaitaiLauncher launcher = new MaitaiLauncher();
                launcher.launch(command);
            }
        } else if (v.getId() == R.id.searchwidget_cancel) {
            // Clearing the text fires afterTextChanged, which disables search and hides this
            // button again.
            searchInput.setText("");
        }
    }

    @Override
    final protected void onTitleChanged(String title) {
        // do nothing.
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the key-down of Enter counts, so one press searches once. Editor actions that
        // arrive without a key event (event is null) are ignored.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            String input = null;
            CharSequence chars = v.getText();

            if (chars != null) {
                input = chars.toString();
            }

            // Empty text never searches, which matches the disabled search button.
            if (input != null && input.length() > 0) {
                onClick(searchButton);
            }
        }

        // The event is reported as not consumed.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
            int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
            int before, int count) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = null;
        CharSequence chars = searchInput.getText();

        if (chars != null) {
            input = chars.toString();
        }

        // The state follows the whole field, not the edited span. For example, deleting the last
        // character leaves length 0, so search is disabled and cancel is hidden.
        if (input != null && input.length() > 0) {
            searchButton.setEnabled(true);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            searchButton.setEnabled(false);
            cancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * Uses searchInput's window token. If the input method service is unavailable, nothing
     * happens.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }
}
