/*
 * Stand-in server (stubs/server): the self-signed TLS certificate of the replaced hosts (SAN: each
 * host name). Makes <dir>/server.p12 (key, for the server) and <dir>/trust.p12 (the certificate,
 * for the client's -Djavax.net.ssl.trustStore) with keytool when they are missing: at build time
 * as `java stubs/server/java/stubs/server/Tls.java target/stub-tls`, else when the server starts.
 */
package stubs.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Tls {

    /** Every replaced host name, as in stubs/server/hosts. */
    static final String[] HOSTS = {
            "update.clubapp.example", "update.shop-app.example", "middleware.example", "catalog.storeapi.example",
            "items.backend.example", "shops.backend.example", "www.radio.example", "www.rmfon.pl",
            "monitor.norrovio.example", "api.priravo.example"};

    /** The stores' password; the client side is given it as -Djavax.net.ssl.trustStorePassword. */
    static final String PASSWORD = "changeit";

    static File dir() {
        return new File(System.getProperty("stubs.server.tls", "target/stub-tls"));
    }

    public static void main(String[] args) throws Exception {
        ensure(args.length > 0 ? new File(args[0]) : dir());
    }

    static void ensure(File dir) throws Exception {
        if (!new File(dir, "server.p12").isFile() || !new File(dir, "trust.p12").isFile())
            generate(dir);
    }

    static SSLContext context() throws Exception {
        ensure(dir());
        File keyStore = new File(dir(), "server.p12");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void generate(File dir) throws Exception {
        dir.mkdirs();
        new File(dir, "server.p12").delete();
        new File(dir, "trust.p12").delete();
        StringBuilder san = new StringBuilder("SAN=");
        for (String host : HOSTS)
            san.append(san.length() > 4 ? "," : "").append("dns:").append(host);
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        run(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stub server", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", dir + "/server.p12", "-storepass", PASSWORD, "-keypass", PASSWORD);
        run(keytool, "-exportcert", "-alias", "stub", "-keystore", dir + "/server.p12", "-storepass", PASSWORD,
                "-file", dir + "/server.cer");
        run(keytool, "-importcert", "-noprompt", "-alias", "stub", "-file", dir + "/server.cer", "-storetype", "PKCS12",
                "-keystore", dir + "/trust.p12", "-storepass", PASSWORD);
    }

    private static void run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0)
            throw new IllegalStateException("keytool failed: " + output);
    }
}
