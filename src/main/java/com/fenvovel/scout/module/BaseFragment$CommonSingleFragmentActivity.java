package com.fenvovel.scout.module;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Activity hosting a single {@link BaseFragment} whose class and arguments are read from the
 * starting intent.
 */
public class BaseFragment$CommonSingleFragmentActivity extends ModuleActivity {
    /**
     * Taken once from the shared sequence when the class loads and used as the container view id.
     */
    public static final int containerId = TabbedFragment.nextId();

    @Override
    protected final void handleTag(String tagName) {
        // Stubs, not implemented.
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setId(containerId);
        setContentView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        if (savedInstanceState != null) {
            // The fragment manager restores the previously added fragment.
            return;
        }

        // The starting intent must carry both the fragment class and its arguments; a missing
        // class fails with a NullPointerException here.
        Class fragmentClass = (Class) getIntent().getSerializableExtra(ArgumentScope.fragment.name());
        Bundle args = getIntent().getBundleExtra(ArgumentScope.arguments.name());

        // The instance is made by reflection, so the fragment class needs a public no-argument
        // constructor.
        BaseFragment fragment = (BaseFragment) BaseFragment.instantiate(this, fragmentClass.getName(), args);

        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // The fragment is added in code and never inflated from layout, so it is added only on the
        // first creation of the activity.
        trans.add(containerId, fragment, "inner fragment");
        trans.commit();
    }

    @Override
    protected final boolean isTagAccepted(String tag) {
        // Stubs, not implemented.
        return true;
    }

    @Override
    protected final void onClickDelegate(View v) {
        // Stubs, not implemented.
    }

    @Override
    protected final ModulePresenter createPresenter() {
        // Stubs, not implemented.
        return null;
    }
}
