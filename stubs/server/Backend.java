package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stands in for the app's backend, which can't be had: an HTTP server on 127.0.0.1:18080 (the
 * app's base_url) answering every path of the app's Retrofit services from an in-memory store
 * seeded from seed.json (users and passwords: see README.md beside it). Each area's paths are
 * registered by its own class (UserApi, PlantApi, DeviceApi, AlertApi, OperationApi, CommonApi);
 * a new area adds its class to the list in the constructor.
 * Run alone: java -cp CLASSES:fastjson.jar server.Backend (from the project root).
 */
public class Backend {
    public static final int PORT = 18080;
    private static Backend running;

    private final Store store = new Store();
    private final HttpServer http;

    private Backend() throws IOException {
        final Router router = new Router();
        UserApi.register(router);
        OperationApi.register(router);
        PlantApi.register(router);
        DeviceApi.register(router);
        AlertApi.register(router);
        CommonApi.register(router);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    router.dispatch(ex, store);
                } finally {
                    ex.close();
                }
            }
        });
        http.start();
    }

    /** Starts the server once; later calls return the running one. */
    public static synchronized Backend start() {
        if (running == null) {
            try {
                running = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException("Can't listen on 127.0.0.1:" + PORT, e);
            }
        }
        return running;
    }

    /** Puts the store back to the seed (tokens and captchas dropped too). */
    public void reset() {
        store.reset();
    }

    /** The last captcha code sent to an account (email, or country code + phone number), or null. */
    public static synchronized String lastCaptcha(String account) {
        if (running == null) {
            return null;
        }
        synchronized (running.store) {
            return running.store.lastCaptcha(account);
        }
    }

    /** Changes the stored data, e.g. st.get("alerts", 1).put("alertTime", t) (tests set up data with it). */
    public static synchronized void change(java.util.function.Consumer<Store> change) {
        synchronized (running.store) {
            change.accept(running.store);
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("Backend stand-in on http://127.0.0.1:" + PORT + "/");
    }
}
