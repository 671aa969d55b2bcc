/*
 * Shows a list of contacts in a dialog and forwards a tapped row to an outside listener.
 * onCreateView reads the contacts and an optional dialog type from the fragment arguments, titles
 * the dialog with the first contact's nickname and builds a ContactListAdapter. The fragment
 * registers itself as the list's click listener, so itemClickListener must be set before the user
 * taps a row.
 */
package com.fenvovel.scout.module.address.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.lifecycle.BaseFragmentActivity;
import com.fenvovel.scout.data.vo.Contact;

import java.util.ArrayList;

/**
 * Dialog fragment displays contacts laid out in a scrollable list in a dialog.
 */
public final class ContactDialogFragment extends BaseFragmentActivity implements AdapterView.OnItemClickListener
{
    /**
     * The listener to call when the user selects a list item.
     */
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * The listener as the one box sets it; it copies it into itemClickListener.
     */
    public AdapterView.OnItemClickListener listener;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme()); // Remove the title
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.contact, container, false);
        
        if(rootView == null)
        {
            return null;
        }
        
        Bundle arguments = getArguments();
        
        // The list is read under the key ContactDialogFragment, and Bundle returns null when the
        // caller did not put it there.
        ArrayList<Contact> contacts = arguments.getParcelableArrayList("ContactDialogFragment");
                
        ContactDialogType dialogType = ContactDialogType.address;
        // With no type or an empty one the dialog shows addresses; otherwise the string must be an
        // exact ContactDialogType name such as phone.
        String stringDialogType = arguments.getString("ContactDialogType");
        if(stringDialogType!=null && !stringDialogType.isEmpty())
        {
            dialogType = ContactDialogType.valueOf(stringDialogType);
        }

        TextView contactTitleView = (TextView)rootView.findViewById(R.id.contactTitleView);
        
        if(contacts!=null)
        {
            contactTitleView.setText(contacts.get(0).nickname);
        }    
        
        ListView listView = (ListView)rootView.findViewById(R.id.contactListView);
        
        // The adapter gets the contacts and the chosen type, so every row is filled in that one
        // mode.
        ContactListAdapter contactListAdapter = new ContactListAdapter(this, getActivity(),contacts,dialogType);
        
        // Set the adapter to bind the list view
        listView.setAdapter(contactListAdapter);
        
        listView.setOnItemClickListener(this);
        
        return rootView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The dialog is dismissed first, so it is already closing when the outside listener runs.
        dismiss();
        itemClickListener.onItemClick(parent, view, position, id);
    }
}
