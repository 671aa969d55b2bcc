/*
 * Presenter for a module activity that carries out three string-named requests about home and work
 * commute alerts, and listens to the shared location service while resumed. handleRequest turns
 * the action string into an AddressAlertAction, runs the matching branch and returns one
 * SignInResult whose message is set only on failure. Alert ids live in AlertPrefs and the
 * per-alert JSON lives under the alert_settings user setting. deleteAlert clears both, while
 * updateAlertSettingInUserService rewrites the JSON with the current home or work entity id.
 */
package com.fenvovel.scout.module.address;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.log.Logger;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.BaseServiceResponse;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AlertPrefs;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.SettingKey2;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.service.alert.AlertClient;
import com.fenvovel.scout.service.alert.AlertDeleteRequest;
import com.fenvovel.scout.service.alert.AlertStatus;
import com.fenvovel.scout.service.module.entity.vo.Entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Module to update the home and work address alerts
 */
final class HomeWorkAlertModule extends ModulePresenter implements LocationListener
{
    /**
     * Constructor
     *
     * @param moduleActivity the owning activity
     */
    public HomeWorkAlertModule(ModuleActivity moduleActivity)
    {
        super(moduleActivity);
    }
    
    @Override
    public final void onResume()
    {
        super.onResume();
        
        // Registering here and removing in onPause keeps the service from calling into this
        // presenter while the activity is paused, so the two calls must stay paired.
        LocationService.getInstance().addListener(this);
    }

    @Override
    public final void onPause()
    {
        super.onPause();

        LocationService.getInstance().removeListener(this);
    }
    
    @Override
    public final SignInResult handleRequest(String actionString)
    {
        SignInResult requestResult = new SignInResult();
        
        // Enum.valueOf needs the exact constant name and throws IllegalArgumentException for any
        // other string, including one that differs only in case.
        AddressAlertAction action = AddressAlertAction.valueOf(actionString);
        
        switch(action)
        {
            case syncBackend:
            {
                // This result is the returned requestResult, so the network error message set on it
                // reaches the caller.
                SignInResult result = requestResult;
                
                // sync reports failure through its boolean, and the message is filled in only when
                // it returns false.
                if(!UserItemCache.getInstance().sync(result))
                {
                    result.message = getString(R.string.commonNetworkException);
                }
                break;
            }
            case deleteAlert:
            {
                String alertIdH2w = AlertPrefs.getInstance().getH2wAlertId();
                String alertIdW2h = AlertPrefs.getInstance().getW2hAlertId();
                
                // Each direction is deleted only when its stored id is non-empty, so a direction
                // with no alert makes no service call; if both deletes fail, the second writes the
                // same message again.
                if(alertIdH2w.length()>0)
                {
                    deleteAlertRecord(requestResult, AlertPrefs.getInstance().getH2wAlertId(),"HomeToWork");
                }
                if(alertIdW2h.length()>0)
                {
                    deleteAlertRecord(requestResult, AlertPrefs.getInstance().getW2hAlertId(),"WorkToHome");
                }
                // The alert JSON is cleared after both attempts whatever their outcome, even if an
                // id stays in AlertPrefs after a failed delete.
                UserSettings.getInstance().setSetting(SettingKey2.alert_settings, "");            
                break;
            }
            case updateAlertSettingInUserService:
            {                
                // A case-insensitive match on Home loads the home entity, and any other type value
                // loads the work entity.
                String addressType = activity.getIntent().getStringExtra(NavAction.type.name());
                
                Entity address = null;
                if(addressType.equalsIgnoreCase("Home"))
                {
                    address = HomeWorkAddresses.getInstance().loadHome();
                }
                else
                {
                    address = HomeWorkAddresses.getInstance().loadWork();
                }
                if(address!=null)
                {
                    ArrayList<JSONObject> listItems = new ArrayList<JSONObject>();
                    String alertSetting = UserSettings.getInstance().getSetting(SettingKey2.alert_settings);
                                      
                    try
                    {
                        // An empty setting means there are no alerts to update, so nothing is
                        // written back.
                        if(alertSetting.length()!=0)
                        {
                            JSONArray jAlerts = new JSONArray(alertSetting);
                            for(int i=0; i<jAlerts.length(); i++)
                            {
                                JSONObject alertObj = jAlerts.getJSONObject(i);
                                // Only elements that have alert_data are copied into listItems, so
                                // any other element is dropped when the array is saved.
                                if(alertObj.has("alert_data"))
                                {
                                    JSONObject alertdata = alertObj.getJSONObject("alert_data");
                                    String data = (String) alertdata.get("source");
                                    // Example: updating Home with an element whose source is home
                                    // sets its sourceId to the home entity id, while an element
                                    // whose source is Work gets destinationId instead.
                                    if (addressType.equalsIgnoreCase(data))
                                    {
                                        alertdata.put("sourceId", address.entityId);
                                    }
                                    else
                                    {
                                        alertdata.put("destinationId", address.entityId);
                                    }
                                    listItems.add(alertObj);
                                }
                            }
                            
                            // The write happens only after the whole loop, so a JSONException part
                            // way through leaves the stored setting unchanged. ArrayList.toString
                            // wraps each JSONObject's JSON text in square brackets, which forms
                            // JSON array text.
                            UserSettings.getInstance().setSetting(SettingKey2.alert_settings, listItems.toString());
                        }       
                    }
                    catch(JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }

        return requestResult;
    }

    @Override
    public final void onLocationChanged(Location location)
    {
    }

    @Override
    public final void onProviderDisabled(String provider)
    {
        showMessage(AddressAlertAction.gpsProviderDisabled.name());
    }

    @Override
    public final void onProviderEnabled(String provider)
    {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras)
    {
    }
    
    /**
     * Success means a non-null response whose status equals AlertStatus.SUCCESS; the id for that
     * direction is then blanked so later deleteAlert requests skip it. An alertType other than
     * HomeToWork or WorkToHome clears no id. On failure the caller's result gets the message, and
     * the log adds the service's status message when a response came back.
     */
    synchronized private void deleteAlertRecord(SignInResult result, String alertID, String alertType)
    {
        AlertDeleteRequest request = new AlertDeleteRequest();
        request.alertId = alertID;
        request.context = ContextManager.getInstance().createServiceContext("AlertService");
        
        BaseServiceResponse deleteAlertReponse = AlertClient.getInstance().deleteAlert(request);
        
        if(deleteAlertReponse!=null && deleteAlertReponse.status.status == AlertStatus.SUCCESS.value())
        {
            if(alertType.equals("HomeToWork"))
            {
                AlertPrefs.getInstance().setH2wAlertId("");
            }
            else if(alertType.equals("WorkToHome"))
            {
                AlertPrefs.getInstance().setW2hAlertId("");
            }
            Logger.log(LogPriority.debug, getClass(), "Delete alert successfully !!");                           
        }           
        else 
        {
            result.message = "Delete alert failed!";
            Logger.log(LogPriority.debug, getClass(), "Delete alert failed !!"
                    + (deleteAlertReponse != null ? deleteAlertReponse.status.message : ""));  
        }
    }
}
