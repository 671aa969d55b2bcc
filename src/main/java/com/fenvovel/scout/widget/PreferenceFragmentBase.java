/*
 * Binding goes through the handler, so it happens after the current call returns and repeated adds
 * share one pending bind. onDestroyView removes the queued focus task and bind and clears list.
 */
package com.fenvovel.scout.widget;

import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.ListView;

/**
 * PreferenceFragment that keeps its own reference to the list, binds the preference screen to it
 * on message 1 of its handler and gives the list focus once the view is up.
 */
public class PreferenceFragmentBase extends PreferenceFragment {

    private static final int MSG_BIND_PREFERENCES = 1;

    ListView list;
    private final Handler handler = new FilterHandler(this);
    private final Runnable requestFocus = new FocusRunnable(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View root = getView();
        list = (ListView) root.findViewById(android.R.id.list);
        handler.post(requestFocus);
        handler.sendEmptyMessage(MSG_BIND_PREFERENCES);
    }

    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        super.addPreferencesFromResource(preferencesResId);
        // A bind is queued only when none is pending, so several resources added in a row lead to
        // one bind.
        if (!handler.hasMessages(MSG_BIND_PREFERENCES)) {
            handler.sendEmptyMessage(MSG_BIND_PREFERENCES);
        }
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(requestFocus);
        handler.removeMessages(MSG_BIND_PREFERENCES);
        // Cleared so a bind that still runs finds null and does nothing, as handlePendingUpdate
        // checks it.
        list = null;
        super.onDestroyView();
    }

    static void handlePendingUpdate(PreferenceFragmentBase fragment) {
        PreferenceScreen screen = fragment.getPreferenceScreen();
        // Either may be null: no preferences added yet, or the view already destroyed.
        if (screen != null && fragment.list != null) {
            screen.bind(fragment.list);
        }
    }
}
