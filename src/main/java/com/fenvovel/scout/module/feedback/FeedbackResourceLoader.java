/*
 * Singleton resource listener that decodes a loaded feedback resource as UTF-8 and stores the text
 * in the current activity's intent under the JsonData extra. Callers must set activity before a
 * resource arrives.
 */
package com.fenvovel.scout.module.feedback;

import android.app.Activity;
import android.app.Application;

import com.fenvovel.app.resource.Resource;
import com.fenvovel.app.resource.ResourceListener;
import com.fenvovel.scout.app2.ContextManager;

public final class FeedbackResourceLoader implements ResourceListener {
	/**
	 * Created lazily, and the application is captured only on that first creation.
	 */
	private static FeedbackResourceLoader instance;
	
	Activity activity;
	static Application application;

    public static FeedbackResourceLoader getInstance() {
        if (instance == null) {
            instance = new FeedbackResourceLoader();
            application = ContextManager.getInstance().getAppInfo().application;
        }
        return instance;
    }

	@Override
    public final synchronized void onResourceLoaded(Resource resource) {
	    try {
	        // A null resource or null data leaves the intent unchanged; decoding errors are
	        // printed and ignored.
	        if (resource != null) {
	            if (resource.data != null) {
	                String jsonData = new String(resource.data, "UTF-8");
	                activity.getIntent().putExtra(FeedbackExtra.JsonData.name(), jsonData);
	            }
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
    }
}
