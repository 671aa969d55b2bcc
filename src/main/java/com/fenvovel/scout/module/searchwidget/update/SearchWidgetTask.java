/*
 * Runs one widget refresh step as an AsyncTask, chosen by the WidgetAction name given at
 * construction. doInBackground does the blocking work (a route ETA, reverse geocoding of the
 * current position, or a weather lookup) and stores results as extras on the EtaRequester's
 * intent. It returns a SignInResult that carries any error. onPostExecute then runs on the UI
 * thread, reads extras from the owner's intent, and either pushes the widget's RemoteViews through
 * AppWidgetManager or hands ETA display to the owner. An action name that is not a WidgetAction
 * constant makes valueOf throw IllegalArgumentException.
 */
package com.fenvovel.scout.module.searchwidget.update;

import android.appwidget.AppWidgetManager;
import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.core.log.Logger;
import com.fenvovel.entity.bindings.android.micro.dsl.RGCSearchQuery;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.Address;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.module.ResultCode;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.scout.service.module.entity.EntityException2;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchRequest;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchResponse;
import com.fenvovel.scout.service.module.entity.vo.ResponseStatus2;
import com.fenvovel.scout.service.weather.WeatherFetcher;
import com.fenvovel.scout.service.weather.vo.WeatherRequest;
import com.fenvovel.scout.service.weather.vo.WeatherResponse;
import com.fenvovel.scout.util.AddressFormatter;

import java.text.DecimalFormat;

import org.json.JSONException;

final class SearchWidgetTask extends AsyncTask<Object, Object, SignInResult> {
    /**
     * Must match a WidgetAction constant name exactly, case included, because both callbacks
     * resolve it with valueOf.
     */
    final String actionName;
    final WidgetUpdater owner;

    SearchWidgetTask(WidgetUpdater widgetUpdater, String action) {
        this.owner = widgetUpdater;
        this.actionName = action;
    }

    @Override // android.os.AsyncTask
    protected final SignInResult doInBackground(Object... args) {
        // The owner's requester supplies both the context for error strings and the intent that
        // every action writes into.
        EtaRequester etaRequester = this.owner.intents;
        String action = this.actionName;
        SignInResult result = new SignInResult();
        switch (WidgetAction.valueOf(action)) {
            case etaHome:
                etaRequester.requestEta(result, true);
                break;
            case etaWork:
                etaRequester.requestEta(result, false);
                break;
            case rgc:
                {
                    Location location = LocationService.getInstance().getLocation();
                    // Reverse geocoding is only requested while a connection is available.
                    if (location != null && (TnConnectivityManager.getInstance().isNetworkAvailable()
                            || TnConnectivityManager.getInstance().isWifiAvailable())) {
                        EntitySearchRequest request = new EntitySearchRequest();
                        request.serviceContext = ContextManager.getInstance().createServiceContext("RGC");
                        RGCSearchQuery query = new RGCSearchQuery();
                        LatLon latLon = new LatLon();
                        latLon.lat = location.getLatitude();
                        latLon.lon = location.getLongitude();
                        query.setLatLon(latLon);
                        request.latLon = latLon;
                        request.query = query.toQuery();
                        request.offset = 0;
                        // Offset 0 and limit 1 ask for at most one match, the one used below.
                        request.limit = 1;
                        try {
                            // never thrown; keeps the catch clause below valid
                            if (false) {
                                throw new JSONException("");
                            }
                            EntitySearchResponse response = ServiceLocator.getInstance().getEntityService().search(request);
                            if (response.status.status == ResponseStatus2.OK.value()) {
                                if (!response.searchResults.isEmpty()) {
                                    Entity entity = response.searchResults.get(0).entity;
                                    etaRequester.intent.putExtra(ExtraKey.address.name(), entity);
                                }
                                // On OK this break leaves the whole switch and skips the error
                                // status below; an OK response with no results just leaves the
                                // address extra unset.
                                break;
                            }
                            // Reached only for a non-OK status.
                            result.setStatus(ResultCode.searchError, response.status);
                        } catch (EntityException2 e) {
                            Logger.log(LogPriority.warn, etaRequester.getClass(), "requestRgc", e);
                            result.message = etaRequester.context.getString(R.string.commonNetworkException);
                        } catch (JSONException e) {
                            Logger.log(LogPriority.error, etaRequester.getClass(), "requestRgc", e);
                        }
                    }
                    break;
                }
            case weather:
                {
                    Location location = LocationService.getInstance().getLocation();
                    // With no location the weather step does nothing and reports no error.
                    if (location != null) {
                        WeatherRequest request = new WeatherRequest();
                        request.latitude = location.getLatitude();
                        request.longitude = location.getLongitude();
                        try {
                            WeatherResponse response = WeatherFetcher.getInstance().getWeather(request);
                            if (response != null) {
                                // The pattern "#" drops all decimals and rounds half-even by
                                // default: 21.4 gives "21", 22.5 gives "22" and 23.5 gives "24".
                                String temperature = new DecimalFormat("#").format(response.temperature);
                                etaRequester.intent.putExtra(ExtraKey.temperature.name(), temperature);
                            }
                        } catch (Exception e) {
                            Logger.log(LogPriority.warn, etaRequester.getClass(), "requestWeather", e);
                            result.message = etaRequester.context.getString(R.string.commonNetworkException);
                        }
                    }
                    break;
                }
            default:
                break;
        }
        return result;
    }

    @Override // android.os.AsyncTask
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(SignInResult result) {
        super.onPostExecute(result);
        WidgetUpdater owner = this.owner;
        switch (WidgetAction.valueOf(this.actionName)) {
            case rgc:
                {
                    // The extra is absent when the lookup failed, was skipped or found nothing,
                    // and a missing displayAddress is handled the same way.
                    Entity entity = (Entity) owner.intent.getParcelableExtra(ExtraKey.address.name());
                    String addressText;
                    if (entity != null && entity.displayAddress != null) {
                        Address address = entity.displayAddress;
                        StringBuilder builder = new StringBuilder();
                        // Blank parts are skipped, but a kept part is appended untrimmed: city
                        // "Austin" with state "TX" gives "Austin, TX", a blank city with "TX"
                        // gives "TX", and both blank fall back to AddressFormatter.
                        if (address.city != null && address.city.trim().length() > 0) {
                            builder.append(address.city);
                        }
                        if (address.state != null && address.state.trim().length() > 0) {
                            if (builder.length() > 0) {
                                builder.append(", ");
                            }
                            builder.append(address.state);
                        }
                        if (builder.length() == 0) {
                            addressText = AddressFormatter.format(address);
                        } else {
                            addressText = builder.toString();
                        }
                    } else {
                        addressText = null;
                    }
                    // With no usable entity the address view keeps its previous text.
                    if (addressText != null) {
                        WidgetViewUpdater viewUpdater = owner.views;
                        // An empty string from AddressFormatter shows the app name instead.
                        String text = TextUtils.isEmpty(addressText) ? viewUpdater.context.getString(R.string.appNameNav) : addressText;
                        viewUpdater.remoteViews.setTextViewText(R.id.searchwidget_address, text);
                        // Records on the view updater that its RemoteViews were changed before
                        // they are sent.
                        viewUpdater.updated = true;
                        AppWidgetManager.getInstance(viewUpdater.context).updateAppWidget(viewUpdater.widgetId, viewUpdater.remoteViews);
                    }
                    break;
                }
            case etaHome:
                // ETA display is left to the owner, with true for home and false for work.
                owner.updateEtaView(true);
                break;
            case etaWork:
                owner.updateEtaView(false);
                break;
            case weather:
                // Pushes the current RemoteViews only when a temperature was stored; nothing in
                // this branch writes the temperature into them.
                if (owner.intent.getStringExtra(ExtraKey.temperature.name()) != null) {
                    WidgetViewUpdater viewUpdater = owner.views;
                    AppWidgetManager.getInstance(viewUpdater.context).updateAppWidget(viewUpdater.widgetId, viewUpdater.remoteViews);
                }
                break;
            default:
                break;
        }
    }
}
