/*
 * Starts named requests as RequestLoader instances tracked by name, and shows or dismisses one
 * alert dialog at a time for the host screen. startRequest hands the loader to the loader
 * framework and returns at once; runRequest runs the same work on a new thread and blocks until
 * the result is delivered. Each loader removes its own map entry when it delivers or is canceled,
 * and its deliverResult calls dismissDialog with the request name, so a dialog shown under that
 * name as its tag closes when the request finishes.
 */
package com.fenvovel.scout.module;

import android.graphics.Bitmap;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class RequestDialogManager
{
    public String dialogTag;
    /**
     * Live loaders keyed by request name; put replaces an earlier loader of the same name in the
     * map without canceling it.
     */
    HashMap<String, android.support.v4.content.Loader> loaders;
    public ModuleCallbacks host;

    public RequestDialogManager(final ModuleCallbacks host)
    {
        super();
        this.loaders = new HashMap<>();
        this.host = host;
    }

    final void dispatch(final ModulePresenter presenter, final String requestName) { startRequest(presenter, requestName); }

    final void startRequest(final ModulePresenter presenter, final String requestName)
    {
        // The app-wide syncs (SyncRequest2) that AppLifecycleTracker posts on whichever screen is
        // shown run even where that screen does not take them as its own actions; they are not
        // handed to the screen, whose onActionStarted may know only its own action names.
        final boolean shouldRequest = isAppSync(requestName) || host.matches(requestName, null);
        final ModuleActivity activity = (ModuleActivity)host.getActivity();
        // When shouldRequest is false the loader skips the work and returns a result with visible
        // false, which deliverResult turns into host.showMessage.
        RequestLoader loader = new RequestLoader(this, activity.getApplication(), shouldRequest, presenter, requestName, activity);
        loaders.put(requestName, loader);

        //kick off the loader
        loader.forceLoad();
    }

    /**
     * Runs the request at once: its work on a worker that this waits for, then its result, before
     * the caller goes on.
     */
    final void runRequest(final ModulePresenter presenter, final String requestName)
    {
        final boolean shouldRequest = isAppSync(requestName) || host.matches(requestName, null);
        final ModuleActivity activity = (ModuleActivity)host.getActivity();
        RequestLoader loader = new RequestLoader(this, activity.getApplication(), shouldRequest, presenter, requestName, activity);
        loaders.put(requestName, loader);
        FutureTask<Object> work = new FutureTask<Object>(loader::loadInBackground);
        new Thread(work).start();
        try
        {
            // deliverResult runs on the calling thread here, not the main thread; an interrupt or
            // a failure inside loadInBackground is rethrown as IllegalStateException carrying the
            // request name.
            loader.deliverResult(work.get());
        }
        catch (InterruptedException | ExecutionException e)
        {
            throw new IllegalStateException(requestName, e);
        }
    }

    private static boolean isAppSync(final String requestName)
    {
        // Compares the name against every SyncRequest2 constant name; a null name matches none and
        // returns false.
        for (SyncRequest2 request : SyncRequest2.values())
        {
            if (request.name().equals(requestName))
            {
                return true;
            }
        }
        return false;
    }

    //cancel the loader
    public final void cancelRequest(final String requestName)
    {
        // An unknown name does nothing; a name mapped to null is only removed from the map.
        if (loaders.containsKey(requestName))
        {
           final android.support.v4.content.Loader<?> loader = loaders.get(requestName);
           if (loader != null)
           {
               ((android.support.v4.content.AsyncTaskLoader)loader).cancelLoad();
           }
           loaders.remove(requestName);
        }
    }

    public final void showMessage(final String title, final String tag, final Bitmap icon, final String message, final int messageType, final String tiltle, final int maxLines, final int[] linkTypes, final boolean autoLinkEmail)
    {
        showDialog(title, tag, icon, message, messageType, tiltle, maxLines, linkTypes, autoLinkEmail);
    }

    public final void showDialog(final String title, final String tag, final Bitmap icon, final String message, final int messageType, final String tiltle, final int maxLines, final int[] linkTypes, final boolean autoLinkEmail)
    {
        // The dialog under the current tag is dismissed first, if it is resumed, before a new one
        // is shown.
        this.dismissCurrentDialog();
        if (!(this.host.getActivity().isFinishing()) && !(((ModuleActivity)this.host.getActivity()).destroyed))
        {
            AlertDialogFragment dialog = AlertDialogFragment.newAlertDialog(title, tag, message, messageType, tiltle, maxLines, icon, linkTypes, autoLinkEmail);
            dialog.show(this.host.getActivity().getSupportFragmentManager(), tag);
            // dialogTag changes only when a dialog is shown; on a finishing or destroyed activity
            // nothing is shown and the earlier tag stays.
            this.dialogTag = tag;
        }
    }

    public final void dismissDialog(final String tag)
    {
        // Only the dialog whose tag matches the one last shown is dismissed; any Throwable from
        // dismissal is logged at warn and swallowed.
        if (tag != null && tag.equals(this.dialogTag)) {
            try {
                this.dismissCurrentDialog();
            }
            catch (Throwable e) {
                Logger.log(LogPriority.warn, this.host.getClass(), "dismiss failed", e);
            }
        }
    }
    
    public final void dismissCurrentDialog()
    {
        if (!(this.host.getActivity().isFinishing()) && !(((ModuleActivity)this.host.getActivity()).destroyed))
        {
            final android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)this.host.getActivity().getSupportFragmentManager().findFragmentByTag(this.dialogTag);
            // Only a resumed dialog is dismissed, and dialogTag keeps its value afterwards.
            if (dialog != null && dialog.isResumed()) {
                dialog.dismiss();
            }
        }
    }

}
