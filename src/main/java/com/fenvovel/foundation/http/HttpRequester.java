package com.fenvovel.foundation.http;

import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.LoggerHolder;
import com.fenvovel.foundation.util.IoUtils;
import com.fenvovel.foundation.vo.ServiceContext;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import lombok.SneakyThrows;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * The common http requester.
 */
public final class HttpRequester {
    /**
     * The instance.
     */
    private static HttpRequester INSTANCE = new HttpRequester();
    /**
     * The response source. If not null all responses are returned from this source.
     */
    private ResponseSource source = null;
    /**
     * The network checker to check network availability.
     */
    public NetworkChecker networkChecker;

    /**
     * No instance.
     */
    private HttpRequester() {
    }

    /**
     * The http requester.
     *
     * @return the requester instance.
     */
    public static HttpRequester getInstance() {
        // Always the same instance, so the response source and network checker set on it apply to
        // every caller.
        return INSTANCE;
    }

    /**
     * Open a connection.
     *
     * @param url The url.
     * @return the connection or null if the network is not available or opening failed.
     */
    public final HttpURLConnection openConnection(final String url) {
        // Stays null when the network is down or when opening fails, so callers must check for
        // null.
        HttpURLConnection con = null;
        // if source is not null return source connection directly
        if (source != null) {
            // A response source replaces the network entirely: the URL is ignored and no
            // availability check is made.
            try {
                con = source.getConnection();
            } catch (final Throwable e) {
                // Any failure from the source is logged and turns into a null result rather than
                // an exception.
                logDebug("getConnection exception: " + e.getMessage());
            }

        } else if (!isNetworkAvailable()) {
            // When the network is down this blocks the caller for about two seconds and then
            // returns null without trying to connect.
            try {
                // wait 2 seconds
                Thread.sleep(2 * 1000);
            } catch (InterruptedException e) {
                logDebug("getConnection sleep failed..");
            }

        } else {
            try {
                // The cast assumes an http or https URL; other schemes fail the cast and end in
                // the catch below, returning null.
                con = (HttpURLConnection) new URL(url).openConnection();
                if (con instanceof HttpsURLConnection) {
                    final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    keyStore.load(null, null);
                    // Only https connections get their own TLS context; certificate checks go to
                    // the platform trust manager through NoopTrustManager.
                    final TrustManager trust = new NoopTrustManager(this);
                    final SSLContext ctx = SSLContext.getInstance("TLS");
                    // Null key managers mean no client certificate is offered; a null SecureRandom
                    // lets the provider pick its default.
                    ctx.init(null, new TrustManager[]{trust}, null);
                    ((HttpsURLConnection) con).setSSLSocketFactory(ctx.getSocketFactory());
                }
            } catch (Exception e) {
                // Any failure, including a malformed URL, is printed and reported as a null
                // connection, never thrown.
                e.printStackTrace();
                con = null;
            }
        }
        return con;
    }

    /**
     * Get with default timeout (20 second) and no service context.
     *
     * @param url The full url string.
     * @return the result.
     */
    public final HttpResult get(final String url) {
        // Example: 20 * 1000 = 20000 ms, used for both the connect timeout and the read timeout.
        return get(url, 20 * 1000, 1);
    }

    /**
     * Get with timeout and no service context.
     *
     * @param url The full url string.
     * @param timeout The timeout in ms.
     * @param retries The retries count.
     * @return the result.
     */
    public final HttpResult get(final String url, final int timeout, final int retries) {
        // A fresh map with no service context; executeGet adds no Accept-Encoding header on this
        // path.
        final HashMap<String, String> headers = new HashMap<String, String>();
        return executeGet(url, headers, timeout, retries);
    }

    /**
     * Get with service context and default timeout (20 second).
     *
     * @param url The full url string.
     * @param context The service context for all headers.
     * @return the result.
     */
    public final HttpResult get(final String url, final ServiceContext context) {
        return get(url, context, 20 * 1000);
    }

    /**
     * Get with service context and timeout.
     *
     * @param url The full url string.
     * @param context The service context for all headers.
     * @param timeout The timeout in ms.
     * @return the result.
     */
    public final HttpResult get(final String url, final ServiceContext context, final int timeout) {
        final HashMap<String, String> headers = new HashMap<String, String>();
        // Context headers go into the new map before the request is built, so they are all sent.
        addContextHeaders(headers, context);
        return executeGet(url, headers, timeout, 1);
    }

    /**
     * Get with headers, context, timeout and retries.
     *
     * @param url     The full url string.
     * @param headers The extra headers to append.
     * @param context The service context for all headers (can be null).
     * @param timeout The timeout in ms.
     * @param retries The retries count.
     * @return the result.
     */
    public final HttpResult get(final String url,
                            HashMap<String, String> headers,
                            final ServiceContext context,
                            final int timeout,
                            final int retries) {
        // A null map is replaced by a new one, so the caller's map is only changed when one is
        // passed in.
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        // Context headers are put after the caller's entries, so a context header replaces a
        // caller header with the same name.
        addContextHeaders(headers, context);
        return executeGet(url, headers, timeout, retries);
    }


    /**
     * The get method implementation.
     *
     * @param url The full url string.
     * @param headers The headers they will be appended (can be null).
     * @param timeout The timeout in ms.
     * @param retries The retries count.
     * @return The result.
     */
    @SneakyThrows
    public final HttpResult executeGet(final String url,
                                   final HashMap<String, String> headers,
                                   final int timeout,
                                   final int retries) {
        // With a response source set, its get result is returned as is and no request is sent.
        HttpResult result = null;
        if (source != null) {
            result = source.getGetResult();
        } else {
            result = new HttpResult();

            // A new client, with its own connection manager, is built for every call and shut down
            // in the finally block.
            DefaultHttpClient httpClient = null;

            try {
                httpClient = createClient(timeout, retries, url.startsWith("https://"));
                if (httpClient == null) {
                    // createClient has already waited about two seconds before returning null.
                    // @SneakyThrows lets this checked exception reach the caller undeclared.
                    throw new IOException("Network connection is not available");
                }

                HttpGet httpGet = createGetRequest(url);

                HashMap<String, String> headerMap = headers;
                if (headerMap == null) {
                    headerMap = new HashMap<String, String>();
                }
                if (headerMap != null && !headerMap.isEmpty()) {
                    for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                        // setHeader replaces any header of the same name already on the request.
                        httpGet.setHeader(entry.getKey(), entry.getValue());
                    }
                }

                HttpResponse response = httpClient.execute(httpGet);
                result.statusCode = response.getStatusLine().getStatusCode();
                logDebug("get request response status: " + result.statusCode);
                // Headers must be read first, because the gzipped flag they set decides how the
                // body is decoded.
                fillResponseHeaders(response, result);

                if (result.statusCode == HttpStatus.SC_OK) {
                    // Only 200 counts as success. Other 2xx codes, such as 204, go to errorBody.
                    result.body = readStream(response.getEntity().getContent(), result.gzipped);
                } else {
                    HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        // A response without an entity leaves errorBody null.
                        result.errorBody = readStream(entity.getContent(), result.gzipped);
                    }
                }
                // contentLength is 0 when the response has no Content-Length header, for example a
                // chunked response.
                logDebug("get request response length: " + result.contentLength);

            } finally {
                if (httpClient != null) {
                    // Shutting down closes the connection, so the body must be fully read before
                    // this point, and it is.
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }
        return result;
    }

    /**
     * Post http entity with service context and default timeout (20 second).
     *
     * @param url The full url string.
     * @param headers The extra headers to append.
     * @param context The service context for all headers (can be null).
     * @param entity The http entity.
     * @return the result.
     */
    public final HttpResult post(final String url,
                             HashMap<String, String> headers,
                             ServiceContext context,
                             final HttpEntity entity) {
        // Example: 20 * 1000 = 20000 ms timeout with one retry.
        return post(url, headers, context, entity, 20 * 1000, 1);
    }

    /**
     * Post http entity with service context and timeout.
     *
     * @param url The full url string.
     * @param headers The extra headers to append (can be null).
     * @param context The service context for all headers (can be null).
     * @param entity The http entity.
     * @param timeout The timeout in ms.
     * @param retries The retries count.
     * @return the result.
     */
    public final HttpResult post(final String url,
                             HashMap<String, String> headers,
                             ServiceContext context,
                             final HttpEntity entity,
                             final int timeout,
                             final int retries) {
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        addContextHeaders(headers, context);
        // The caller's headers map is changed in place when one is passed in.
        return executePost(url, headers, entity, timeout, retries);
    }

    /**
     * Post http entity with headers.
     *
     * @param url The full url string.
     * @param headers The headers they will be appended (can be null).
     * @param entity The http entity.
     * @return the result.
     */
    public final HttpResult post(final String url,
                             final HashMap<String, String> headers,
                             final HttpEntity entity) {
        // No context is added here, so no Accept-Encoding header is sent unless the caller
        // includes one.
        return executePost(url, headers, entity, 20 * 1000, 1);
    }


    /**
     * The post method implementation.
     *
     * @param url The full url string.
     * @param headers The headers they will be appended (can be null).
     * @param entity The http entity.
     * @param timeout The timeout in ms.
     * @param retries The retries count.
     * @return The result.
     */
    @SneakyThrows
    private HttpResult executePost(final String url,
                               final HashMap<String, String> headers,
                               final HttpEntity entity,
                               final int timeout,
                               final int retries) {
        HttpResult result = null;
        if (source != null) {
            // With a response source set, the entity is not sent and the source's post result is
            // returned.
            result = source.getPostResult();
        } else {
            result = new HttpResult();
            DefaultHttpClient httpClient = null;

            try {
                // As in executeGet: a new client per call, and a null client means the network is
                // down.
                httpClient = createClient(timeout, retries, url.startsWith("https://"));
                if (httpClient == null) {
                    throw new IOException("Network connection is not available");
                }
                final HttpPost httpPost = new HttpPost(url);

                HashMap<String, String> headerMap = headers;
                if (headerMap == null) {
                    headerMap = new HashMap<String, String>();
                }
                if (headerMap != null && !headerMap.isEmpty()) {
                    for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                        httpPost.setHeader(entry.getKey(), entry.getValue());
                    }
                }
                if (entity != null) {
                    // With a null entity the POST is sent without a body.
                    httpPost.setEntity(entity);
                }
                // execute
                final HttpResponse response = httpClient.execute(httpPost);
                result.statusCode = response.getStatusLine().getStatusCode();
                logDebug("post request response status: " + result.statusCode);
                fillResponseHeaders(response, result);

                if (result.statusCode == HttpStatus.SC_OK) {
                    // The body is read before the finally block shuts the connection manager down.
                    result.body = readStream(response.getEntity().getContent(), result.gzipped);
                } else {
                    HttpEntity hentity = response.getEntity();
                    if (hentity != null) {
                        result.errorBody = readStream(hentity.getContent(), result.gzipped);
                    }
                }
                logDebug("post request response length: " + result.contentLength);

            } finally {
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }
        return result;
    }

    /**
     * Create a default client.
     *
     * @return the client or null if the network is not available.
     */
    public final DefaultHttpClient createDefaultClient() {
        // Always builds a plain client (https = false), even when it will later be used for https
        // URLs.
        return createClient(20 * 1000, 1, false);
    }

    /**
     * Create a client.
     *
     * @param timeout The timeout in ms.
     * @param retries The retries count.
     * @param https Whether it is a https request.
     * @return the client or null if the network is not available.
     */
    public final DefaultHttpClient createClient(final int timeout, final int retries, final boolean https) {
        DefaultHttpClient httpClient = null;
        // With the network down this sleeps about two seconds and returns null. An interrupt only
        // cuts the wait short and is logged.
        if (!isNetworkAvailable()) {
            try {
                // wait 2 seconds
                Thread.sleep(2 * 1000);
            } catch (InterruptedException e) {
                logDebug("newHttpClient sleep failed..");
            }
        } else {
            if (https) {
                try {
                    final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    // Loading with null creates an empty store; it is handed to the
                    // SSLSocketFactory superclass.
                    keyStore.load(null, null);
                    final SSLSocketFactory socketFactory = new NoopSocketFactory(keyStore);
                    // The browser-compatible verifier accepts a wildcard that matches more than
                    // one subdomain level.
                    socketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                    final HttpParams params = new BasicHttpParams();
                    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                    HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
                    SchemeRegistry registry = new SchemeRegistry();
                    registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                    registry.register(new Scheme("https", socketFactory, 443));
                    // The thread-safe manager lets one client be used from several threads, but
                    // each call here still gets its own client.
                    ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
                    httpClient = new DefaultHttpClient(ccm, params);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the TLS setup fails, a default client with the library's standard https
                    // handling is used instead.
                    httpClient = new DefaultHttpClient();
                }
            } else {
                httpClient = new DefaultHttpClient();
            }
            HttpParams params = httpClient.getParams();
            // The same value is used for the connect timeout and the socket read timeout, both in
            // milliseconds; 0 means wait with no limit.
            HttpConnectionParams.setConnectionTimeout(params, timeout);
            HttpConnectionParams.setSoTimeout(params, timeout);
            if (retries > 0) {
                // Passing true retries even after the request has been sent, so a POST may reach
                // the server more than once.
                httpClient.setHttpRequestRetryHandler(new
                        DefaultHttpRequestRetryHandler(retries, true));
            }
        }
        return httpClient;
    }

    /**
     * Create http get.
     *
     * @param url The full url string.
     * @return the get.
     */
    public static HttpGet createGetRequest(final String url) {
        return new HttpGet(url);
    }

    /**
     * Read bytes from stream.
     * @param is The stream.
     * @param gzipped Whether it is gzipped.
     * @throws IOException
     * @return the bytes.
     */
    public static byte[] readStream(final InputStream is, final boolean gzipped) throws IOException {
        if (gzipped) {
            // The gzip header is read when the GZIPInputStream is built, so a body not in gzip
            // format throws IOException here.
            return IoUtils.readAll(new GZIPInputStream(is));
        }
        return IoUtils.readAll(is);
    }

    /**
     * Read bytes from stream.
     *
     * @param is The stream.
     * @return the bytes.
     */
    public static byte[] readStream(final InputStream is) {
        return IoUtils.readAll(is);
    }

    /**
     * Add service context info to headers map.
     *
     * @param headers The headers.
     * @param context The service context.
     */
    public static void addContextHeaders(final HashMap<String, String> headers, final ServiceContext context) {
        // Gzip is always requested here, and the gzipped flag in the result makes the body get
        // decompressed.
        headers.put("Accept-Encoding", "gzip");
        if (context != null) {
            if (context.applicationContext != null) {
                // Context fields that are null are stored as null header values.
                headers.put("X-TN-AppSignature", context.applicationContext.appSignature);
                headers.put("X-TN-AppId", context.applicationContext.appId);
                headers.put("X-TN-AppVersion", context.applicationContext.appVersion);
            }
            if (context.transactionContext != null) {
                headers.put("X-TN-TxId", context.transactionContext.transactionId);
                headers.put("X-TN-TxName", context.transactionContext.name);
                headers.put("X-TN-TxTimestamp", context.transactionContext.timestamp + "");
            }
            if (context.userContext != null) {
                headers.put("X-TN-SecureToken", context.userContext.secureToken);
                headers.put("X-TN-InstanceId", context.userContext.instanceId);
                headers.put("X-TN-UserId", context.userContext.userId);
            }
            if (context.networkContext != null) {
                // connectionType must not be null, or toString throws NullPointerException.
                headers.put("X-TN-ConnectionType", context.networkContext.connectionType.toString());
                headers.put("X-TN-MobileCarrier", context.networkContext.mobileCarrier);
            }
            if (context.deviceContext != null) {
                headers.put("X-TN-DeviceUid", context.deviceContext.deviceUid);
                headers.put("X-TN-MobileOS", context.deviceContext.mobileOs);
            }
            if (context.requestContext != null) {
                headers.put("X-TN-RequestId", context.requestContext.requestId);
                headers.put("X-TN-RequestName", context.requestContext.name);
                headers.put("X-TN-RequestTimestamp", context.requestContext.timestamp + "");
                headers.put("X-TN-RequestTimezone", context.requestContext.timezone + "");
            }
            if (context.locationContext != null) {
                // Example: latitude 37.4 and longitude -122.1 give the header value "37.4,-122.1".
                headers.put("X-TN-Position", context.locationContext.position.lat + ","
                        + context.locationContext.position.lon);
                headers.put("X-TN-Heading", context.locationContext.heading + "");
                headers.put("X-TN-Speed", context.locationContext.speed + "");
            }
        }
    }

    /**
     * Fill response headers.
     *
     * @param response The http response.
     * @param result The result.
     */
    private static void fillResponseHeaders(final HttpResponse response, final HttpResult result) {
        // headers
        final Header[] headers = response.getAllHeaders();
        if (headers != null) {
            for (Header header : headers) {
                // A map keeps only one value per name, so for repeated headers such as Set-Cookie
                // the last one wins.
                result.headers.put(header.getName(), header.getValue());
            }
        }
        // content length
        final Header lengthHeader = response.getFirstHeader("Content-Length");
        if (lengthHeader != null && lengthHeader.getValue() != null && lengthHeader.getValue().length() > 0) {
            // A Content-Length value that is not a number throws NumberFormatException, which ends
            // the request.
            result.contentLength = Long.parseLong(lengthHeader.getValue());
        }
        // gzipped
        final Header[] encodingHeaders = response.getHeaders("Content-encoding");
        if (encodingHeaders != null) {
            for (Header enc : encodingHeaders) {
                // Only a value of exactly "gzip" sets the flag; a list such as "gzip, br" does
                // not.
                if ("Content-encoding".equalsIgnoreCase(enc.getName()) && "gzip".equalsIgnoreCase(enc.getValue())) {
                    result.gzipped = true;
                    break;
                }
            }
        }
    }

    /**
     * Log debug message.
     *
     * @param message The message.
     */
    private void logDebug(final String message) {
        LoggerHolder.logger.log(LogDomain.unknown, LogType.trace, LogPriority.debug, null,
                this.getClass().getName(), message);
    }

    /**
     * Check the network state.
     *
     * @return The flag.
     */
    private boolean isNetworkAvailable() {
        boolean available = false;
        // With no checker set, the network is always treated as available.
        if (networkChecker == null || networkChecker.isAvailable()) {
            available = true;
        }
        return available;
    }
}
