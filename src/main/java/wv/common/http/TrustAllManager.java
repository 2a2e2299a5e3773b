/*
 * An X509 trust manager that hands every client check, server check and accepted-issuer query to
 * the platform's default X509TrustManager, so it accepts exactly the certificates the default
 * trust store accepts.
 */
package wv.common.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
	/**
	 * Loaded once per instance as the field initializes, so a lookup failure throws
	 * IllegalStateException out of the constructor.
	 */
	private final X509TrustManager defaultManager = loadDefaultManager();

	private static X509TrustManager loadDefaultManager() {
		try {
			TrustManagerFactory tmf = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the system default trust store; the first
			// X509TrustManager it offers is used.
			tmf.init((KeyStore) null);
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager)
					return (X509TrustManager) tm;
			}
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalStateException("no X509TrustManager available");
	}
	
	@Override
	public void checkClientTrusted(X509Certificate[] cert, String authType)
			throws CertificateException {
		defaultManager.checkClientTrusted(cert, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] cert, String authType)
			throws CertificateException {
		defaultManager.checkServerTrusted(cert, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return defaultManager.getAcceptedIssuers();
	}
}
