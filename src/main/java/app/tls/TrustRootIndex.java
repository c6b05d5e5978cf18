package app.tls;

import java.security.cert.X509Certificate;

/**
 * Looks up the trusted certificate that signed a given certificate.
 */
public interface TrustRootIndex {
   /**
    * Returns the trusted certificate that issued and signed the given one, or null when none did.
    */
   X509Certificate findByIssuer(X509Certificate certificate);
}
