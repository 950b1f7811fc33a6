/*
 * Trust manager for TLS connections. It checks server certificate chains and reports accepted
 * issuers by delegating to the platform's default X509 trust manager, which is found at
 * construction through the default TrustManagerFactory algorithm. Client certificate checks return
 * normally without doing anything.
 */
package unnamed;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class SystemTrustManager implements X509TrustManager {
    
    final TlsSocketFactory factory;
    // the platform's default trust manager that validates server certificates
    private final X509TrustManager defaultManager;

    SystemTrustManager(TlsSocketFactory sf) throws NoSuchAlgorithmException, KeyStoreException
    {
        factory = sf;
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system's default trust store.
        tmf.init((KeyStore) null);
        X509TrustManager found = null;
        // Takes the first X509 trust manager offered. If there is none, construction fails with
        // KeyStoreException, so defaultManager is never null.
        for (TrustManager tm : tmf.getTrustManagers())
        {
            if (tm instanceof X509TrustManager)
            {
                found = (X509TrustManager) tm;
                break;
            }
        }
        if (found == null)
            throw new KeyStoreException("No X509TrustManager available");
        defaultManager = found;
    }

    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
	
    }

    public final void checkServerTrusted(X509Certificate[] chain, String authType)
	throws CertificateException
    {
	// Throws CertificateException when the chain does not validate, which ends the handshake.
	defaultManager.checkServerTrusted(chain, authType);
    }

    public final X509Certificate[] getAcceptedIssuers()
    {
	return defaultManager.getAcceptedIssuers();
    }
}
