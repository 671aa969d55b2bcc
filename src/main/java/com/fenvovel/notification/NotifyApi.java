/*
 * Sends register and notify requests to the notification service as JSON POST bodies. Each method
 * reads its endpoint URL from the properties in the shared NotifyConfigProvider holder and sets a
 * JSON content-type header. It then logs the URL and request, calls copyAliasesToFields on the
 * request, and posts the request's toString through the HttpRequester singleton with the request's
 * context. Success means only that the HTTP result carried a body; the status code is logged but
 * never checked.
 */
package com.fenvovel.notification;

import java.util.HashMap;

import org.apache.http.entity.StringEntity;

import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.http.HttpResult;
import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.LoggerHolder;

/**
 * Class for notification.
 */
public class NotifyApi {
    /**
     * Register a device in Notification System to accept the notification.
     *
     * @param request Information about the username and the device to be registered 
     * @return true if the response carried data
     */
    public static boolean register(NotifyRegisterRequest request) {
        try {
            HashMap<String, String> headers = new HashMap<String, String>();
          headers.put("content-type", "application/json");
            NotifyConfigHolder config = NotifyConfigProvider.getInstance();
            NotifyProperties properties = config.properties;

            // properties stays null until it is set on the holder, directly or through the
            // holder's copyAliasesToFields from config. In that case nothing is sent and the
            // method returns false.
            if (properties != null) {
                String url = properties.getProperty("service.notification.cloud.register.url");
                log("start register request, url : " + url);
                log("register request string : " + request.toString());
                // The logged request string is built before this call and the posted one after it.
                request.copyAliasesToFields();
                HttpResult result = HttpRequester.getInstance().post(url, headers, request.context,
                        new StringEntity(request.toString(), "UTF-8"));
                log("register response status: " + result.statusCode + " , hasData : " + (result.body != null));

                if (result.body != null){
                    return true;
                }

                return false;
            }
        } catch (Exception e) {
            // Any exception from the lookup, logging or posting is printed and logged, and then
            // false is returned.
            e.printStackTrace();
            log("register failed!");
        }
        return false;
    }

    /**
     * Notify a device in Notification System.
     *
     * @param request Information about detail of notification
     * @return true if the response carried data
     */
    public static boolean notify(NotifyRequest request) {
        boolean result = false;
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("content-type", "application/json");

        NotifyConfigHolder config = NotifyConfigProvider.getInstance();
        NotifyProperties properties = config.properties;
        if (properties != null) {
            String url = properties.getProperty("service.notification.cloud.notify.url");
            log("start notify request, url : " + url);
            log("notify request string : " + request.toString());
            // Unlike register, only the copy and the post are guarded here. Exceptions there are
            // swallowed without logging, so result stays false.
            try {
                request.copyAliasesToFields();
                HttpResult httpResult = HttpRequester.getInstance().post(url, headers, request.context,
                        new StringEntity(request.toString(), "UTF-8"));
                log("notify response status: " + httpResult.statusCode + " , hasData : "
                        + (httpResult.body != null));

                result = httpResult.body != null ? true : false;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Writes a debug-priority trace entry under the unknown domain, tagged with this class's name.
     */
    private static void log(String msg) {
        LoggerHolder.logger.log(LogDomain.unknown, LogType.trace, LogPriority.debug, null,
                NotifyApi.class.getName(), msg);
    }
}
