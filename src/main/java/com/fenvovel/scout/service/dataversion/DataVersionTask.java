/*
 * Runs DataVersionChecker.checkDataVersions on an AsyncTask worker thread, then clears the
 * checker's checking flag so startCheck accepts the next request.
 */
package com.fenvovel.scout.service.dataversion;

import android.os.AsyncTask;

final class DataVersionTask extends AsyncTask {
    final DataVersionChecker owner;

    DataVersionTask(DataVersionChecker checker) {
        super();
        this.owner = checker;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return this.runCheck();
    }

    private Void runCheck() {
        this.owner.checkDataVersions();
        this.owner.checking = false;
        return null;
    }
}
