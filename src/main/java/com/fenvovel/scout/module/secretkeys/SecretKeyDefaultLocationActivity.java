/*
 * Lets the user view and override the simulated default location. onCreate fills both fields from
 * stored secrets, or from the configured anchor when both secrets are empty. onBackPressed checks
 * the edits, then saves both values, clears both, or keeps the screen open with a message.
 */
package com.fenvovel.scout.module.secretkeys;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.scout.config.asset.LocationConfig;
import com.fenvovel.scout.data.store.SecretSettingsCache;

public class SecretKeyDefaultLocationActivity extends Activity
{
	private String latitude;
	private EditText latitudeField;

	private String longitude;
	private EditText longitudeField;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.secretkeys_default_location);

		latitude = SecretSettingsCache.getInstance().getSecret("LatOfDefaultLocation");
		latitudeField = (EditText) findViewById(R.id.latOfDefaultLocation);

		longitude = SecretSettingsCache.getInstance().getSecret("LonOfDefaultLocation");
		longitudeField = (EditText) findViewById(R.id.lonOfDefaultLocation);
		
		if (TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude)) 
		{
			String strDefaultLocation = LocationConfig.getInstance().getConfig().getProperty("location.default.anchor").trim();
			
			// format: "lat,lon"
			int split = strDefaultLocation.indexOf(",");
			// The anchor is read as "lat,lon" and split at the first comma, so " 40.7 , -74.0 "
			// gives "40.7" and "-74.0".
			latitude = strDefaultLocation.substring(0, split).trim();
			longitude = strDefaultLocation.substring(split + 1).trim();
		}
		
		latitudeField.setText(latitude);
		longitudeField.setText(longitude);
	}

	@Override
	public void onBackPressed() 
	{
		// A field that is blank after trimming counts as not set.
		String newLatitude = latitudeField.getText().toString().trim();
		if (newLatitude == null || newLatitude.isEmpty())
			newLatitude = null;
		
		String newLongitude = longitudeField.getText().toString().trim();
		if (newLongitude == null || newLongitude.isEmpty())
			newLongitude = null;
		
		boolean latSet = false;
		if (newLatitude != null)
		{
			try 
			{
				// Parsing only checks the text; the trimmed string, not the double, is what gets
				// stored.
				Double.parseDouble(newLatitude);
				latSet = true;
			}
			catch (NumberFormatException numberFormatException)
			{
				// Any value that cannot be parsed stops here: nothing is saved and the activity
				// stays open.
				Toast.makeText(this, "Invalid lat value.", Toast.LENGTH_SHORT).show();
				return;				
			} 
		}
		
		boolean lonSet = false;
		if (newLongitude != null)
		{
			try 
			{
				Double.parseDouble(newLongitude);
				lonSet = true;
			}
			catch (NumberFormatException numberFormatException)
			{
				Toast.makeText(this, "Invalid lon value.", Toast.LENGTH_SHORT).show();
				return;				
			} 
		}
			
		// Only when both fields are blank are the saved secrets removed and the simulated location
		// reset.
		if (newLatitude == null && newLongitude == null) 
		{
			// reset default locations
			String[] names = {"LatOfDefaultLocation", "LonOfDefaultLocation"};
			SecretSettingsCache.getInstance().removeSecrets(names);
			LocationService.getInstance().resetSimulatedLocation();
			super.onBackPressed();
		}
		else if (!latSet || !lonSet) 
		{
			// Only one field holds a valid value, for example lat "12.5" with lon blank, so the
			// user stays on this screen.
			Toast.makeText(this, "Please fill in both or none.", Toast.LENGTH_SHORT).show();
		} 
		else 
		{
			// Both values are stored and applied, then the activity closes through
			// super.onBackPressed.
			SecretSettingsCache.getInstance().putSecret("LatOfDefaultLocation", newLatitude);
			SecretSettingsCache.getInstance().putSecret("LonOfDefaultLocation", newLongitude);
			LocationService.getInstance().setSimulatedLocation(newLatitude, newLongitude);
			super.onBackPressed();
		}
	}
}
