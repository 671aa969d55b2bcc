/*
 * Shows one feedback question with single-choice answers, an optional comment and an optional
 * contact email, and submits them. start stores the caller and mode in static fields, and the mode
 * lasts until reset restores GENERAL on submit or back. onCreate requests getFeedbackJson; the
 * presenter puts the JSON in the intent, and onActionSucceeded parses it into the topic fields and
 * the answer list shown by the choice adapter. Item clicks and contact edits call
 * updateSubmitState. Submit validates the input, stores a FeedbackTopic in the intent, fires
 * saveFeedback and finishes.
 */
package com.fenvovel.scout.module.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.log.SubmitAction;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.user.vo.Feedback;
import com.fenvovel.user.vo.FeedbackTopic;
import com.fenvovel.user.vo.PoiAdditionalInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackActivity extends ModuleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Static, so it outlives the instance; set by start and cleared by reset.
     */
    private static Activity activity;
    
    /**
     * Static mode read by parsing, submit and analytics; it stays GENERAL until a start call
     * passes a nonzero mode.
     */
    private static int mode = FeedbackMode.GENERAL;
    /**
     * Filled by parseFeedbackJson from the matched topic, and copied into the submitted
     * FeedbackTopic when not null.
     */
    private String topicName, version, title, question;
    /**
     * Answer texts for the list; a successful parse always ends it with Other, which submit treats
     * as needing a comment.
     */
    private ArrayList<String> answerOptions;

    public static void start(Activity activity, Entity poi, int mode) {
        FeedbackActivity.activity = activity;
        // Zero keeps the current static mode, so start(activity, 0) reuses the last mode set,
        // which is GENERAL after a reset.
        if (mode != 0) {
            FeedbackActivity.mode = mode;
        }
        Intent intent = createIntent(FeedbackActivity.activity, FeedbackActivity.class);
        if (poi != null) {
            intent.putExtra(FeedbackExtra.FeedbackEntity.name(), poi);
        }
        FeedbackActivity.activity.startActivity(intent);
    }
    
    public static void start(Activity activity, int mode) {
        start(activity, null, mode);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        initTitleBar(getResources().getString(R.string.feedbackTitle)).show();
        FeedbackChoiceAdapter choiceAdapter = new FeedbackChoiceAdapter(this);
        ((ListView)findViewById(R.id.choiceList)).setAdapter(choiceAdapter);
        // Loading starts at once; the list stays empty until getFeedbackJson succeeds and the
        // answer options are set.
        executeCommand(FeedbackAction.getFeedbackJson.name());
    }

    @Override
    protected final ModulePresenter createPresenter() {
        return new FeedbackDataTask(this);
    }
    
    @Override
    protected final void onClickDelegate(View view) {
        switch (view.getId()) {
        case R.id.back_button:
            onBackPressed();
            break;
        case R.id.contactCheckBox:
            ((CheckedTextView)view).setChecked(!((CheckedTextView)view).isChecked());
            findViewById(R.id.contactView).setVisibility(((CheckedTextView)view).isChecked() ? View.VISIBLE : View.INVISIBLE);
            updateSubmitState();
            break;
        case R.id.submit_button:
            FeedbackChoiceAdapter adapter = (FeedbackChoiceAdapter)((ListView)findViewById(R.id.choiceList)).getAdapter();
            // With the last option (Other) selected, a blank or whitespace-only comment blocks
            // submission with a toast.
            if (answerOptions != null && adapter.selectedIndex == answerOptions.size()-1 && TextUtils.isEmpty(((EditText)findViewById(R.id.comment)).getText().toString().trim())) {
                Toast.makeText(this, getResources().getString(R.string.feedbackPleaseComment), Toast.LENGTH_SHORT).show();
                break;
            }
            // An empty contact field is skipped without error, and no email extra is written.
            if (findViewById(R.id.contactView).getVisibility() == View.VISIBLE) {
                String string = ((EditText)findViewById(R.id.contactView)).getText().toString();
                if (string!=null && !string.isEmpty()) {
                    String trimmed = string.trim();
                    boolean isMatch = true;
                    int index = trimmed.indexOf("@");
                    if (index == -1 || index == 0 || index == trimmed.length()-1) {
                        isMatch = false;
                    } else {
                        String[] splits = trimmed.split("@");
                        if (splits.length != 2) {
                            isMatch = false;
                        } else {
                            String temp = splits[0];
                            for (int i = 0; i < temp.length(); i++) {
                                char c = temp.charAt(i);
                                if (!Character.isLetter(c) && !Character.isDigit(c) && c!='-' && c!='_' && c!='.') {
                                    isMatch = false;
                                    break;
                                } 
                            }
                            
                            index = splits[1].indexOf(".");
                            if (index == -1 || index == 0 || index == splits[1].length()-1) {
                                isMatch = false;
                            } else {
                                String[] linkSplits = splits[1].split("\\.");
                                for (int i = 0; i < linkSplits.length; i++) {
                                    temp = linkSplits[i];
                                    if (temp.length() == 0) {
                                        isMatch = false;
                                        break;
                                    }
                                    for (int j = 0; j < temp.length(); j++) {
                                        char c = temp.charAt(j);
                                        if (!Character.isLetter(c) && !Character.isDigit(c) && c!='-' && c!='_' && c!='.') {
                                            isMatch = false;
                                            break;
                                        } 
                                    }
                                    if (!isMatch) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (!isMatch) {                            
                        Toast.makeText(this, getResources().getString(R.string.feedbackInvalidEmail), Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        // The text as entered goes under the email extra, which the saveFeedback
                        // request reads.
                        getIntent().putExtra(FeedbackExtra.email.name(), string);
                    }
                }               
            }
            FeedbackTopic topic = new FeedbackTopic();
            Feedback feedback = new Feedback();
            if (question != null) {
                feedback.question = question;
            }
            if (answerOptions != null) {
                adapter = (FeedbackChoiceAdapter)((ListView)findViewById(R.id.choiceList)).getAdapter();
                // Only the single selected answer is recorded; if Other is chosen, the answer is
                // the literal Other and the detail goes in comments.
                String answer = answerOptions.get(adapter.selectedIndex);
                feedback.answers.add(answer);
            }
            String comment = ((EditText)findViewById(R.id.comment)).getText().toString();
            if (!TextUtils.isEmpty(comment)) {
                feedback.comments = comment;
            }
            topic.feedbacks.add(feedback);
            if (topicName != null) {
                topic.topic = topicName;
            }
            if (title != null) {
                topic.title = title;
            }
            if (version != null) {
                topic.version = version;
            }
            // POI submissions attach location, address, name, phone and entity id from the entity
            // passed to start; without an entity the info is sent empty.
            if (mode == FeedbackMode.POI) {
                PoiAdditionalInfo info = new PoiAdditionalInfo();
                Entity poi = getIntent().getParcelableExtra(FeedbackExtra.FeedbackEntity.name());
                if (poi != null) {
                    info.location = poi.location;
                    info.address = poi.displayAddress;
                    info.name = poi.name;
                    info.phone = poi.phoneNumber;
                    info.entityId = poi.entityId;
                }
                topic.poiAdditionalInfo = info;
            }
            // The topic reaches the presenter through the intent, so it must be stored before
            // saveFeedback runs.
            getIntent().putExtra(FeedbackExtra.FeedbackTopic.name(), topic);
            executeCommand(FeedbackAction.saveFeedback.name());
            if (mode == FeedbackMode.GENERAL) {
                AnalyticsLogger2.logAppFeedback(SubmitAction.SUBMIT);
            } else if (mode == FeedbackMode.POI) {
                AnalyticsLogger2.logEntityFeedbackBasic(SubmitAction.SUBMIT, false);
            }
            // Static state is reset before finishing, so the next start begins in GENERAL mode
            // unless it passes a mode.
            reset();
            finish();
            break;
        }
    }
  
    final void updateSubmitState() {
        // Submit is enabled only when an answer is selected (index not negative) and, if the
        // contact box is checked, the contact field holds non-blank text.
        if ((((CheckedTextView)findViewById(R.id.contactCheckBox)).isChecked() && ((EditText)findViewById(R.id.contactView)).getText().toString().trim().length() == 0) || ((FeedbackChoiceAdapter)((ListView)findViewById(R.id.choiceList)).getAdapter()).selectedIndex < 0) {
            findViewById(R.id.submit_button).setEnabled(false);
        } else {
            findViewById(R.id.submit_button).setEnabled(true);
        }
    }

    @Override
    protected final boolean onActionStarted(String command) {
        // valueOf throws for any name outside FeedbackAction; only the load shows the spinner.
        switch (FeedbackAction.valueOf(command)) {
        case getFeedbackJson:
            findViewById(R.id.saveLoading).setVisibility(View.VISIBLE);
            break;
        }
        return true;
    }

    @Override
    protected final void onActionSucceeded(String command) {
        FeedbackAction action = FeedbackAction.valueOf(command);
        switch (action) {
        case getFeedbackJson:
            findViewById(R.id.saveLoading).setVisibility(View.GONE);
            findViewById(R.id.feedbackContent).setVisibility(View.VISIBLE);
            
            // FeedbackResourceLoader put this JSON in the intent while the presenter ran
            // getFeedbackJson.
            String jsonData = getIntent().getStringExtra(FeedbackExtra.JsonData.name());
            // If parsing fails, the content is shown without choices, without the item listener
            // and without the submit setup below.
            if (parseFeedbackJson(jsonData)) {
                final ListView list = (ListView)findViewById(R.id.choiceList);
                FeedbackChoiceAdapter adapter = (FeedbackChoiceAdapter)list.getAdapter();
                if (answerOptions != null) {
                    adapter.choices = answerOptions;
                    if (mode == FeedbackMode.POI) {
                        // POI mode starts with nothing selected, while GENERAL keeps the adapter's
                        // default index 0, so the first answer shows as checked.
                        adapter.selectedIndex = -1;
                    }
                    adapter.notifyDataSetChanged();
                }
                
                list.setOnItemClickListener(this);
                if (question != null && mode == FeedbackMode.POI) {
                    Entity e = getIntent().getParcelableExtra(FeedbackExtra.FeedbackEntity.name());
                    if (e != null) {
                        // The entity name goes on a new line in bold: question Q and name N give
                        // Q, a newline, then N ?, with the bold span running from the end of Q to
                        // the end.
                        SpannableStringBuilder ssb = new SpannableStringBuilder(question).append("\n").append(e.name).append(" ?");
                        ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), question.length(), ssb.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((TextView)findViewById(R.id.question)).setText(ssb);
                        findViewById(R.id.question).setVisibility(View.VISIBLE);
                        // The submitted question text also gets the entity name, joined by spaces
                        // instead of a newline.
                        question = question + " " + e.name + " ?";
                    }
                }
                
                findViewById(R.id.submit_button).setEnabled(false);
                ((EditText)findViewById(R.id.contactView)).addTextChangedListener(new FeedbackTextWatcher(this));
            }
            break;
        case saveFeedback:
            // Only a successful save shows a toast; onActionFailed handles only the load, so a
            // failed save shows nothing.
            Toast.makeText(this, getResources().getString(R.string.feedbackSaveSuccess), Toast.LENGTH_SHORT).show();
            break;
        }
    }
    
    @Override
    protected final void onActionFailed(String command) {
        switch (FeedbackAction.valueOf(command)) {
        case getFeedbackJson:
            // A failed load hides the spinner but leaves the content hidden.
            findViewById(R.id.saveLoading).setVisibility(View.GONE);
            break;
        }
    }

   @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FeedbackChoiceAdapter adapter = (FeedbackChoiceAdapter)((ListView)findViewById(R.id.choiceList)).getAdapter();
        // Single choice: the tapped position replaces the previous selection, and the redraw moves
        // the check.
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        updateSubmitState();
        if (mode == FeedbackMode.GENERAL) {
            AnalyticsLogger2.logAppFeedback(SubmitAction.SELECT);
        } else if (mode == FeedbackMode.POI) {
            getIntent().getParcelableExtra(FeedbackExtra.FeedbackEntity.name());
            AnalyticsLogger2.logEntityFeedbackBasic(SubmitAction.SELECT, false);
        }        
    }

   private boolean parseFeedbackJson(String json) {
       // The list is recreated on every call, so missing or unparseable JSON still leaves a
       // non-null list.
       answerOptions = new ArrayList<String>();
       if (json != null && json.length() > 1) {
           try {
               JSONObject jsonObject = new JSONObject(json);
               JSONArray topicArray = jsonObject.getJSONArray("topics");
               JSONObject question;
               question = new JSONObject();
               JSONArray array;
               // Topics are scanned in order, and the first whose topic matches the mode (General
               // or POI) supplies its first question and ends the loop. topicName, version and
               // title are overwritten on every pass, so without a match they hold the last
               // topic's values.
               for (int i=0;i<topicArray.length();i++) {
                   topicName = topicArray.getJSONObject(i).getString("topic");
                   version = topicArray.getJSONObject(i).getString("version");
                   title = topicArray.getJSONObject(i).getString("title");
                   
                   if (mode == FeedbackMode.GENERAL) {
                       if (topicName.equals("General")) {
                           array = topicArray.getJSONObject(i).getJSONArray("questions");
                           question = array.getJSONObject(0);
                           this.question = question.getString("question");
                           break;
                       }
                   } else if (mode == FeedbackMode.POI) {
                       if (topicName.equals("POI")) {
                           array = topicArray.getJSONObject(i).getJSONArray("questions");
                           question = array.getJSONObject(0);
                           this.question = question.getString("question");
                           break;
                       }
                   }
               }
               // Without a matching topic, question is still the empty object built above, so
               // reading answer_options throws and the method returns false.
               array = question.getJSONArray("answer_options");
               for (int i=0; i<array.length(); i++) {
                   answerOptions.add(array.getString(i));
               }
               // Other is appended after the server's options, so options [A, B] become [A, B,
               // Other], and index 2 requires a comment.
               answerOptions.add("Other");
               return true;
           } catch (Exception e) {
               e.printStackTrace();
           }
       }
       return false;
   }

    @Override
    public void onBackPressed() {
        // Back logs a BACK event for the current mode and resets the static state before closing.
        if (mode == FeedbackMode.GENERAL) {
            AnalyticsLogger2.logAppFeedback(SubmitAction.BACK);
        } else if (mode == FeedbackMode.POI) {
            AnalyticsLogger2.logEntityFeedbackBasic(SubmitAction.BACK, false);
        }
        reset();
        super.onBackPressed();
    }
    
    private static void reset() {
        activity = null;
        mode = FeedbackMode.GENERAL;
    }
}
