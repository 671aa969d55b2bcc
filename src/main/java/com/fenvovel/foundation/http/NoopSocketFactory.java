/*
 * Supplies TLS sockets to the Apache HTTP client from its own SSLContext. That context has a
 * single trust manager, which hands certificate checks to the platform default.
 * HttpRequester.createClient registers this factory for the https scheme on port 443.
 */
package com.fenvovel.foundation.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Socket factory creating sockets from its own TLS context.
 */
public final class NoopSocketFactory extends SSLSocketFactory {

    /**
     * The ssl context.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    /**
     * Construct one.
     *
     * @param truststore The store.
     * @throws java.security.NoSuchAlgorithmException
     * @throws java.security.KeyManagementException
     * @throws java.security.KeyStoreException
     * @throws java.security.UnrecoverableKeyException
     */
    public NoopSocketFactory(final KeyStore truststore) throws NoSuchAlgorithmException,
            KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        final X509TrustManager tm = new NoopSocketTrustManager(this);
        // Field initializers run after super(truststore) returns, so sslContext already exists
        // here. It must be initialized before any createSocket call, or getSocketFactory fails.
        sslContext.init(null, new TrustManager[] {tm}, null);
    }

    @Override
    public final Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose)
            throws IOException {
        final SSLSocket sslSocket =
                (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // When layering over an existing socket, the peer host name is checked with the verifier
        // set on this factory. A mismatch throws, and the socket is never returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public final Socket createSocket() throws IOException {
        // Returns an unconnected socket; no host name check happens in this method.
        return sslContext.getSocketFactory().createSocket();
    }
}
