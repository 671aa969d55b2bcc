/*
 * Checks TLS certificates for HttpRequester.openConnection by passing every call to the platform's
 * default X509 trust manager, which is looked up once per instance at construction.
 * NoopSocketTrustManager gets its delegate from platformTrustManager the same way.
 */
package com.fenvovel.foundation.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that checks certificates with the platform's default trust manager.
 */
final class NoopTrustManager implements X509TrustManager {

    final HttpRequester owner;

    /**
     * The platform trust manager all checks are delegated to.
     */
    private final X509TrustManager delegate;

    /**
     * Construct one.
     *
     * @param owner The owner
     */
    NoopTrustManager(final HttpRequester owner) {
        this.owner = owner;
        this.delegate = platformTrustManager();
    }

    /**
     * Find the platform's default X509 trust manager.
     *
     * @return the trust manager.
     */
    static X509TrustManager platformTrustManager() {
        try {
            final TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null keystore makes the factory load the platform's default trusted certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager in the factory's array is used; the rest are skipped.
            for (final TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (final GeneralSecurityException e) {
            // Lookup failures surface as an unchecked exception, so building either trust manager
            // fails instead of going on without a delegate.
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No default X509TrustManager");
    }

    @Override
    public final void checkClientTrusted(final X509Certificate[] chain, final String authType)
            throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(final X509Certificate[] chain, final String authType)
            throws CertificateException {
        // Throws CertificateException when the server chain does not lead to a trusted root, which
        // aborts the TLS handshake.
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
