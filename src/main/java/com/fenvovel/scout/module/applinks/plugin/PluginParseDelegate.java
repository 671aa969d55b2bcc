/*
 * Runs the parse request for the plugin activity in the presenter. It hands the intent's URI to a
 * new UriAddressParser. It then writes the parser's addresses and link type into AppLinksPrefs,
 * where the activity reads them after the request.
 */
package com.fenvovel.scout.module.applinks.plugin;

import com.fenvovel.scout.data.store.AppLinksPrefs;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.applinks.vo.AppLinksAddress;

import java.util.ArrayList;

/**
 * Parses the plugin URI into addresses and stores them together with the link type.
 */
final class PluginParseDelegate extends ModulePresenter {
    
    public PluginParseDelegate(ModuleActivity callerActivity) {
        super(callerActivity);
    }

    @Override
    public final SignInResult handleRequest(String requestCode) {
        // The result is returned with no status set, so the activity judges success only from the
        // stored addresses.
        SignInResult result = new SignInResult();
        // An unknown request code makes valueOf throw before any parsing.
        switch (PluginAction.valueOf(requestCode)) {
            case parse:
            	UriAddressParser parser=new UriAddressParser();
            	// The application context is used for the contact query, and getData may be null,
            	// in which case the address list stays empty.
            	parser.parseUri(this.activity.getApplication(), this.activity.getIntent().getData());
        		ArrayList<AppLinksAddress> addresses=parser.addresses;  
        		AppLinksPrefs.getInstance().setAddresses(addresses);
        		AppLinksPrefs.getInstance().setSelectType(parser.linkType);            		                	
                break;
        }
        return result;
    }
    
       
}
