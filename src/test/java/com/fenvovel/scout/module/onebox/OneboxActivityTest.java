package com.fenvovel.scout.module.onebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.address.AddressSetupActivity;
import com.fenvovel.scout.module.address.AddressType;
import com.fenvovel.scout.module.place.list.PlaceListActivity;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.stub.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The one box turns a typed query into suggestions and, on search, into the place list. */
@RunWith(RobolectricTestRunner.class)
public class OneboxActivityTest {

    /**
     * The server starts before any test runs, because every test below reads the requests it
     * records.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Checks the condition up to 100 times. Each round runs main-looper work due within 100 ms of
     * simulated time, then sleeps 50 ms of real time so background threads can post back, which is
     * about 5 seconds of real waiting at most. It returns quietly when the limit is reached, so
     * callers must assert the condition themselves afterwards.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * Opens the one box the way the app does. OneboxActivity.start records its intent on a
     * throwaway caller; the test takes that intent, merges any extras into it, and retargets it at
     * the requested type. This lets a subclass such as AutoOneboxActivity be built from the same
     * launch intent.
     */
    static OneboxActivity open(Class<? extends OneboxActivity> type, Intent extras) {
        // The contacts read permission is granted before the activity is built, so the activity is
        // created with that access already present.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OneboxActivity.start(caller, null);
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(type, intent.setClass(caller, type)).setup().get();
    }

    /**
     * Gives true once any adapter item is a backend suggestion, and false for an empty adapter.
     * Every item is cast to OneboxSuggestion, so an adapter holding any other type would throw.
     */
    private static boolean hasBackendSuggestion(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((OneboxSuggestion) list.getAdapter().getItem(i)).type == SuggestionType.backendSuggestion) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void typedQueryShowsSuggestionsAndSearchOpensPlaceList() throws Exception {
        OneboxActivity onebox = open(OneboxActivity.class, null);
        EditText box = (EditText) onebox.findViewById(R.id.commonFilterBoxTextView);
        box.setText("coffee");
        ListView list = (ListView) onebox.findViewById(R.id.oneboxListView);
        // Setting the text starts the lookup, and the list fills asynchronously, so the test waits
        // for a backend entry before asserting.
        waitFor(() -> hasBackendSuggestion(list));
        assertTrue(hasBackendSuggestion(list));

        // The search IME action, not a tap on a row, is what must start the place list.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Peeking leaves the intent queued, so the getNextStartedActivity call that follows still
        // returns it.
        waitFor(() -> Shadows.shadowOf(onebox).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(onebox).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PlaceListActivity.class.getName(), next.getComponent().getClassName());
        // Matching is by substring on the recorded request text, so each endpoint path and the
        // query only need to appear somewhere in the same request.
        assertTrue(StandInServer.start().requests.stream().anyMatch(r -> r.contains("/v4/suggestion/json") && r.contains("coffee")));
        assertTrue(StandInServer.start().requests.stream().anyMatch(r -> r.contains("/v4/search/json") && r.contains("coffee")));
    }

    /** A screen that asks the one box for an address gets the one place found back. */
    @Test
    public void callerAskingForAnAddressGetsTheFoundPlace() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the address setup for the home type; its search button then starts the one box
        // with the setup screen as the caller.
        AddressSetupActivity.launch(caller, AddressType.home, 6);
        AddressSetupActivity setup = Robolectric.buildActivity(AddressSetupActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        setup.findViewById(R.id.addressSetupSearchButton).performClick();
        OneboxActivity onebox = Robolectric.buildActivity(OneboxActivity.class,
                Shadows.shadowOf(setup).getNextStartedActivity()).setup().get();
        EditText box = (EditText) onebox.findViewById(R.id.commonFilterBoxTextView);
        box.setText("Castro Street Coffee");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // In this flow the search ends with the one box finishing, so finishing is the signal the
        // test waits for.
        waitFor(onebox::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(onebox).getResultCode());
        // The place comes back as an Entity parcelable stored under the name of the entity key.
        Entity place = Shadows.shadowOf(onebox).getResultIntent().getParcelableExtra(IntentExtraKey.entity.name());
        assertEquals("Castro Street Coffee", place.name);
    }

    /** A keyword handed in from outside is searched at once. */
    @Test
    public void autoOneboxSearchesTheKeywordItIsGiven() throws Exception {
        // The keyword extra is merged into the launch intent before the activity is created, so
        // setup alone must start the search; the test only waits for the place list to be started.
        OneboxActivity onebox = open(AutoOneboxActivity.class, new Intent().putExtra("keyword_from_scout_connect", "pharmacy"));
        waitFor(() -> Shadows.shadowOf(onebox).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(onebox).getNextStartedActivity();
        assertEquals(PlaceListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(StandInServer.start().requests.stream().anyMatch(r -> r.contains("/v4/search/json") && r.contains("pharmacy")));
    }
}
