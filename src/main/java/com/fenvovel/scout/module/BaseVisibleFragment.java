package com.fenvovel.scout.module;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.fenvovel.core.lifecycle.BaseFragmentActivity;

/**
 * Base {@code Fragment} class.
 * 
 */
public abstract class BaseVisibleFragment extends BaseFragmentActivity
    implements View.OnClickListener, ModuleCallbacks {
    protected ModulePresenter presenter;

    protected RequestDialogManager messageHelper;

    private String tagName;

    /**
     * Default constructor.
     * 
     * @param tagName The tagName of the fragment, stored as the currentFragment intent extra.
     */
    public BaseVisibleFragment(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentActivity activity = getActivity();
        // Assumes the fragment is still attached; a null activity here throws.
        Intent intent = activity.getIntent();
        String removeTag = IntentExtraKey.currentFragment.name();
        intent.removeExtra(removeTag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        Intent intent = activity.getIntent();
        String addTag = IntentExtraKey.currentFragment.name();
        // Each new instance overwrites the currentFragment extra, so only the most recent tag name
        // is kept.
        intent.putExtra(addTag, this.tagName);
        messageHelper = new RequestDialogManager(this);
        presenter = createPresenter();
    }

    /**
     * 
     * @return presenter object
     */
    public abstract ModulePresenter createPresenter();

    @Override
    public final Bundle getBundle() {
        return getArguments();
    }

    @Override
    public final FragmentType getController() {
        return (FragmentType) getArguments().getSerializable(IntentExtraKey.tag.name());
    }

    private void logMessage(String tag) {
        messageHelper.dismissDialog(tag);
    }

    @Override
    public final void onClick(View v) {
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // Unlike BaseFragment, this version changes the hint but calls no onVisible or onHidden
        // hooks.
        boolean hidden = getUserVisibleHint();
        boolean parentListener = getParentListener() != null;
        if (!parentListener) {
            if (isVisibleToUser == hidden) {
                return;
            }
            super.setUserVisibleHint(isVisibleToUser);
        }

        if (parentListener) {
            isVisibleToUser &= getParentListener().isActive();
        }

        if (isVisibleToUser != getUserVisibleHint()) {
            super.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Retrieves the parent listener of this {@code Fragment}.
     * 
     * @return the parent listener
     */
    private ModuleCallbacks getParentListener() {
        Class<ModuleCallbacks> class1 = ModuleCallbacks.class;
        android.support.v4.app.Fragment fragment = getParentFragment();
        ModuleCallbacks moduleCallbacks;
        if (class1.isInstance(fragment)) {
            moduleCallbacks = (ModuleCallbacks) fragment;
        } else {
            Class<ModuleCallbacks> class2 = ModuleCallbacks.class;
            FragmentActivity activity = getActivity();
            if (class2.isInstance(activity)) {
                moduleCallbacks = (ModuleCallbacks) activity;
            } else {
                moduleCallbacks = null;
            }
        }
        return moduleCallbacks;
    }

    @Override
    public final boolean isActive() {
        // Active while this fragment is visible to the user, so children that check this as their
        // parent listener follow its visibility.
        return getUserVisibleHint();
    }

    @Override
    public final void putInt(String key, int value) {
        onTagChanged(key);
    }

    /**
     * Hook invoked by {@link #putInt(String, int)}.
     * 
     * @param key The key passed to putInt.
     */
    public void onTagChanged(String key) {

    }

    @Override
    public final void openScreen(String tag) {
        onLogged(tag);
    }

    /**
     * Hook invoked by {@link #openScreen(String)}.
     * 
     * @param message The value passed to openScreen.
     */
    public void onLogged(String message) {

    }

    public final void executeRequest(String key) {
        removeKey(key);
    }

    @Override
    public final void removeKey(String key) {
        ModulePresenter presenter = this.presenter;
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            messageHelper.startRequest(presenter, key);
        } else {
            FragmentActivity activity = getActivity();
            // A call from a background thread after detach is dropped.
            if (activity != null) {
                activity.runOnUiThread(new DispatchTask(this, presenter, key));
            }
        }
    }

    @Override
    public boolean hasKey(String key) {
        return true;
    }

    @Override
    public final boolean matches(String sender, String tag) {
        // Requires the hosting activity to implement ModuleCallbacks, or the cast fails.
        return ((ModuleCallbacks) getActivity()).matches(sender, tag);

    }

    @Override
    public final void setTitle(String tag) {
        logMessage(tag);

        if (getActivity() != null) {
            ((ModuleCallbacks) getActivity()).setTitle(tag);
        }
        onClosed(tag);
    }

    /**
     * Hook invoked at the end of {@link #setTitle(String)}.
     * 
     * @param message The value passed to setTitle.
     */
    public void onClosed(String message) {

    }

    @Override
    public final void showMessage(String msg) {
        logMessage(msg);
        if (getActivity() != null) {
            ((ModuleCallbacks) getActivity()).showMessage(msg);
        }
        onLoaded(msg);
    }

    /**
     * Hook invoked at the end of {@link #showMessage(String)}.
     * 
     * @param message The value passed to showMessage.
     */
    public void onLoaded(String message) {

    }
}
