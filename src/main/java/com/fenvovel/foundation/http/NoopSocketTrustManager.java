package com.fenvovel.foundation.http;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * The X509 trust manager, delegating to the platform's default trust manager.
 */
final class NoopSocketTrustManager implements X509TrustManager {

    /**
     * The owner is stored but not used in any check.
     */
    final NoopSocketFactory owner;

    /**
     * The platform trust manager all checks are delegated to.
     */
    private final X509TrustManager delegate;

    /**
     * Construct one.
     *
     * @param owner The owner
     */
    NoopSocketTrustManager(final NoopSocketFactory owner) {
        this.owner = owner;
        // This uses the same platform lookup as NoopTrustManager and throws IllegalStateException
        // if none is found.
        this.delegate = NoopTrustManager.platformTrustManager();
    }

    @Override
    public final void checkClientTrusted(final X509Certificate[] chain, final String authType)
            throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(final X509Certificate[] chain, final String authType)
            throws CertificateException {
        // The decision is left fully to the platform trust manager; an untrusted chain throws
        // CertificateException.
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
