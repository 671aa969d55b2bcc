/*
 * Runs the feedback screen's two commands for the module presenter and reports failure through the
 * result message. getFeedbackJson fetches a locale-specific JSON file through the resource
 * manager, and FeedbackResourceLoader copies it into the activity's intent. saveFeedback builds a
 * request from app and user ids, the carrier, and the email and topic extras the activity stored,
 * then sends it to the user service. A non-null message on the returned SignInResult marks the
 * command as failed.
 */
package com.fenvovel.scout.module.feedback;

import android.app.Activity;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.app.resource.MapResourceRequest;
import com.fenvovel.app.resource.Resource;
import com.fenvovel.app.resource.ResourceManager;
import com.fenvovel.app.resource.ResourceMode;
import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.BaseServiceResponse;
import com.fenvovel.foundation.vo.ServiceStatus;
import com.fenvovel.scout.config.asset.ResourceConfig;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.user.UserServiceException;
import com.fenvovel.user.vo.ErrorCode;
import com.fenvovel.user.vo.FeedbackTopic;
import com.fenvovel.user.vo.SaveFeedbackRequest;

public final class FeedbackDataTask extends ModulePresenter {
    /**
     * The owning activity; its intent carries the extras between the screen and this task.
     */
    private Activity activity4;

    public FeedbackDataTask(ModuleActivity activity) {
        super(activity);
        activity4 = activity;
    }

    @Override
    public final SignInResult handleRequest(String command) {
        // A result with no message means success; each failure path sets the network-error
        // message.
        SignInResult result = new SignInResult();
        switch (FeedbackAction.valueOf(command)) {
        case getFeedbackJson:
            FeedbackResourceLoader loader = FeedbackResourceLoader.getInstance();
            // The loader is a shared singleton, so its activity is pointed at this task's activity
            // before each use.
            loader.activity = activity4;
            
            // check local first
            Resource resource;
            MapResourceRequest request = ResourceConfig.getInstance().getResource();
            
            AppPrefs.getInstance();
            String fileName = "";
            // Locale es_MX selects its own file; every other locale uses the en_US file.
            if(AppPrefs.getCurrentLocale().equalsIgnoreCase("es_MX")){
            	fileName = "/service/feedback/feedback_es_MX.json";
            } else{
            	fileName = "/service/feedback/feedback_en_US.json";
            }
            
            request = ResourceConfig.getInstance().getResource();
            // The loader is passed as the listener and is also called directly below with the
            // returned resource, so a resource returned here is written to the intent at once.
            resource = ResourceManager.getInstance().getResource(fileName, ResourceMode.localThenRemote, ResourceMode.remoteUpdate, request.server, loader);
            loader.onResourceLoaded(resource);
            
            // Success is judged only by whether the JSON extra exists on the intent, so JSON from
            // an earlier load also counts.
            if (loader.activity.getIntent().getStringExtra(FeedbackExtra.JsonData.name()) == null) {
                result.message = loader.activity.getString(R.string.commonNetworkException);
            }
            break;
        case saveFeedback:
            loader = FeedbackResourceLoader.getInstance();
            loader.activity = activity4;
            SaveFeedbackRequest saveFeedbackRequest = new SaveFeedbackRequest();
            saveFeedbackRequest.context = ContextManager.getInstance().createServiceContext("Feedback");
            ContextManager cm = ContextManager.getInstance();
            saveFeedbackRequest.appId = cm.getAppId();
            cm = ContextManager.getInstance();
            saveFeedbackRequest.deviceSecret = cm.getDeviceSecret();
            cm = ContextManager.getInstance();
            saveFeedbackRequest.userId = cm.getUserId();
            saveFeedbackRequest.carrier = AppPrefs.getInstance().getCarrierName();
            // The email extra exists only when the activity accepted a non-empty, visible contact
            // field.
            String email = loader.activity.getIntent().getStringExtra(FeedbackExtra.email.name());
            if (email != null) {
                saveFeedbackRequest.email = email;
            }
            // Without a topic extra, the request is sent with no topics.
            FeedbackTopic topic = loader.activity.getIntent().getParcelableExtra(FeedbackExtra.FeedbackTopic.name());
            if (topic != null) {
                saveFeedbackRequest.topics.add(topic);
            }
            BaseServiceResponse submitResponse;
            try {
                ServiceLocator.getInstance();
                submitResponse = ServiceLocator.getUserService().saveFeedback(saveFeedbackRequest);
                // After the status is logged at debug level, any status other than OK is reported
                // as a network error.
                int errorCode = submitResponse.status.status;
                ServiceStatus status = submitResponse.status;
                String btw = "save feedback response status: %1$s, message: %2$s, full: %3$s";
                Object[] paramObjects = {status.status, status.message, status};
                Logger.log(LogPriority.debug, loader.getClass(), btw, paramObjects);
                if (errorCode != ErrorCode.OK.value()) {
                    result.message = FeedbackResourceLoader.application.getString(R.string.commonNetworkException);
                }
            } catch (UserServiceException e) {
                // A service exception is logged as a warning and reported with the same
                // network-error message.
                Logger.log(LogPriority.warn, loader.getClass(), "buildSaveFeedbackRequest", e);
                result.message = FeedbackResourceLoader.application.getString(R.string.commonNetworkException);
            }

            break;
        }
        return result;
    }   
}
