/*
 * Searches the Android contact book through a ContentResolver and turns its rows into Contact
 * value objects, where a Contact's name field carries the contact id and nickname carries the
 * display name. searchContacts picks a path by SearchType: the address path filters display names,
 * then expands each match into one entry per postal address with a phone number attached; the
 * other path normalizes the keyword into several LIKE patterns over phone rows, tops up with
 * e-mail matches, removes duplicates and trims to 50. getContact expands one contact from a URI
 * into its postal address entries, and loadContactBitmap resolves a phone number to a contact
 * photo. Every method is static and shares no state; each opens and closes its own cursors, and
 * most catch query or row exceptions, log them at warn and keep whatever was collected.
 */
package com.fenvovel.scout.module.address.contact;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.data.vo.Contact;
import com.fenvovel.scout.data.vo.ContactLocation;
import com.fenvovel.scout.data.vo.PhoneType;
import com.fenvovel.scout.util.DistanceFormatter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Holds static helpers only, with no fields, so callers need no instance and calls can run in any
 * order.
 */
public class ContactSearcher
{

    /**
     * Loads the photo of the contact found by phone number.
     *
     * @param contentResolver phone contact book content resolver
     * @param phoneNumber     phone number to search by.
     * @return the contact's photo, or null if none can be loaded.
     */
    public static Bitmap loadContactBitmap( ContentResolver contentResolver, String phoneNumber )
    {
        // Set on both branches below, so it is null exactly when the lookup finds no contact.
        Uri contactUri;
        Bitmap bitmap = null;
        // PhoneLookup matches the encoded number against stored numbers; only the contact _ID is
        // projected because the photo is fetched through the contact URI.
        Cursor cursorContact = contentResolver.query(
                Uri.withAppendedPath( ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                                      Uri.encode( phoneNumber ) ),
                                      new String[] { ContactsContract.Contacts._ID },
                                      null,
                                      null,
                                      null );

        // A null cursor leaves bitmap null, so the method returns null without touching the photo
        // API.
        if ( null != cursorContact ) {
            // When several contacts share the number, only the first row's contact is used.
            if ( cursorContact.moveToFirst() ) {
                long contactId = cursorContact.getLong( cursorContact.getColumnIndex( ContactsContract.Contacts._ID ) );
                // openContactPhotoInputStream needs the contact URI, not the lookup row, so the id
                // is appended to Contacts.CONTENT_URI.
                contactUri = ContentUris.withAppendedId( ContactsContract.Contacts.CONTENT_URI, contactId );
            }
            else {
                contactUri = null;
            }

            if ( null != contactUri ) {
                // create the input stream to retrieve the photo(thumbnail)
                InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(
                        contentResolver, contactUri );

                // check whether contact has image or not
                if ( null != input ) {
                    // decodeStream returns null when the data can't be decoded, which reaches the
                    // caller as "no photo".
                    bitmap = BitmapFactory.decodeStream( input );
                    try {
                        input.close();
                    }
                    catch ( IOException e ) {
                        // A failed close is only logged; the decoded bitmap is still returned.
                        Logger.log( LogPriority.warn, ContactSearcher.class, "loadContactBitmapByPhoneNumber failed.", e );
                    }
                }
            }

            // The cursor is closed whether or not a photo was found.
            cursorContact.close();
        }

        return bitmap;
    }

    /**
     * Reads the first row of the given contact URI into one Contact, then hands it to
     * loadPostalAddresses with an empty keyword so every postal address of that contact becomes
     * its own entry. It returns an empty list when the contact has no addresses or no display
     * name, and null only when an exception reaches the catch below.
     */
    public static ArrayList<Contact> getContact( ContentResolver resolver, Uri contactURI )
    {
        Cursor contactInfo = null;

        try {
            final String[] projection = {
                    ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME
            };

            final String selection = null;
            final String[] selectionArgs = null;

            // Sorting by _ID makes the "first row" the one with the lowest id when the URI matches
            // several contacts.
            final String sortingFormat = ContactsContract.Contacts._ID;

            try {
                contactInfo = resolver.query( contactURI, projection, selection, selectionArgs, sortingFormat );
                Contact contact = new Contact();

                if ( null != contactInfo && contactInfo.moveToFirst() ) {
                    // Column 0 is _ID by the projection order, so name holds the id that later
                    // postal queries select on.
                    String name = contactInfo.getString( 0 );
                    String displayName = contactInfo.getString( 1 );

                    contact.name = name;
                    contact.nickname = displayName;
                }

                ArrayList<Contact> addressBookList = new ArrayList<Contact>();
                addressBookList.add( contact );
                // With an empty keyword every non-null nickname passes the contains test, so no
                // address of this contact is filtered out.
                return loadPostalAddresses( resolver, addressBookList, "" );
            }
            catch ( Exception e ) {
                // After logging, control falls through to return null, so callers must tell null
                // (failure) apart from an empty list.
                Logger.log( LogPriority.warn, ContactSearcher.class, "getContact failed.", e );
            }
        }
        finally {
            // The finally block also runs after the return above, so the cursor is closed on
            // success and on failure.
            if ( null != contactInfo ) {
                contactInfo.close();
                contactInfo = null;
            }
        }

        return null;
    }

    /**
     * Queries Contact Book by contact nickname and postal address.
     *
     * @param resolver contact book resolver
     * @param keyword  the keyword to search contacts by.
     * @return The contacts list in accordance with the search keyword
     * @see #searchContacts(android.content.ContentResolver, String, SearchType)
     */
    public static ArrayList<Contact> searchContactsByAddress( ContentResolver resolver, String keyword )
    {
        // Fixed to the address path, which matches display names and returns one entry per postal
        // address.
        return searchContacts( resolver, keyword, SearchType.address );
    }

    /**
     * Queries Contact Book by contact nickname and postal address, or by phone number.
     *
     * @param resolver   contact book resolver
     * @param keyword    the keyword to search contacts by.
     * @param searchType how to search the keyword.
     * @return The contacts list in accordance with the search keyword, including nickname, address and phone number.
     */
    public static ArrayList<Contact> searchContacts( ContentResolver resolver, String keyword, SearchType searchType )
    {
        // Mapping null to an empty keyword lets both paths build their LIKE patterns without a
        // null check.
        if ( keyword == null ) {
            keyword = "";
        }

        // A null searchType fails this equals test and goes to the phone path.
        if ( SearchType.address.equals( searchType ) ) {
            return searchContactsByName( resolver, keyword );
        }
        else {
            return searchContactsByPhone( resolver, keyword );
        }
    }

    /**
     * Searches contacts by their nickname
     */
    private static ArrayList<Contact> searchContactsByName( ContentResolver resolver, String keyword )
    {
        Cursor cursor = null;
        // Wildcards on both sides make this a substring match against the display name; the regex
        // below narrows it further.
        String[] contactNameSelectionArgs = new String[] { "%" + keyword + "%" };
        ArrayList<Contact> addressBookList = new ArrayList<Contact>();

        try {
            try {
                // A null projection returns every column; rows come sorted by display name, so
                // entries are added in name order.
                cursor = resolver.query( ContactsContract.Contacts.CONTENT_URI,
                                         null,
                                         ContactsContract.Contacts.DISPLAY_NAME + " LIKE ? ",
                                         contactNameSelectionArgs,
                                         ContactsContract.Contacts.DISPLAY_NAME );
                // Keeps only names where the keyword begins at a word boundary; for keyword "ann",
                // "Jo Ann" and "Anna" match but "Joann" does not. Pattern.quote makes regex
                // characters in the keyword literal.
                Pattern pattern = Pattern.compile( ".*\\b" + Pattern.quote( keyword ) + ".*", Pattern.CASE_INSENSITIVE );
                if ( cursor.getCount() > 0 ) {
                    while ( cursor.moveToNext() ) {
                        String id = cursor.getString( cursor.getColumnIndex( ContactsContract.Contacts._ID ) );
                        String name = cursor.getString( cursor.getColumnIndex( ContactsContract.Contacts.DISPLAY_NAME ) );

                        if ( pattern.matcher( name ).matches() ) {
                            Contact contact = new Contact();
                            // The contact id goes into name because expandContactAddresses and
                            // attachPhoneNumbers select on it as CONTACT_ID.
                            contact.name = id;
                            contact.nickname = name;
                            // A contact with no postal address adds nothing, so a matching name
                            // alone does not produce an entry.
                            expandContactAddresses( resolver, addressBookList, contact );
                        }

                        // expandContactAddresses also stops at 50 after each add, so together
                        // these checks keep the list at no more than 50 entries.
                        if ( addressBookList.size() >= 50 ) {
                            break;
                        }
                    }
                }
            }
            catch ( Exception e ) {
                // Any exception ends the scan; entries added before it are still returned.
                Logger.log( LogPriority.warn, ContactSearcher.class, "searchContactForAddress failed.", e );
            }
        }
        finally {
            if ( null != cursor ) {
                cursor.close();
                cursor = null;
            }
        }

        return addressBookList;
    }

    /**
     * Searches contacts by phone number, and fills up the result with contacts matched by e-mail, see {@link #collectContactsByEmail(android.content.ContentResolver,
     * String, java.util.ArrayList, int, SearchType)}
     *
     * @return The contact list, at most 50 entries.
     */
    private static ArrayList<Contact> searchContactsByPhone( ContentResolver resolver, String keyword )
    {

        Cursor cursor = null;

        if ( keyword == null ) {
            keyword = "";
        }

        // The three placeholders take MATCHED_STRINGS in order: the raw keyword against the
        // display name, then the two digit patterns against the number. A keyword that isn't
        // numeric leaves both digit patterns as empty strings, which LIKE matches only against
        // empty numbers, so only the name clause finds rows.
        final String WHERE_CONDITIONS = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ? OR "
                + ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ? OR "
                + ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?";

        // matches the keyword as typed, before it is normalized
        String keywordPattern = "%" + keyword + "%";
        // Captured before the stripping below, so the e-mail search sees the keyword as typed.
        final String emailKeyword = keyword;
        String singDigitRegion0XXX = "";
        String dashString = "";
        boolean isFormatMatch;

        // The steps below strip formatting in a fixed order. Example: "+1-555-123-4567" loses "+"
        // to give "1-555-123-4567", then the "1-" prefix to give "555-123-4567", then every dash
        // to give "5551234567".
        if ( keyword.contains( "." ) ) {
            keyword = keyword.replace( ".", "" );
        }
        if ( keyword.contains( "(" ) ) {
            keyword = keyword.replace( "(", "" );
        }
        if ( keyword.contains( ")" ) ) {
            keyword = keyword.replace( ")", "" );
        }
        if ( keyword.startsWith( "+" ) ) {
            keyword = keyword.replaceFirst( "\\+", "" );
        }
        // The prefix checks run one after another on the shrinking string, so "01-1-555" loses
        // "01-" and then "1-", leaving "555".
        if ( keyword.startsWith( "01-" ) ) {
            keyword = keyword.replaceFirst( "01-", "" );
        }
        if ( keyword.startsWith( "001-" ) ) {
            keyword = keyword.replaceFirst( "001-", "" );
        }
        if ( keyword.startsWith( "0-" ) ) {
            keyword = keyword.replaceFirst( "0-", "" );
        }
        if ( keyword.startsWith( "1-" ) ) {
            keyword = keyword.replaceFirst( "1-", "" );
        }
        if ( keyword.contains( "-" ) ) {
            keyword = keyword.replace( "-", "" );
        }
        // The digit patterns are built only when DistanceFormatter.isNumeric accepts the stripped
        // keyword; otherwise both stay empty.
        isFormatMatch = DistanceFormatter.isNumeric( keyword );
        if ( isFormatMatch ) {
            singDigitRegion0XXX = "%" + keyword + "%";
            // Splitting into groups of three with % between lets stored numbers with separators
            // match; "5551234567" becomes "%555%123%4567%", which matches "555-123-4567" and
            // "(555) 123 4567".
            if ( keyword.length() > 3 && keyword.length() <= 6 ) {
                singDigitRegion0XXX = "%" + keyword.substring( 0, 3 ) + "%"
                        + keyword.substring( 3 ) + "%";
            }
            if ( keyword.length() > 6 ) {
                singDigitRegion0XXX = "%" + keyword.substring( 0, 3 ) + "%"
                        + keyword.substring( 3, 6 ) + "%"
                        + keyword.substring( 6 ) + "%";
            }
            // A leading 1 gets a dash inserted and is grouped as 1-/3/3/rest. Example: "15551234"
            // becomes "1-5551234", length 9, giving "%1-%555%123%4%". The first digit pattern for
            // the same keyword was already fixed as "%155%512%34%".
            if ( keyword.startsWith( "1" ) ) {
                keyword = keyword.replaceFirst( "1", "1-" );
                dashString = "%" + keyword + "%";
                if ( keyword.length() > 5 && keyword.length() <= 8 ) {
                    dashString = "%" + keyword.substring( 0, 2 ) + "%"
                            + keyword.substring( 2, 5 ) + "%"
                            + keyword.substring( 5 ) + "%";
                }
                if ( keyword.length() > 8 ) {
                    dashString = "%" + keyword.substring( 0, 2 ) + "%"
                            + keyword.substring( 2, 5 ) + "%"
                            + keyword.substring( 5, 8 ) + "%"
                            + keyword.substring( 8 ) + "%";
                }
            }

        }

        // The order must match the placeholders in WHERE_CONDITIONS: name pattern, then the
        // grouped-digit pattern, then the dashed pattern.
        String MATCHED_STRINGS[] = { keywordPattern, singDigitRegion0XXX, dashString };

        final String[] PROJECTION = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
        };

        ArrayList<Contact> addressBookList = new ArrayList<Contact>();
        try {
            try {

                // Sorting by contact id keeps a contact's phone rows together.
                final String CONTACT_ID_SORT = ContactsContract.CommonDataKinds.Phone.CONTACT_ID;
                Contact contact = null;

                // Select by URI
                cursor = resolver.query( ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                         PROJECTION,
                                         keyword.length() == 0 ? null : WHERE_CONDITIONS,
                                         keyword.length() == 0 ? null : MATCHED_STRINGS,
                                         CONTACT_ID_SORT );

                // Any exception from the query or a row lands in the catch below, and what was
                // collected still goes through dedup and trimming.
                while ( cursor.moveToNext() ) {
                    String id = cursor.getString( 0 );
                    int type = cursor.getInt( 1 );
                    String phoneNumber = cursor.getString( 2 );
                    // Rows without a number are skipped, so every entry built here has a non-empty
                    // phoneNumber.
                    if ( phoneNumber == null || phoneNumber.length() == 0 ) {
                        continue;
                    }

                    String nickname = cursor.getString( 3 );
                    // A row whose number equals the current entry's number updates that entry
                    // instead of adding one; equal numbers on rows that are not adjacent still add
                    // separate entries, which are left to removeDuplicateContacts.
                    if ( contact == null || !contact.phoneNumber.equals( phoneNumber ) ) {
                        contact = new Contact();
                        addressBookList.add( contact );
                    }
                    // Phone types other than mobile, work and home map to PhoneType.other.
                    PhoneType phoneType = PhoneType.other;
                    if ( ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE == type ) {
                        phoneType = PhoneType.mobile;
                    }
                    else if ( ContactsContract.CommonDataKinds.Phone.TYPE_WORK == type ) {
                        phoneType = PhoneType.work;
                    }
                    else if ( ContactsContract.CommonDataKinds.Phone.TYPE_HOME == type ) {
                        phoneType = PhoneType.home;
                    }
                    contact.setPhone( phoneNumber, phoneType );
                    // The contact id goes into name, as on the address path.
                    contact.name = id;
                    contact.nickname = nickname;
                }

                // E-mail matches only fill the remaining room under 50, using the keyword as
                // typed.
                if ( 50 - addressBookList.size() > 0 ) {
                    // The remaining room becomes the LIMIT on phone rows in the e-mail pass; each
                    // row adds at most one entry. The phone query above has no limit, so the list
                    // can already exceed 50, in which case this pass is skipped.
                    collectContactsByEmail( resolver, emailKeyword, addressBookList, 50 - addressBookList.size(), SearchType.phoneNumber );
                }
            }
            catch ( Exception e ) {
                Logger.log( LogPriority.warn, ContactSearcher.class, "searchContactForPhone failed.", e );
            }
        }
        finally {
            if ( null != cursor ) {
                cursor.close();
                cursor = null;
            }
        }

        // Dedup rebuilds the list from a HashMap, so its order is not the contact-id order of the
        // query, and which entries the trim below drops depends on that map order.
        ArrayList<Contact> result = removeDuplicateContacts( addressBookList );
        if ( result.size() > 50 ) {
            final int len = result.size();
            // Removes the last entry len - 50 times; with 53 entries, i runs 50, 51, 52 and three
            // entries go, leaving 50.
            for ( int i = 50; i < len; i++ ) {
                result.remove( result.size() - 1 );
            }
        }
        return result;
    }


    private static ArrayList<Contact> removeDuplicateContacts( ArrayList<Contact> contacts )
    {
        // Keys on contact id, location and phone type; a later entry with the same key replaces
        // the earlier one.
        Map<String, Contact> map = new HashMap<String, Contact>();
        for ( Contact contact : contacts ) {
            // The results of name() are not used.
            if ( null != contact.location ) {
                contact.location.name();
            }
            if ( null != contact.phoneType ) {
                contact.phoneType.name();
            }
            // Null fields print as "null" in the key, so two phone entries of contact 42 with a
            // home number both keying as "42;null;home" keep only the last.
            map.put( contact.name + ";" + contact.location + ";" + contact.phoneType, contact );
        }
        Collection<Contact> collection = map.values();
        // A new list is built from the map values, leaving the input list unchanged.
        contacts = new ArrayList<Contact>( collection );
        return contacts;
    }

    /**
     * Loads the postal addresses of the given contacts whose nickname contains the keyword.
     *
     * @return One contact entry per postal address
     * @see #expandContactAddresses(android.content.ContentResolver, java.util.ArrayList, com.fenvovel.scout.data.vo.Contact)
     */
    private static ArrayList<Contact> loadPostalAddresses( ContentResolver resolver, ArrayList<Contact> contacts, String keyword )
    {
        // Runs one postal query per input contact and emits one copy per address row, so a contact
        // with three addresses yields three entries.
        final ArrayList<Contact> result = new ArrayList<Contact>();
        // Lowercasing both sides makes the nickname test below case-insensitive.
        final String nickname = keyword.toLowerCase();
        for ( Contact contact : contacts ) {
            final String[] CONTACT_ADDRESS_PROJECTION = { ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                    ContactsContract.CommonDataKinds.StructuredPostal.STREET,
                    ContactsContract.CommonDataKinds.StructuredPostal.CITY,
                    ContactsContract.CommonDataKinds.StructuredPostal.REGION,
                    ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY, };

            Cursor cursor = null;
            try {
                try {
                    // Selects the postal rows of this contact by the id held in name.
                    cursor = resolver.query( ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                                             CONTACT_ADDRESS_PROJECTION,
                                             ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",
                                             new String[] { contact.name },
                                             null );
                    while ( cursor.moveToNext() ) {
                        final int type = cursor.getInt( 0 );
                        final String streetPart1 = cursor.getString( 1 );
                        final String cityPart = cursor.getString( 2 );
                        final String regionPart = cursor.getString( 3 );
                        final StringBuilder addressStringBuilder = new StringBuilder();

                        // Non-empty street, city and region are joined with ", "; country is
                        // projected but not added to the text.
                        if ( streetPart1 != null && streetPart1.length() > 0 ) {
                            addressStringBuilder.append( streetPart1 );
                            addressStringBuilder.append( ", " );
                        }
                        if ( cityPart != null && cityPart.length() > 0 ) {
                            addressStringBuilder.append( cityPart );
                            addressStringBuilder.append( ", " );
                        }
                        if ( regionPart != null && regionPart.length() > 0 ) {
                            addressStringBuilder.append( regionPart );
                            addressStringBuilder.append( ", " );
                        }

                        String address = addressStringBuilder.toString();
                        // Drops the trailing separator. Example: street "1 Main St", no city,
                        // region "CA" builds "1 Main St, CA, " and becomes "1 Main St, CA"; with
                        // all parts empty the text stays "".
                        if ( address.endsWith( ", " ) ) {
                            address = address.substring( 0, address.lastIndexOf( ", " ) );
                        }
                        // Postal types other than home and work map to ContactLocation.other.
                        ContactLocation location = ContactLocation.other;
                        if ( type == ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME ) {
                            location = ContactLocation.home;
                        }
                        else if ( type == ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK ) {
                            location = ContactLocation.work;
                        }

                        // A null nickname skips the row; an empty keyword matches every non-null
                        // nickname.
                        if ( contact.nickname != null && contact.nickname.toLowerCase().contains( nickname ) ) {
                            // Each address gets a fresh copy so entries of the same contact don't
                            // share address or location.
                            Contact copy = new Contact();
                            copy.name = contact.name;
                            copy.nickname = contact.nickname;
                            copy.address = address;
                            copy.location = location;

                            result.add( copy );
                        }
                    }
                }
                catch ( Exception e ) {
                    // The catch sits inside the per-contact loop, so a failure for one contact is
                    // logged and the next contact is still queried.
                    Logger.log( LogPriority.warn, ContactSearcher.class, "searchContactForAddress failed.", e );
                }
            }
            finally {
                if ( null != cursor ) {
                    cursor.close();
                    cursor = null;
                }
            }
        }

        return result;
    }


    /**
     * Sets the contact's phone number, preferring one whose type matches the contact's location, else the first one.
     */
    private static void attachPhoneNumbers( ContentResolver resolver, Contact contact )
    {
        // Sets at most one number on the contact: the first phone row unless a later row's type
        // matches the address location.
        final String[] PHONE_PROJECTION = { ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.NUMBER, };

        Cursor phone = null;
        try {
            try {
                // Selects this contact's phone rows by the id held in name.
                phone = resolver.query( ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        PHONE_PROJECTION,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                        new String[] { contact.name },
                                        null );

                while ( phone.moveToNext() ) {
                    final int type = phone.getInt( 0 );
                    final String phoneNumber = phone.getString( 1 );

                    PhoneType phoneType = PhoneType.other;
                    if ( ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE == type ) {
                        phoneType = PhoneType.mobile;
                    }
                    else if ( ContactsContract.CommonDataKinds.Phone.TYPE_WORK == type ) {
                        phoneType = PhoneType.work;
                    }
                    else if ( ContactsContract.CommonDataKinds.Phone.TYPE_HOME == type ) {
                        phoneType = PhoneType.home;
                    }

                    // A home address takes a home phone and a work address a work phone; the first
                    // such match is kept and the scan stops. Example: location home with rows
                    // mobile then home sets the mobile number, then replaces it with the home one
                    // and breaks.
                    if ( ( ContactLocation.home.equals( contact.location ) && PhoneType.home.equals( phoneType ) ) ||
                            ( ContactLocation.work.equals( contact.location ) && PhoneType.work.equals( phoneType ) ) ) {
                        contact.setPhone( phoneNumber, phoneType );
                        break;
                    }
                    else if ( phone.isFirst() ) {
                        contact.setPhone( phoneNumber, phoneType );
                    }
                }
            }
            catch ( Exception e ) {
                // On failure the contact keeps whatever number was set before the exception.
                Logger.log( LogPriority.warn, ContactSearcher.class, "searchContactForAddress failed.", e );
            }
        }
        finally {
            if ( null != phone ) {
                phone.close();
                phone = null;
            }
        }
    }


    /**
     * Searches contacts having address information and expands the address as group entries.
     *
     * @param resolver     The resolver to query contact address information.
     * @param destinations The list for adding found contacts.
     * @param contact      The contact instance to query associated address information.
     * @see #attachPhoneNumbers(android.content.ContentResolver, com.fenvovel.scout.data.vo.Contact)
     */
    private static void expandContactAddresses( ContentResolver resolver, ArrayList<Contact> destinations, Contact contact )
    {
        // Works like loadPostalAddresses, but without a keyword filter since searchContactsByName
        // has already matched the name, and it attaches a phone number to each entry.
        final String[] CONTACT_ADDRESS_PROJECTION = { ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                ContactsContract.CommonDataKinds.StructuredPostal.STREET,
                ContactsContract.CommonDataKinds.StructuredPostal.CITY,
                ContactsContract.CommonDataKinds.StructuredPostal.REGION,
                ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY, };

        Cursor cursor = null;
        try {
            try {
                cursor = resolver.query( ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                                         CONTACT_ADDRESS_PROJECTION,
                                         ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",
                                         new String[] { contact.name },
                                         null );
                while ( cursor.moveToNext() ) {
                    final int type = cursor.getInt( 0 );
                    final String streetPart1 = cursor.getString( 1 );
                    final String cityPart = cursor.getString( 2 );
                    final String regionPart = cursor.getString( 3 );
                    final StringBuilder addressStringBuilder = new StringBuilder();

                    if ( streetPart1 != null && streetPart1.length() > 0 ) {
                        addressStringBuilder.append( streetPart1 );
                        addressStringBuilder.append( ", " );
                    }
                    if ( cityPart != null && cityPart.length() > 0 ) {
                        addressStringBuilder.append( cityPart );
                        addressStringBuilder.append( ", " );
                    }
                    if ( regionPart != null && regionPart.length() > 0 ) {
                        addressStringBuilder.append( regionPart );
                        addressStringBuilder.append( ", " );
                    }

                    String address = addressStringBuilder.toString();
                    if ( address.endsWith( ", " ) ) {
                        address = address.substring( 0, address.lastIndexOf( ", " ) );
                    }
                    ContactLocation location = ContactLocation.other;
                    if ( type == ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME ) {
                        location = ContactLocation.home;
                    }
                    else if ( type == ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK ) {
                        location = ContactLocation.work;
                    }

                    // Entries are made only for contacts with a non-empty display name.
                    if ( contact.nickname != null && contact.nickname.length() > 0 ) {
                        Contact copy = new Contact();
                        copy.name = contact.name;
                        copy.nickname = contact.nickname;
                        copy.address = address;
                        copy.location = location;

                        // Runs one phone query per address entry, so a contact with several
                        // addresses is queried for phones several times.
                        attachPhoneNumbers( resolver, copy );
                        destinations.add( copy );
                        // The limit counts the shared destinations list, not this contact's
                        // addresses; the break ends this contact's rows and the caller checks
                        // again before the next contact.
                        if ( destinations.size() >= 50 ) {
                            break;
                        }
                    }
                }
            }
            catch ( Exception e ) {
                // A failure for this contact is logged and the entries already added to
                // destinations stay.
                Logger.log( LogPriority.warn, ContactSearcher.class, "searchContactForAddress failed.", e );
            }
        }
        finally {
            if ( null != cursor ) {
                cursor.close();
                cursor = null;
            }
        }
    }

    /**
     * Queries contacts by their e-mail and put them into the specified destinations.
     *
     * @param keyword      The keyword to search contacts by.
     * @param resolver     the contact book resolver
     * @param destinations The contacts will be put into this list.
     * @param limit        The maximum number of phone rows to read, no limit if not positive.
     * @param searchType   How found rows are grouped into contacts.
     */
    private static void collectContactsByEmail( ContentResolver resolver,
                                                String keyword,
                                                ArrayList<Contact> destinations,
                                                int limit,
                                                SearchType searchType )
    {
        // Maps each contact id to its matching e-mails joined with "$"; it is cleared in the
        // finally block.
        Map<String, StringBuffer> contactMailMap = new HashMap<String, StringBuffer>();
        Cursor cursor = null;

        final String EMAIL_PROJECTION[] = new String[] { ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                ContactsContract.CommonDataKinds.Email.DATA, };


        final String CONTACT_SELECTION_SEARCH = ContactsContract.CommonDataKinds.Email.DATA + " LIKE ?";

        final String EMAIL_SORT = ContactsContract.CommonDataKinds.Email.CONTACT_ID;

        // Uses the raw keyword as a substring pattern against the e-mail data.
        final String[] contactEmailSelectionArgs = new String[] { "%" + keyword + "%" };
        // Only checked when assertions are enabled.
        assert ContactsContract.CommonDataKinds.Email.CONTENT_URI != null;
        // This query sits outside the try, so an exception from it propagates to the caller, whose
        // catch logs it.
        cursor =
                resolver.query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        EMAIL_PROJECTION,
                        CONTACT_SELECTION_SEARCH,
                        contactEmailSelectionArgs,
                        EMAIL_SORT );

        try {
            if ( null != cursor ) {
                // No matching e-mail means no phone query and no entries.
                if ( cursor.getCount() != 0 ) {
                    // Collect the e-mails per contact id and build the selection
                    StringBuilder builderContactNames = new StringBuilder();
                    StringBuffer stringBuffer;
                    String contactName;
                    while ( cursor.moveToNext() ) {
                        contactName = cursor.getString( 0 );
                        // Rows come sorted by contact id, but the map also gathers e-mails of one
                        // contact that are not adjacent.
                        if ( contactMailMap.containsKey( contactName ) ) {
                            stringBuffer = contactMailMap.get( contactName );
                            stringBuffer.append( "$" ).append( cursor.getString( 1 ) );
                        }
                        else {
                            stringBuffer = new StringBuffer();
                            stringBuffer.append( cursor.getString( 1 ) );
                            contactMailMap.put( contactName, stringBuffer );
                        }

                        // Constructs condition statement.
                        builderContactNames.append( ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID ).append( " = " ).append( cursor.getString( 0 ) ).append( " OR " );
                    }
                    // The e-mail cursor is closed here because the variable is reused for the
                    // phone query; the finally block closes only the second cursor.
                    cursor.close();

                    // Cuts the trailing " OR " (four characters), so "CONTACT_ID = 7 OR CONTACT_ID
                    // = 9 OR " ends as "CONTACT_ID = 7 OR CONTACT_ID = 9". At least one row was
                    // read, so the string is long enough.
                    final String SELECTION_SEARCH = builderContactNames.substring( 0, builderContactNames.length() - 4 );


                    final String[] PROJECTION = {
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID, // Set the projection
                            ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                    };

                    // Set the sort order and the limit
                    final String CONTACT_ID_SORT = ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                            + (limit > 0 ? " LIMIT " + limit : "");

                    Contact contact = null;

                    // The selection carries the ids inline, so no selection arguments are passed.
                    cursor =
                            resolver.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    PROJECTION,
                                    SELECTION_SEARCH,
                                    null,
                                    CONTACT_ID_SORT );

                    if ( null != cursor ) {

                        while ( cursor.moveToNext() ) {
                            String name = cursor.getString( 0 );
                            int type = cursor.getInt( 1 );
                            String phoneNumber = cursor.getString( 2 );
                            String nickname = cursor.getString( 3 );

                            // Address mode starts a new entry when the contact id changes; phone
                            // mode starts one when the number differs from the current entry's, as
                            // in searchContactsByPhone, and also sets the phone.
                            switch ( searchType ) {
                                case address:
                                    if ( contact == null || !contact.name.equals( name ) ) {
                                        contact = new Contact();
                                        destinations.add( contact );
                                    }
                                    break;
                                case phoneNumber:
                                    if ( contact == null || !contact.phoneNumber.equals( phoneNumber ) ) {
                                        contact = new Contact();
                                        destinations.add( contact );
                                    }
                                    PhoneType phoneType = PhoneType.other;
                                    if ( ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE == type ) {
                                        phoneType = PhoneType.mobile;
                                    }
                                    else if ( ContactsContract.CommonDataKinds.Phone.TYPE_WORK == type ) {
                                        phoneType = PhoneType.work;
                                    }
                                    else if ( ContactsContract.CommonDataKinds.Phone.TYPE_HOME == type ) {
                                        phoneType = PhoneType.home;
                                    }
                                    contact.setPhone( phoneNumber, phoneType );

                                    break;
                                // Other search types create no entry, so contact stays null and no
                                // fields are set.
                                default:
                                    break;
                            }
                            if ( contact != null ) {
                                contact.name = name;
                                if ( contactMailMap.containsKey( contact.name ) ) {
                                    contact.email = contactMailMap.get( contact.name ).toString().toUpperCase();
                                }
                                contact.nickname = nickname;
                            }
                        }
                    }
                }
            }
        }
        finally {
            // Runs on every exit, including one thrown from a row, so the map and the open cursor
            // are released either way.
            contactMailMap.clear();

            if ( null != cursor ) {
                cursor.close();
                cursor = null;
            }
        }

    }


}
