/*
 * Indexes trusted X.509 certificates by subject name and finds the one that signed a given
 * certificate. The constructor groups certificates into insertion-ordered sets keyed by subject
 * principal. findByIssuer looks up the set for the certificate's issuer principal and returns the
 * first member whose public key verifies the signature. Equality and hash codes follow the map
 * contents.
 */
package app.tls;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class BasicTrustRootIndex implements TrustRootIndex {
   private final Map<X500Principal, Set<X509Certificate>> certificatesBySubject = new LinkedHashMap<>();

   public BasicTrustRootIndex(X509Certificate... certificates) {
      for(X509Certificate certificate : certificates) {
         X500Principal subject = certificate.getSubjectX500Principal();
         Set<X509Certificate> subjectCertificates = this.certificatesBySubject.get(subject);
         if (subjectCertificates == null) {
            // Equal certificates collapse within a subject's set, while distinct ones sharing a
            // subject all stay as candidates.
            subjectCertificates = new LinkedHashSet<>(1);
            this.certificatesBySubject.put(subject, subjectCertificates);
         }

         subjectCertificates.add(certificate);
      }

   }

   @Override
   public X509Certificate findByIssuer(X509Certificate certificate) {
      X500Principal issuer = certificate.getIssuerX500Principal();
      Set<X509Certificate> subjectCertificates = this.certificatesBySubject.get(issuer);
      if (subjectCertificates == null) {
         return null;
      } else {
         Iterator<X509Certificate> iterator = subjectCertificates.iterator();

         while(iterator.hasNext()) {
            X509Certificate candidate = iterator.next();
            PublicKey publicKey = candidate.getPublicKey();

            // Any verification failure, not only a bad signature, just moves on to the next
            // candidate. Null means the issuer is unknown or no candidate verified.
            try {
               certificate.verify(publicKey);
               return candidate;
            } catch (Exception e) {
            }
         }

         return null;
      }
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (other == this) {
         result = true;
      } else {
         if (other instanceof BasicTrustRootIndex && ((BasicTrustRootIndex)other).certificatesBySubject.equals(this.certificatesBySubject)) {
            result = true;
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      return this.certificatesBySubject.hashCode();
   }
}
