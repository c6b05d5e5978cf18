/*
 * Base type for chain cleaners. Both factories build a BasicChainCleaner over a
 * BasicTrustRootIndex, taking roots either from the trust manager's accepted issuers or from the
 * given certificates.
 */
package app.tls;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public abstract class ChainCleaner {
   public static ChainCleaner fromTrustManager(X509TrustManager trustManager) {
      return new BasicChainCleaner(new BasicTrustRootIndex(trustManager.getAcceptedIssuers()));
   }

   public static ChainCleaner fromCertificates(X509Certificate... certificates) {
      return new BasicChainCleaner(new BasicTrustRootIndex(certificates));
   }

   public abstract List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException;
}
