package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the app's backend servers: TLS on 127.0.0.1:443 and plain HTTP on :80, routed by path. */
public class BackendServer {

    public static void main(String[] args) throws Exception {
        Routes routes = new Routes(new Store(args.length > 0 ? args[0] : "stubs/server/data.json"));
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/tls/stub.p12"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(addr("stub.https.port", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        ExecutorService one = Executors.newSingleThreadExecutor();
        for (HttpServer s : new HttpServer[]{https, HttpServer.create(addr("stub.http.port", 80), 0)}) {
            // Both servers share one handler that routes by path alone, so every host named in
            // ApiConfig reaches the same routes, whereas the real endpoints sit on several
            // different hosts.
            s.createContext("/", ex -> serve(routes, ex));
            s.setExecutor(one);
            s.start();
        }
        System.out.println("BackendServer ready");
    }

    private static InetSocketAddress addr(String prop, int port) {
        return new InetSocketAddress(System.getProperty("stub.address", "127.0.0.1"), Integer.getInteger(prop, port));
    }

    private static void serve(Routes routes, HttpExchange ex) {
        try (ex) {
            Routes.Out out = routes.handle(new Req(ex));
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + out.status());
            ex.getResponseHeaders().set("Content-Type", out.type());
            ex.sendResponseHeaders(out.status(), out.body().length == 0 ? -1 : out.body().length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out.body());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
