/*
 * Defines an abstract step that takes a peer certificate chain and a hostname and returns a
 * cleaned chain; the static factory asks the current platform which concrete subclass to build.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public abstract class ChainCertificateCleaner {
    /**
     * Lets the current platform build a cleaner for the given trust manager.
     */
    public static ChainCertificateCleaner create(X509TrustManager trustManager) {
        return Platform.get().buildChainCertificateCleaner(trustManager);
    }

    public ChainCertificateCleaner() {
    }

    /**
     * Subclasses return the chain to use for the hostname and may reject the peer by throwing
     * SSLPeerUnverifiedException.
     */
    public abstract List<Certificate> cleanChain(List<Certificate> chain,
                                                 String hostname) throws SSLPeerUnverifiedException;
}
