/*
 * Receives speech-recognition callbacks for a DsrActivity and acts only on results; every other
 * callback is empty. If the activity is being destroyed, a result just stops recognition through
 * the speech service. Otherwise the listener registers itself as the activity's recognition
 * session. While listening is set, it copies the recognized command, entity text and vendor into
 * the activity's intent extras, then either calls handleRecognitionResult or fires the
 * requestAudio event.
 */
package com.fenvovel.scout.module.dsr;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.speech.SpeechException;
import com.fenvovel.speech.SpeechListener;
import com.fenvovel.speech.vo.SpeechResponse;

/**
 * SpeechListener impl for Dsr
 * 
 */
public final class DsrSpeechListener implements SpeechListener {
    
    /**
     * The activity whose destroying flag, intent and command methods onResult reads and drives;
     * set once by the constructor.
     */
    private DsrActivity activity = null;
    /**
     * Package-private flag that gates result handling; while it is false, a result only records
     * this listener as the activity's session.
     */
    boolean listening = false;

    /**
     * ctor
     */
    public DsrSpeechListener(DsrActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onListening() {
    }

    @Override
    public final void onSpeechEnd() {
    }

    @Override
    public final void onTimeout() {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onError(int statusCode) {
    }

    @Override
    public final void onResult(SpeechResponse response) {
        if (activity.destroying ) {
            // The stop request carries its own service context, tagged speechRecognition.
            ServiceContext context = ContextManager.getInstance().createServiceContext("speechRecognition");
    
            try {
                ServiceLocator.getInstance();
                ServiceLocator.getSpeechService().stopRecognition(context);
            } catch (SpeechException e) {
                // A failed stop is only logged as a warning, so onResult still returns normally.
                Logger.log(LogPriority.warn, DsrActivity.class, "stopRecognition", e);
            }
        } else {
            activity.recognitionSession = this;
            if(listening) {
                String commandString;
                String entityNameString;
                String vendorString;
                
                //check input response
                if (response == null) {
                    // A null response becomes the doError event, and no response fields are read.
                    activity.executeCommand(DsrEvent.doError.name());
                } else {
                    //get the command type
                    entityNameString = response.speechRecognitionResponse.getEntityName();
                    // A missing command becomes the empty string, which matches none of the names
                    // tested below.
                    commandString = response.speechRecognitionResponse.getCommand() == null ? "" : response.speechRecognitionResponse.getCommand().name();
                    
                    new StringBuilder("Command Type: ").append(commandString);
                    activity.getIntent().putExtra(DsrExtra.recognitionCommand.name(), response.speechRecognitionResponse.getCommand() == null ? "" : commandString);
                    activity.getIntent().putExtra(DsrExtra.recognitionText.name(), entityNameString);
                    //get the SpeechVendor
                    vendorString = response.speechRecognitionResponse.getDsrServiceInfo() == null ? "" : response.speechRecognitionResponse.getDsrServiceInfo().getServiceVendor();
                    // The vendor is empty when the response carries no service info.
                    activity.getIntent().putExtra(DsrExtra.recognitionVendor.name(), vendorString);
                    
                    // Only the five listed action names reach handleRecognitionResult; every other
                    // command string, including the empty one, fires requestAudio to ask for more
                    // audio.
                    if (commandString == DsrAction.DRIVE_HOME.name() || commandString == DsrAction.DRIVE_WORK.name() || commandString == DsrAction.MAP_HOME.name() || commandString == DsrAction.MAP_WORK.name() || commandString == DsrAction.RESUME.name()) {
                        activity.handleRecognitionResult();
                    } else {
                        activity.executeCommand(DsrEvent.requestAudio.name());
                    }
                }
            }
        }
    }
}
