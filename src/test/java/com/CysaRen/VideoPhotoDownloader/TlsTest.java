/*
 * Tests of ChainCleaner and OkHostnameVerifier against the certificates in tls/chain.pem. clean
 * must order a peer's chain from its first certificate up to a trusted root, drop certificates
 * that sign none of the chain, and refuse chains that have no trusted root or are too long.
 * fromTrustManager must take its roots from the manager's accepted issuers. The last test makes
 * real calls through OkHttpClient with the verifier, reaching StandInServer through the base
 * class's proxy.
 */
package com.CysaRen.VideoPhotoDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.tls.ChainCleaner;
import app.tls.OkHostnameVerifier;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.StandInServer;

import org.junit.Test;

/**
 * Chain cleaning and host name checks. tls/chain.pem holds keytool-made certificates:
 * a leaf (www.example.com, *.cdn.example.com, 127.0.0.1) signed by Intermediate 1, each
 * Intermediate N by N+1, Intermediate 9 by Test Root, and an unrelated Other Root.
 */
public class TlsTest extends StandInTestBase {
    /**
     * Indices into the list from certificates(): the leaf is at 0, Intermediate N at index N for N
     * from 1 to 9, then Test Root and Other Root.
     */
    private static final int LEAF = 0;
    private static final int ROOT = 10;
    private static final int OTHER_ROOT = 11;

    private static List<X509Certificate> certificates() throws Exception {
        try (InputStream in = TlsTest.class.getResourceAsStream("/tls/chain.pem")) {
            List<X509Certificate> list = new ArrayList<>();
            // generateCertificates reads every PEM block in the stream in order, so list positions
            // follow the file.
            for (Certificate certificate : CertificateFactory.getInstance("X.509").generateCertificates(in)) {
                list.add((X509Certificate) certificate);
            }
            return list;
        }
    }

    @Test
    public void cleanWalksUpToTheTrustedRootAndRefusesOtherChains() throws Exception {
        List<X509Certificate> certs = certificates();
        ChainCleaner cleaner = ChainCleaner.fromCertificates(certs.get(ROOT));
        // Intermediate 9 followed by 8: the expected result is 9 then Test Root, so clean stops at
        // the trusted signer of 9 and drops 8.
        List<Certificate> shortChain = new ArrayList<>(Arrays.asList(certs.get(9), certs.get(8)));
        assertEquals(Arrays.asList(certs.get(9), certs.get(ROOT)), cleaner.clean(shortChain, "example.com"));
        // the peer's chain out of order, with a stranger in it
        List<Certificate> mixed = Arrays.asList(certs.get(7), certs.get(OTHER_ROOT), certs.get(9), certs.get(8));
        // Starting from 7, the expected order climbs through its issuers 8 and 9 to Test Root.
        // Other Root, which signs none of them, is left out.
        assertEquals(Arrays.asList(certs.get(7), certs.get(8), certs.get(9), certs.get(ROOT)), cleaner.clean(mixed, "example.com"));

        try {
            // Under Other Root, the same short chain has no path to a trusted certificate and must
            // fail.
            ChainCleaner.fromCertificates(certs.get(OTHER_ROOT)).clean(shortChain, "example.com");
            fail("no trusted root signs it");
        } catch (SSLPeerUnverifiedException expected) {
            assertTrue(expected.getMessage().startsWith("Failed to find a trusted cert"));
        }
        try {
            // subList(0, 10) is the leaf plus all nine intermediates, ten certificates below Test
            // Root, and the cleaner must refuse a chain that long.
            cleaner.clean(new ArrayList<>(certs.subList(LEAF, ROOT)), "www.example.com");
            fail("ten certificates below the root");
        } catch (SSLPeerUnverifiedException expected) {
            assertTrue(expected.getMessage().startsWith("Certificate chain too long"));
        }
    }

    @Test
    public void fromTrustManagerUsesItsAcceptedIssuers() throws Exception {
        List<X509Certificate> certs = certificates();
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null, null) sets up an empty key store so that the root can be added.
        store.load(null, null);
        store.setCertificateEntry("root", certs.get(ROOT));
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(store);
        // The factory's first manager is cast to X509TrustManager. Its accepted issuers hold only
        // Test Root, so a chain of Intermediate 9 alone must gain Test Root.
        ChainCleaner cleaner = ChainCleaner.fromTrustManager((X509TrustManager) factory.getTrustManagers()[0]);
        assertEquals(Arrays.asList(certs.get(9), certs.get(ROOT)), cleaner.clean(new ArrayList<>(Arrays.asList(certs.get(9))), "x"));
    }

    @Test
    public void hostnameVerifierMatchesNamesWildcardsAndAddresses() throws Exception {
        X509Certificate leaf = certificates().get(LEAF);
        OkHostnameVerifier verifier = OkHostnameVerifier.INSTANCE;
        // The leaf's subject alternative names must come back with the IP address first, then the
        // DNS names in this order.
        assertEquals(Arrays.asList("127.0.0.1", "www.example.com", "*.cdn.example.com"), OkHostnameVerifier.getSubjectAltNames(leaf));
        // Matching ignores case. The wildcard covers exactly one label, so img.cdn.example.com
        // matches while a.b.cdn.example.com and the bare example.com do not. IP addresses must
        // match exactly.
        assertTrue(verifier.verifyHostname("WWW.Example.com", leaf));
        assertTrue(verifier.verifyHostname("img.cdn.example.com", leaf));
        assertFalse(verifier.verifyHostname("a.b.cdn.example.com", leaf));
        assertFalse(verifier.verifyHostname("example.com", leaf));
        assertTrue(verifier.verifyHostname("127.0.0.1", leaf));
        assertFalse(verifier.verifyHostname("127.0.0.2", leaf));
    }

    @Test
    public void verifyChecksTheSessionsPeer() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().hostnameVerifier(OkHostnameVerifier.INSTANCE).build();
        String media = "https://" + StandInServer.MEDIA_HOST + "/none";
        // A call to MEDIA_HOST must pass the verifier and get 404 for a missing path. A call to
        // unknown.example must fail verification, and the exception message must name that host.
        assertEquals(404, client.newCall(new Request.Builder().url(media).build()).execute().code());
        try {
            client.newCall(new Request.Builder().url("https://unknown.example/").build()).execute();
            fail("the stand-in's certificate does not name unknown.example");
        } catch (SSLPeerUnverifiedException expected) {
            assertTrue(expected.getMessage().contains("unknown.example"));
        }
    }
}
