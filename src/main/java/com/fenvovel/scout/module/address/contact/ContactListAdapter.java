/*
 * Feeds the contact dialog's list with one platform two-line row per contact, and getCount and
 * getItem read straight from the list given to the constructor. getView reuses or inflates a row,
 * then puts a localized label on the first line and a value on the second. In address mode the
 * label follows the contact's location and the value is its address; in phone mode the label
 * follows the phone type and the value is the number.
 */
package com.fenvovel.scout.module.address.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.TwoLineListItem;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.vo.Contact;

import java.util.ArrayList;

/**
 * List adapter which binds to ContactDialogFragment. 
 */
final class ContactListAdapter extends BaseAdapter
{
    /**
     * Used to get the layout inflater when no recycled row is available.
     */
    private Context context;
    
    /**
     * The adapter reads the caller's list itself, because the constructor stores the reference
     * without copying it.
     */
    private ArrayList<Contact> contacts;
    
    /**
     * Chooses, for every row, whether address or phone details are shown.
     */
    private ContactDialogType contactType;
    
    final ContactDialogFragment fragment;
    
    /**
     * Constructor
     * 
     * @param fragment the owning dialog fragment
     * @param context the context
     * 
     * @param contacts the contact list
     * @param contactType the kind of contact detail to show
     */
    public ContactListAdapter(ContactDialogFragment fragment, Context context, ArrayList contacts, ContactDialogType contactType)
    {
        super();
        
        this.fragment = fragment;
        this.context = context;
        this.contacts = contacts;
        this.contactType = contactType;
    }
    
    @Override
    public final int getCount()
    {
        return contacts.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return contacts.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return 0;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        TwoLineListItem twoLinesListItem;
        
        // The list hands back a row built earlier as convertView, and reusing it avoids inflating
        // a view for every position. The cast holds because getView only ever returns two-line
        // rows.
        if (convertView == null) 
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            twoLinesListItem = (TwoLineListItem) inflater.inflate(android.R.layout.simple_list_item_2, null);
        } 
        else 
        {
            twoLinesListItem = (TwoLineListItem) convertView;
        }

        if(twoLinesListItem == null)
        {
            return null;
        }   
        
        TextView text1 = twoLinesListItem.getText1();
        TextView text2 = twoLinesListItem.getText2();
        
        // If the layout lacks either text view, the row is returned without any text set.
        if(text1==null || text2==null)
        {
            return twoLinesListItem;
        }
 
        Contact contact = contacts.get(position);
        
        switch(contactType)
        {
            case address:
            {
                // Example: a contact whose location is work gets the work address label above its
                // address.
                switch(contact.location)
                {
                    case home:
                        text1.setText(R.string.contactAddressHome);
                        break;
                        
                    case work:
                        text1.setText(R.string.contactAddressWork);
                        break;
                        
                    case other:
                        text1.setText(R.string.contactAddressOther);
                        break;
                }
                
                text2.setText(contacts.get(position).address);
                
                break;
            }
            case phone:
            {
                // Example: a contact whose phoneType is mobile gets the mobile label above its
                // number.
                switch(contact.phoneType)
                {
                
                    case mobile:
                        text1.setText(R.string.shareEtaPhoneTypeLabelMobile);
                        break;
                        
                    case home:
                        text1.setText(R.string.shareEtaPhoneTypeLabelHome);
                        break;
                    
                    case work:
                        text1.setText(R.string.shareEtaPhoneTypeLabelWork);
                        break;
                        
                    case other:
                        text1.setText(R.string.shareEtaPhoneTypeLabelOther);
                        break;
                        
                }
                
                text2.setText(contacts.get(position).phoneNumber);
                
                break;
            }
        }

        return twoLinesListItem;
    }
}
