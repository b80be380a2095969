// Stand-in servers' common part: an HTTPS server on this machine with the stand-ins' own
// certificate (stubs/standin-tls.p12, for localhost and 127.0.0.1), and trust of that certificate
// for the app's HTTPS clients. No certificate or host check is switched off.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Binds an HTTPS server to a free loopback port (port 0) and starts it in the constructor, sending
 * every path to the subclass's handle. sslContext builds one TLS context from the bundled key
 * store, which serves as both key store and trust store, and installs it as the default socket
 * factory for HttpsURLConnection.
 */
public abstract class StandInServer implements HttpHandler {
    private static SSLContext context;
    private final HttpsServer server;

    protected StandInServer() {
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            server.createContext("/", this);
            server.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** host:port of this server. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Makes the app's HTTPS connections trust the stand-ins' certificate. */
    public static synchronized SSLContext sslContext() throws Exception {
        if (context == null) {
            char[] password = "standin".toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = StandInServer.class.getResourceAsStream("/stubs/standin-tls.p12")) {
                store.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(store);
            context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        }
        return context;
    }

    protected static byte[] readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    protected static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
