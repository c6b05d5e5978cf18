/*
 * Checks that a server certificate names the host being connected to. verify takes the first peer
 * certificate from the session. verifyHostname then compares an IP-address host against IP subject
 * alternative names, or a host name against DNS ones through matchesHostname. Only subject
 * alternative names are read, never the subject common name. INSTANCE is the only object, since
 * the constructor is private.
 */
package app.tls;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class OkHostnameVerifier implements HostnameVerifier {
   /**
    * These are the X.509 GeneralName tags for dNSName (2) and iPAddress (7), as used in the lists
    * from getSubjectAlternativeNames.
    */
   private static final int ALT_DNS_NAME = 2;
   private static final int ALT_IPA_NAME = 7;
   public static final OkHostnameVerifier INSTANCE = new OkHostnameVerifier();

   private OkHostnameVerifier() {
   }

   /**
    * Returns IP entries first, then DNS entries, each group in certificate order.
    */
   public static List<String> getSubjectAltNames(X509Certificate certificate) {
      List<String> ipAddresses = getSubjectAltNamesOfType(certificate, ALT_IPA_NAME);
      List<String> dnsNames = getSubjectAltNamesOfType(certificate, ALT_DNS_NAME);
      List<String> result = new ArrayList<>(ipAddresses.size() + dnsNames.size());
      result.addAll(ipAddresses);
      result.addAll(dnsNames);
      return result;
   }

   private static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
      List<String> result = new ArrayList<>();

      try {
         Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
         if (subjectAltNames == null) {
            return Collections.emptyList();
         }

         Iterator<List<?>> iterator = subjectAltNames.iterator();

         while(iterator.hasNext()) {
            List<?> entry = iterator.next();
            // Each entry is a list holding the tag, then the value. Null or short entries and null
            // values are skipped, and a parse failure yields an empty list.
            if (entry != null && entry.size() >= 2) {
               Integer altNameType = (Integer)entry.get(0);
               if (altNameType != null && altNameType == type) {
                  String altName = (String)entry.get(1);
                  if (altName != null) {
                     result.add(altName);
                  }
               }
            }
         }
      } catch (CertificateParsingException e) {
         return Collections.emptyList();
      }

      return result;
   }

   private boolean verifyDnsName(String hostname, X509Certificate certificate) {
      // Only the host is lowercased here; matchesHostname lowercases just the pattern, so direct
      // callers must pass a lowercase host.
      hostname = hostname.toLowerCase(Locale.US);
      for(String dnsName : getSubjectAltNamesOfType(certificate, ALT_DNS_NAME)) {
         if (this.matchesHostname(hostname, dnsName)) {
            return true;
         }
      }

      return false;
   }

   private boolean verifyIpAddress(String ipAddress, X509Certificate certificate) {
      for(String altIpAddress : getSubjectAltNamesOfType(certificate, ALT_IPA_NAME)) {
         // IP text is compared as written, ignoring case, with no address normalization.
         if (ipAddress.equalsIgnoreCase(altIpAddress)) {
            return true;
         }
      }

      return false;
   }

   public boolean verifyHostname(String host, X509Certificate certificate) {
      boolean result;
      if (okhttp3.internal.Util.verifyAsIpAddress(host)) {
         result = this.verifyIpAddress(host, certificate);
      } else {
         result = this.verifyDnsName(host, certificate);
      }

      return result;
   }

   public boolean matchesHostname(String hostname, String pattern) {
      // An empty name, a leading dot or a trailing double dot on either side rejects the match.
      if (hostname != null && hostname.length() != 0 && !hostname.startsWith(".") && !hostname.endsWith("..")) {
         if (pattern != null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
            String absoluteHostname;
            // Both sides gain a trailing dot, so absolute and relative forms compare equal.
            if (!hostname.endsWith(".")) {
               absoluteHostname = hostname + '.';
            } else {
               absoluteHostname = hostname;
            }

            String absolutePattern = pattern;
            if (!pattern.endsWith(".")) {
               absolutePattern = pattern + '.';
            }

            absolutePattern = absolutePattern.toLowerCase(Locale.US);
            if (!absolutePattern.contains("*")) {
               return absoluteHostname.equals(absolutePattern);
            } else if (absolutePattern.startsWith("*.") && absolutePattern.indexOf('*', 1) == -1) {
               // Only a single leading "*." wildcard is accepted.
               if (absoluteHostname.length() < absolutePattern.length()) {
                  return false;
               } else if ("*.".equals(absolutePattern)) {
                  return false;
               } else {
                  String suffix = absolutePattern.substring(1);
                  if (!absoluteHostname.endsWith(suffix)) {
                     return false;
                  } else {
                     // The wildcard may only stand for a single label.
                     int prefixLength = absoluteHostname.length() - suffix.length();
                     return prefixLength <= 0 || absoluteHostname.lastIndexOf('.', prefixLength - 1) == -1;
                  }
               }
            } else {
               return false;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   public boolean verify(String host, SSLSession session) {
      try {
         // SSLPeerUnverifiedException from an unauthenticated session is an SSLException, so it
         // yields false.
         return this.verifyHostname(host, (X509Certificate)session.getPeerCertificates()[0]);
      } catch (SSLException e) {
         return false;
      }
   }
}
