package com.fenvovel.scout.module;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import com.fenvovel.core.lifecycle.BaseFragment2;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base for module fragments: forwards clicks to visible child fragments first and keeps the
 * user-visible hint in step with the parent listener.
 */
public abstract class BaseFragment extends BaseFragment2 implements
		View.OnClickListener, ModuleCallbacks {
	private static final AtomicInteger idSequence = new AtomicInteger(1);
	protected ModulePresenter presenter;

	RequestDialogManager messageHelper;

	public BaseFragment() {
		// Arguments are never null here, so getBundle and getController can read them without a
		// null check.
		setArguments(new Bundle());
		// Calls the super version so the overriding setUserVisibleHint, which asks for the parent
		// listener, does not run during construction.
		super.setUserVisibleHint(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messageHelper = new RequestDialogManager(this);
		presenter = createPresenter();
	}

	@Override
	public final Bundle getBundle() {
		return getArguments();
	}

	@Override
	public final FragmentType getController() {
		return (FragmentType) getArguments().getSerializable(
				IntentExtraKey.tag.name());
	}

	public abstract void logEntry(String tag);

	private void logMessage(String tag) {
		messageHelper.dismissDialog(tag);
	}

	@Override
	public final void onClick(View v) {
		handleClick(v);
	}

	/**
	 * Provides a higher level 'onClick' handling. BaseFragment's click handling
	 * will delegate to sub fragments first before calling it's 'onViewClicked'
	 * to handle any view clicks.
	 * 
	 * @return a flag indicating that a fragment handled the click.
	 */
	public final boolean handleClick(View v) {
		// Visible child BaseFragments get the click first; the first one that reports it handled
		// stops the search, and this fragment's onViewClicked is then skipped.
		List<Fragment> fragList = getChildFragmentManager().getFragments();
		boolean handled = false;
		if (fragList != null) {
			for (int i = 0; i < fragList.size(); i++) {
				Fragment fragment = fragList.get(i);
				if (fragment != null && fragment.isAdded()
						&& fragment instanceof BaseFragment) {
					BaseFragment base = (BaseFragment) fragment;
					if (base.getUserVisibleHint()) {
						handled = base.handleClick(v);
						if (handled) {
							return true;
						}
					}
				}
			}
		}
		onViewClicked(v);
		// Reached only when no child handled the click, so this always returns false.
		return handled;
	}

	/**
	 * Notifies the subclass that a click was registered on one of the display
	 * views.
	 */
	public abstract void onViewClicked(View v);

	@Override
	public final void putInt(String key, int value) {

	}

	@Override
	public final void openScreen(String tag) {
		messageHelper.cancelRequest(tag);
	}

	@Override
	public final void removeKey(String key) {
		ModulePresenter presenter = this.presenter;
		// On the main thread the request starts at once; otherwise it is posted to the UI thread,
		// and it is dropped if the fragment is no longer attached to an activity.
		if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
			messageHelper.startRequest(presenter, key);
		} else if (getActivity() != null) {
			getActivity().runOnUiThread(
					new FragmentDispatchTask(this, presenter, key));
		}

	}

	@Override
	public final boolean hasKey(String key) {
		return true;
	}

	/**
	 * A {@link BaseFragment} is considered 'active' if it's displayed to the
	 * user.
	 */
	@Override
	public final boolean isActive() {
		return getUserVisibleHint();
	}

	/**
	 * Whether this fragment accepts messages routed to it by its parent.
	 */
	public abstract boolean isReadyToLoad();

	@Override
	public final boolean matches(String sender, String tag) {
		ModuleCallbacks parent = getParentListener();
		// Accepts a message only when the parent matches this fragment's own tag and the subclass
		// reports it is ready.
		return parent != null && parent.matches(sender, getTag())
				&& isReadyToLoad();
	}

	/**
	 * A {@link Fragment} has become visible. This means it has been attached &
	 * displayed to the user.
	 */
	public void onVisible() {

	}

	/**
	 * A {@link Fragment} should no longer be displayed to the user.
	 */
	public void onHidden() {

	}

	@Override
	public final void setTitle(String tag) {
		logMessage(tag);
		if (getParentListener() != null) {
			getParentListener().setTitle(tag);
		}
		logEntry(tag);
	}

	@Override
	public final void showMessage(String msg) {
		logMessage(msg);
		if (getParentListener() != null) {
			getParentListener().showMessage(msg);
		}

	}

	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		// Holds the hint from before the change; onVisible or onHidden fire only when the final
		// value differs from it.
		boolean hidden = getUserVisibleHint();
		boolean parentListener = getParentListener() != null;
		// With no parent listener the requested value is applied as it is, and a request that
		// matches the current hint returns early without callbacks.
		if (!parentListener) {
			if (isVisibleToUser == hidden) {
				return;
			}
			super.setUserVisibleHint(isVisibleToUser);
		}

		if (parentListener) {
			// Under a parent listener the fragment counts as visible only while the parent is
			// active.
			isVisibleToUser &= getParentListener().isActive();
		}

		if (isVisibleToUser != getUserVisibleHint()) {
			super.setUserVisibleHint(isVisibleToUser);
		}

		if (isVisibleToUser != hidden) {
			if (isVisibleToUser) {
				onVisible();
			} else {
				onHidden();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (this.presenter != null) {
			this.presenter.onPause();
		}

		// Pausing hides every visible child so each one gets its onHidden callback.
		List<Fragment> list = getChildFragmentManager().getFragments();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				Fragment fragment = list.get(i);
				if (fragment != null && fragment.isAdded()
						&& fragment.getUserVisibleHint()) {
					fragment.setUserVisibleHint(false);
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (this.presenter != null) {
			this.presenter.onResume();
		}
		List<Fragment> list = getChildFragmentManager().getFragments();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				Fragment fragment = list.get(i);
				// Children are shown again only if this fragment is itself visible and
				// isChildReady accepts them.
				if (fragment != null && fragment.isAdded()
						&& getUserVisibleHint() && isChildReady(fragment)) {
					fragment.setUserVisibleHint(true);
				}
			}
		}
	}

	protected boolean isChildReady(Fragment fragment) {
		return fragment.isAdded();
	}

	/**
	 * Starts the activity through the hosting activity, tagging the intent with
	 * the '~'-separated tags of this fragment and its parents.
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		if (null == intent) {
			intent = ModuleActivity.createIntent(getActivity(), getClass());
		}
		
		String extra = IntentExtraKey.fullTag.name();
		// Builds the tag chain from this fragment upward, for example "list~tab~root" for list
		// inside tab inside root.
		StringBuffer traveTag = new StringBuffer();
		traveTag.append(getTag());
		Fragment curFragment = this;
		while(curFragment.getParentFragment() != null) {
			curFragment = curFragment.getParentFragment();
			traveTag.append("~");
			traveTag.append(curFragment.getTag());
		}
		intent.putExtra(extra, traveTag.toString());
		
		getActivity().startActivityForResult(intent, requestCode);
	}

	/**
	 * Retrieves the parent listener of this {@code Fragment}.
	 * 
	 * @return the parent fragment or activity implementing
	 *         {@link ModuleCallbacks}, or null
	 */
	public final ModuleCallbacks getParentListener() {
		// The parent fragment takes precedence over the activity; null is returned when neither
		// implements ModuleCallbacks.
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
	public void onDestroy() {
		super.onDestroy();
		if (this.presenter != null) {
			this.presenter.onDestroy();
		}
	}

	public static int nextViewId() { return nextId(); }

	/**
	 * Compare-and-set loop that stays correct under concurrent calls; returns 1 through 0xFFFFFF
	 * and then starts again at 1, so ids are never 0 or negative.
	 */
	public static int nextId() {
		for (;;) {
			int result = idSequence.get();
			int newValue = result + 1;
			if (newValue > 0xFFFFFF) {
				// Wrap around to stay within 24 bits.
				newValue = 1;
			}
			if (idSequence.compareAndSet(result, newValue)) {
				return result;
			}
		}

	}

	public abstract ModulePresenter createPresenter();


	/**
	 * Activity hosting a single {@link BaseFragment} whose class and arguments are read from the
	 * starting intent.
	 */
	public static class CommonSingleFragmentActivity extends ModuleActivity {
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
}
