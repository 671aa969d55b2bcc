/*
 * Client for two remote calls that both use an endpoint from the app-links configuration and the
 * shared HttpRequester. requestTinyUrl merges alias fields into the request, sends a GET with a
 * query string and returns the body text as the short url. shareEta posts the request as a
 * url-encoded form and reads a JSON reply. If that reply is empty, it stores the HTTP status code
 * instead. Both methods wrap any failure in ScoutMeException, and the one instance is built when
 * the class loads.
 */
package com.fenvovel.scout.service.scoutme;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.http.HttpResult;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.ServiceStatus;
import com.fenvovel.scout.config.asset.AppLinksConfig;
import com.fenvovel.scout.util.RequestUtil;
import com.fenvovel.scout.service.scoutme.vo.ScoutMeShareETARequest;
import com.fenvovel.scout.service.scoutme.vo.ScoutMeShareETAResponse;
import com.fenvovel.scout.service.scoutme.vo.ScoutMeTinyUrlRequest;
import com.fenvovel.scout.service.scoutme.vo.ScoutMeTinyUrlResponse;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.json.JSONObject;

/**
 * Service class for tiny url and share eta requests
 *
 */
public final class ScoutMeService {

    private static ScoutMeService instance = new ScoutMeService();

    private ScoutMeService() {
    }

    /**
     * Get the instance of scout me service
     *
     * @return the shared instance
     */
    public static ScoutMeService getInstance() {
        return instance;
    }

    /**
     * dataToken must be set, directly or through its alias, because URLEncoder.encode throws on
     * null and the error reaches the caller as ScoutMeException. Only dt and name are encoded.
     * Other values are appended as they are, and a null one becomes the text null.
     */
    public final ScoutMeTinyUrlResponse requestTinyUrl(ScoutMeTinyUrlRequest scoutMeTinyUrlRequest) throws ScoutMeException {
        try {
            // This has to run before the query is built, so that each alias that is set replaces
            // its field first.
            scoutMeTinyUrlRequest.copyAliasesToFields();
            StringBuilder content = new StringBuilder();
            // The query starts with ?, so the configured base must be the bare endpoint, e.g. a
            // base ending in /tiny yields /tiny?token=…&dt=….
            content.append("?token=").append(scoutMeTinyUrlRequest.productToken);
            content.append("&dt=").append(URLEncoder.encode(scoutMeTinyUrlRequest.dataToken, "utf-8"));
            // name is optional. It is skipped when null or empty, and otherwise encoded like dt.
            if (scoutMeTinyUrlRequest.name != null && scoutMeTinyUrlRequest.name.length() > 0) content.append("&name=").append(URLEncoder.encode(scoutMeTinyUrlRequest.name, "utf-8"));
            content.append("&context=").append(scoutMeTinyUrlRequest.context2);
            content.append("&clientVer=").append(scoutMeTinyUrlRequest.clientVer);
            content.append("&ptn=").append(scoutMeTinyUrlRequest.ptn);
            content.append("&uid=").append(scoutMeTinyUrlRequest.uid);

            String baseUrl = AppLinksConfig.getInstance().getConfig().getProperty("appLinks.scout4app.tinyUrl.url");
            String url = baseUrl + content;
            // the query holds the token and user data, so only the base url is logged
            Logger.log(LogPriority.info, getClass(), "getTinyURL url: %1$s", baseUrl);

            HashMap<String,String> headers = new HashMap<String, String>();
            headers.put("Accept-Encoding", "gzip");
            headers.put("User-Agent", "Mozilla/5.0");
            final int timeout = 20000;
            final int DEFAULT_RETRY = 1;
            HttpResult httpResult = HttpRequester.getInstance().executeGet(url, headers, timeout, DEFAULT_RETRY);
            if (httpResult.errorBody != null) {
                String errorMessage = new String(httpResult.errorBody, "utf-8");
            }
            ScoutMeTinyUrlResponse scoutMeTinyUrlResponse = new ScoutMeTinyUrlResponse();
            // A fresh status is attached whatever the HTTP outcome, so callers always get a
            // non-null status.
            scoutMeTinyUrlResponse.status = new ServiceStatus();

            // The whole body, decoded as UTF-8, is the short url. When there is no body, tinyUrl
            // stays null.
            if (httpResult.body != null) {
                Logger.log(LogPriority.info, getClass(), "tinyurl is " + new String(httpResult.body, "utf-8"));
                scoutMeTinyUrlResponse.tinyUrl = new String(httpResult.body, "utf-8");
            }

            return scoutMeTinyUrlResponse;
        } catch (Exception e) {
            throw new ScoutMeException(e);
        }
    }

    /**
     * Share the eta information.
     *
     * @param scoutMeShareETARequest Request
     */
    public final ScoutMeShareETAResponse shareEta(ScoutMeShareETARequest scoutMeShareETARequest) throws ScoutMeException {
        try {
            String url = AppLinksConfig.getInstance().getConfig().getProperty("appLinks.scout4app.shareEta.url");
            Logger.log(LogPriority.info, getClass(), "shareETA url: %1$s", url);

            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("content-type", "application/x-www-form-urlencoded");
            headers.put("Accept-Encoding", "gzip");
            headers.put("User-Agent", "Mozilla/5.0");

            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(RequestUtil
                    .toNameValuePairs(scoutMeShareETARequest));
            HttpResult httpResult = HttpRequester.getInstance().post(url, headers, entity);

            byte[] body = httpResult.body;
            final ScoutMeShareETAResponse response = new ScoutMeShareETAResponse();
            response.status = new ServiceStatus();
            if (httpResult.errorBody != null) {
                String errorMessage = new String(httpResult.errorBody, "utf-8");
            }
            // A non-empty body is parsed as JSON by the inherited fromJsonPacket. new String(body)
            // uses the platform default charset, not an explicit UTF-8.
            if(body != null && body.length > 0){
                response.fromJsonPacket(new JSONObject(new String(body)));
            } else {
                // A null or zero-length body leaves the HTTP status code as the only result, e.g.
                // an empty 204 reply sets networkStatus to 204.
                response.status.networkStatus = httpResult.statusCode;
            }
            return response;
        } catch (Exception e) {
            // This rethrows the wrapped exception, which shareEta declares, so callers see the
            // same checked type as from requestTinyUrl.
            throw sneakyThrow(new ScoutMeException(e));
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable is thrown as it is. The return type only lets
        // callers write throw sneakyThrow(...), and the method never returns.
        throw (T) thrown;
    }
}
