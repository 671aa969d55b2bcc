/*
 * Loads contact groups once from a serialized file in the app's files directory and keeps them in
 * memory. getGroups reads the file as a list of JSON strings, one per group, turns each into a
 * ContactGroup of Contact objects with optional Base64 photos, and sorts the growing list. After
 * the first call contactsLoaded is set even when the file was missing, so later calls return the
 * same list without reading the file again.
 */
package com.fenvovel.scout.data.store;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.core.storage.SafeObjectInputStream;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.vo.Contact;
import com.fenvovel.scout.data.vo.PhoneType;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContactsCache extends StoreBase {
    private static ContactsCache INSTANCE = new ContactsCache();
    /**
     * Set by the first getGroups call whatever its outcome; nothing in this class clears it.
     */
    private boolean contactsLoaded;

    private ContactsCache() {
        // groups starts empty, so getGroups returns an empty list when the file is missing or
        // unreadable.
        this.groups = new ArrayList<ContactGroup>();
    }

    public static ContactsCache getInstance() {
        return INSTANCE;
    }

    public final ArrayList<ContactGroup> getGroups() {
        if(!this.contactsLoaded) {
            // The file name is the dwf_contacts constant's name(); the file must hold a serialized
            // ArrayList whose elements are JSON strings, or the casts throw ClassCastException.
            ArrayList list = (ArrayList)this.readSerializedFile(ContextManager.getInstance().getAppInfo().application, DataStoreKey.dwf_contacts.name());
            if(list != null) {
                for (String element : (ArrayList<String>) list) {
                    try {
                        // Each group object needs group and elements; a missing key throws
                        // JSONException and that whole group is skipped.
                        JSONObject groupObj = new JSONObject(element);
                        String groupName = groupObj.getString("group");
                        JSONArray elements = groupObj.getJSONArray("elements");
                        ContactGroup group = new ContactGroup();
                        group.name = groupName;
                        group.contacts = new ArrayList();

                        for(int i = 0; i < elements.length(); ++i) {
                            Contact contact = new Contact();
                            JSONObject contactObj = elements.getJSONObject(i);
                            // name takes the optional id field, or an empty string; nickname takes
                            // the required name field.
                            contact.name = contactObj.has("id")?contactObj.getString("id"):"";
                            contact.nickname = contactObj.getString("name");
                            // A missing phoneType falls back to custom; an unknown type name
                            // throws IllegalArgumentException, and the group is skipped.
                            contact.setPhone(contactObj.getString("phoneNumber"), PhoneType.valueOf(contactObj.optString("phoneType", PhoneType.custom.name())));
                            if(contactObj.has("image")) {
                                // Flag 0 is Base64.DEFAULT. Text that is not valid Base64 throws
                                // IllegalArgumentException and drops the group; bytes that are not
                                // an image make decodeByteArray return null, leaving photo null.
                                byte[] image = Base64.decode(contactObj.getString("image"), 0);
                                contact.photo = BitmapFactory.decodeByteArray(image, 0, image.length);
                            }

                            group.contacts.add(contact);
                        }

                        // A group is added only after all its contacts parse, so one bad contact
                        // drops the whole group.
                        this.groups.add(group);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }

                    // Sorting runs after each element inside the loop, which needs ContactGroup to
                    // be Comparable; the final order matches one sort at the end.
                    Collections.sort(this.groups);
                }
            }
        }

        // Set even when the file was absent or unreadable, so a failed load is not tried again.
        this.contactsLoaded = true;
        return this.groups;
    }

    /**
     * Reads one object from the named file through SafeObjectInputStream. Any Throwable, a missing
     * file included, closes the streams that were opened and returns null, since retValue is
     * assigned only after readObject succeeds.
     */
    private Object readSerializedFile(Context context, String fileName) {
        Object retValue = null;
        ObjectInputStream ois = null;
        FileInputStream fis = null;

        try {
            File file = new File(context.getFilesDir().getAbsolutePath() + "/" + fileName);
            fis = new FileInputStream(file);
            ois = new SafeObjectInputStream(fis);
            retValue = ois.readObject();
        } catch (Throwable e) {
            if(ois != null) {
                try {
                    ois.close();
                } catch (Exception closeError) {
                    Logger.log(LogPriority.warn, this.getClass(), "", closeError);
                }
            }

            if(fis != null) {
                try {
                    fis.close();
                } catch (Exception closeError) {
                    Logger.log(LogPriority.warn, this.getClass(), "", closeError);
                }
            }
            return retValue;
        }

        // On success both streams are closed too; close errors are only logged as warnings.
        if(ois != null) {
            try {
                ois.close();
            } catch (Exception closeError) {
                Logger.log(LogPriority.warn, this.getClass(), "", closeError);
            }
        }

        if(fis != null) {
            try {
                fis.close();
            } catch (Exception closeError) {
                Logger.log(LogPriority.warn, this.getClass(), "", closeError);
            }
        }

        return retValue;
    }

    /**
     * Shared list filled by getGroups and returned directly, so callers get the cached list
     * itself.
     */
    private ArrayList<ContactGroup> groups;
}
