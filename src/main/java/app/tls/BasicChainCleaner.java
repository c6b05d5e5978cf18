/*
 * Rebuilds a peer certificate chain from its first certificate up to a trust root. Starting from
 * that leaf, each step first asks the TrustRootIndex for a root that signed the newest
 * certificate. If there is none, it searches the remaining presented certificates for the signer.
 * Whichever is found is appended. The walk ends at a self-signed root, or at a dead end after some
 * root was reached. Otherwise it throws SSLPeerUnverifiedException.
 */
package app.tls;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class BasicChainCleaner extends ChainCleaner {
   /**
    * Caps the walk at nine signing steps; a chain still unfinished after that throws once the loop
    * ends.
    */
   private static final int MAX_SIGNING_DEPTH = 9;
   private final TrustRootIndex trustRootIndex;

   public BasicChainCleaner(TrustRootIndex trustRootIndex) {
      this.trustRootIndex = trustRootIndex;
   }

   private boolean signedBy(X509Certificate certificate, X509Certificate signingCertificate) {
      if (!certificate.getIssuerDN().equals(signingCertificate.getSubjectDN())) {
         return false;
      } else {
         try {
            certificate.verify(signingCertificate.getPublicKey());
            return true;
         } catch (GeneralSecurityException e) {
            return false;
         }
      }
   }

   @Override
   public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
      // Copies the chain so that removing used signers leaves the caller's list alone. An empty
      // chain makes removeFirst throw NoSuchElementException, and a non-X509 element fails the
      // cast below.
      ArrayDeque<Certificate> queue = new ArrayDeque<>(chain);
      List<Certificate> result = new ArrayList<>();
      result.add(queue.removeFirst());
      boolean foundTrustedCertificate = false;

      for(int depth = 0; depth < MAX_SIGNING_DEPTH; ++depth) {
         X509Certificate toVerify = (X509Certificate)result.get(result.size() - 1);
         X509Certificate trustedCertificate = this.trustRootIndex.findByIssuer(toVerify);
         if (trustedCertificate != null) {
            // A leaf that is itself the trust root is not added twice, but any later root is
            // appended. For example, [leaf, intermediate] with a self-signed root signing the
            // intermediate yields [leaf, intermediate, root].
            if (result.size() > 1 || !toVerify.equals(trustedCertificate)) {
               result.add(trustedCertificate);
            }

            // A self-signed trusted certificate ends the chain.
            if (this.signedBy(trustedCertificate, trustedCertificate)) {
               return result;
            }

            // A root that is not self-signed lets the loop keep climbing. A later dead end then
            // returns the chain instead of throwing.
            foundTrustedCertificate = true;
         } else {
            Iterator<Certificate> iterator = queue.iterator();

            X509Certificate signingCertificate;
            do {
               if (!iterator.hasNext()) {
                  if (foundTrustedCertificate) {
                     return result;
                  }

                  throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
               }

               signingCertificate = (X509Certificate)iterator.next();
            } while(!this.signedBy(toVerify, signingCertificate));

            // Removing the signer keeps one presented certificate from being used at two levels.
            iterator.remove();
            result.add(signingCertificate);
         }
      }

      throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         boolean result;
         if (other instanceof BasicChainCleaner && ((BasicChainCleaner)other).trustRootIndex.equals(this.trustRootIndex)) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      return this.trustRootIndex.hashCode();
   }
}
