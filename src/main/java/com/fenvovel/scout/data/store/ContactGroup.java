package com.fenvovel.scout.data.store;

import com.fenvovel.scout.data.vo.Contact;

import java.util.ArrayList;

/**
 * This class is used to store the contact data
 *
 */
public final class ContactGroup implements Comparable
{
    /**
     * Compares the given object to this object.
     *
     * @param object
     *            the object to compare this instance with.
     * @return a negative int, zero or a positive int if the specified object is
     *         greater than, equal to or less than this object.
     * @throws ClassCastException
     *             if the specified object's type prevents it from being compared
     *             to this object.
     */

    @Override
    public final int compareTo(Object object)
    {

        // A non-ContactGroup argument throws ClassCastException. Only timestamp decides the order,
        // so this ordering is not consistent with equals.
        ContactGroup another = (ContactGroup) object;
        return this.timestamp > another.timestamp ? 1
                : (this.timestamp < another.timestamp ? -1 : 0);

    }
    
    /** the name of the group */
    public String name;

    /** the time stamps for the contact */
    long timestamp;
    
    /** the contacts for the group */
    public ArrayList<Contact> contacts;

    /**
     * Indicates whether the specified object is "equal to" this object, to
     * range contacts.
     * 
     * @param object
     *            the object to compare this instance with.
     * @return {@code true} if the specified object is equal to this object,
     *         {@code false} otherwise.
     */
    @Override
    public final boolean equals(Object object)
    {
        // Null or other types fall through to false. hashCode is not overridden, so hash-based
        // collections may treat equal groups as different.
        if (object instanceof ContactGroup)
        {
            ContactGroup another = (ContactGroup) object;

            // compare more fast, if the size of contacts are not the same,
            // don't need check for every contact
            if (this.contacts.size() == another.contacts.size())
            {

                // The mark array records contacts of the other group that are already matched, so
                // each one pairs only once. With ["1","1"] against ["1","2"], the second "1" finds
                // no unmarked match and the result is false.
                boolean[] mark = new boolean[this.contacts.size()];
                for (int i = this.contacts.size() - 1; i >= 0; i--)
                {
                    boolean foundSameContact = false;

                    String phoneNumber = this.contacts.get(i).phoneNumber;
                    // A contact in this group without a phone number makes the groups unequal,
                    // even when compared with itself.
                    if (phoneNumber == null)
                    {
                        return false;
                    }

                    // The match ignores case. A null phone number on the other side never matches,
                    // because equalsIgnoreCase(null) returns false.
                    for (int j = another.contacts.size() - 1; j >= 0; j--)
                    {
                        if (!mark[j]
                                && phoneNumber.equalsIgnoreCase(another.contacts
                                        .get(j).phoneNumber))
                        {
                            foundSameContact = true;
                            mark[j] = true;
                            break;
                        }
                    }
                    if (!foundSameContact)
                    {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;

    }

}
