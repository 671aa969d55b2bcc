/*
 * Checks that a contact typed by name in the one-box search becomes a contact suggestion carrying
 * a formatted address, and that picking it sends that address to the search server and opens the
 * map. A ContentProvider registered under the contacts authority answers the app's contact
 * queries. READ_CONTACTS is granted before the one box starts. The one box is started through its
 * own start method from a plain caller activity, and the intent recorded on the caller is used to
 * build it. idleUntil and contactRow together poll the list until the contact suggestion appears.
 */
package com.fenvovel.scout.module.address.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.vo.Contact;
import com.fenvovel.scout.module.map.MapActivity;
import com.fenvovel.scout.module.onebox.OneboxActivity;
import com.fenvovel.scout.module.onebox.OneboxSuggestion;
import com.fenvovel.scout.module.onebox.SuggestionType;
import com.fenvovel.stub.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** A contact found by name in the one box offers its postal address, which is validated and opened. */
@RunWith(RobolectricTestRunner.class)
public class ContactPickTest {

    /** The phone's address book (the host has none): one contact with a home address and no phone. */
    public static final class AddressBook extends ContentProvider {
        /**
         * Returning true marks the provider ready; it keeps no state to set up.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Answers two kinds of query. The contacts table gets one fixed row whatever the
         * selection. Any other URI gets a cursor shaped like the requested projection, which is
         * filled only for the postal-address URI asked about contact id 7.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
                c.addRow(new Object[] {"7", "Ann Lee"});
                return c;
            }
            // The row added below has five values, so the app's postal query must name exactly
            // five columns or addRow throws. The values line up with them as type, street, city,
            // region and country.
            MatrixCursor c = new MatrixCursor(projection);
            // A postal query must pass the contact id as its first selection argument, since
            // args[0] is read directly.
            if (uri.equals(StructuredPostal.CONTENT_URI) && "7".equals(args[0])) {
                // The country value is not in the expected address, which joins only street, city
                // and region with commas.
                c.addRow(new Object[] {StructuredPostal.TYPE_HOME, "201 Castro St", "Mountain View", "CA", "US"});
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Polls up to 200 times, advancing the main looper 100 ms and sleeping 50 ms per round, about
     * 10 s of wall time. It then returns whether or not the condition held.
     */
    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * Returns the adapter position of the first contact-type suggestion, or -1 while none has
     * arrived. The cast assumes every adapter item is a OneboxSuggestion.
     */
    private static int contactRow(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((OneboxSuggestion) list.getAdapter().getItem(i)).type == SuggestionType.contact) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void contactAddressIsValidatedAndOpened() throws Exception {
        // Registering the provider under ContactsContract.AUTHORITY routes the app's contact
        // queries to AddressBook.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        // The permission is granted before the one box is built, so its contact lookup runs with
        // the grant in place.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The started intent is taken from the caller's shadow rather than built by hand, so it
        // carries whatever start puts in it.
        OneboxActivity.start(caller, null);
        final OneboxActivity onebox = Robolectric.buildActivity(OneboxActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        ((EditText) onebox.findViewById(R.id.commonFilterBoxTextView)).setText("ann");
        final ListView list = (ListView) onebox.findViewById(R.id.oneboxListView);
        // Contact suggestions arrive asynchronously after typing, so the position is looked up
        // again after the wait.
        idleUntil(() -> contactRow(list) >= 0);
        int row = contactRow(list);
        Contact contact = (Contact) ((OneboxSuggestion) list.getAdapter().getItem(row)).payload;
        assertEquals("Ann Lee", contact.nickname);
        assertEquals("201 Castro St, Mountain View, CA", contact.address);

        // Goes through performItemClick with a row view built by the adapter, so the list's own
        // item-click listener handles the pick.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        // The address is validated by a server round trip before the map opens, so the test waits
        // for a started activity before taking it.
        idleUntil(() -> Shadows.shadowOf(onebox).peekNextStartedActivity() != null);
        Intent opened = Shadows.shadowOf(onebox).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MapActivity.class.getName(), opened.getComponent().getClassName());
        // Either space encoding is accepted, since the street may reach the query string encoded
        // as plus or as percent-20.
        assertTrue(StandInServer.start().requests.stream()
                .anyMatch(r -> r.contains("/v4/search/json") && (r.contains("201+Castro") || r.contains("201%20Castro"))));
    }
}
