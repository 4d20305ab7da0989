// The backend replacement for tests and the start command: an HTTP server on 127.0.0.1 answering the app's REST calls under /api/.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts once per JVM ({@link #start(int)}), holds its state in memory seeded from the classpath
 * resource "backend.json" (or the file named by -Dbackend.data), and gives tests what a person
 * would read on their phone: the SMS sent to a mobile, and the member's account.
 */
public final class Backend {

    public static final int DEFAULT_PORT = 18723;

    private static Backend running;

    private final Store store;
    private final HttpServer server;
    private final ExecutorService pool;

    private Backend(int port) throws IOException {
        store = new Store(readSeed());
        Router router = new Router("/api/", store);
        new Accounts(store).register(router);
        new Lookups(store).register(router);
        new Places(store).register(router);
        new Games(store).register(router);
        new Points(store).register(router);
        new Cars(store).register(router);
        new Flights(store).register(router);
        new Catalogue(store).register(router);
        new Hotels(store).register(router);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        pool = Executors.newFixedThreadPool(4, task -> {
            Thread thread = new Thread(task, "backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(pool);
        server.createContext("/", router);
        server.start();
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port); while one runs, returns the running one. */
    public static synchronized Backend start(int port) {
        if (running == null) {
            try {
                running = new Backend(port);
            } catch (IOException e) {
                throw new UncheckedIOException("backend: cannot listen on 127.0.0.1:" + port + " (already in use, by another process or by a Backend of another class loader?)", e);
            }
        }
        return running;
    }

    /** The running server, or null. */
    public static synchronized Backend get() {
        return running;
    }

    public void stop() {
        synchronized (Backend.class) {
            server.stop(0);
            pool.shutdownNow();
            if (running == this) running = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/api/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    /** Back to the seed: members, PINs, balances, partners, stores, banners and pushes as seeded, no SMS sent. */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    /** The text of the last SMS sent to the mobile (national digits as typed, or code + digits), or null. */
    public String lastSms(String mobile) {
        synchronized (store) {
            Map<String, Object> sms = store.lastSms(mobile);
            return sms == null ? null : Store.text(sms.get("text"));
        }
    }

    /** The PIN in the last SMS sent to the mobile, or null. */
    public String lastPin(String mobile) {
        synchronized (store) {
            Map<String, Object> sms = store.lastSms(mobile);
            return sms == null ? null : Store.text(sms.get("pin"));
        }
    }

    /**
     * A copy of the member with this mobile (national digits, or code + digits), or null: the users
     * columns (id as Long, balance as Long, draft, status, confirm_passcode "0"/"1", first_name, ...)
     * plus "pin".
     */
    public Map<String, Object> member(String mobile) {
        synchronized (store) {
            List<Map<String, Object>> found = store.membersByMobile(mobile);
            return found.isEmpty() ? null : new LinkedHashMap<>(found.get(0));
        }
    }

    /** The note of the last travel booking, as the app sent it (a map when it was JSON), or null. */
    public Object lastBookingNote() {
        synchronized (store) {
            List<Map<String, Object>> bookings = store.table("travel_bookings");
            return bookings.isEmpty() ? null : bookings.get(bookings.size() - 1).get("note");
        }
    }

    /** The last code the app asked the server to check (verify-user-otp), or null. */
    public String lastCheckedOtp() {
        synchronized (store) {
            List<Map<String, Object>> checks = store.table("travel_otp_checks");
            return checks.isEmpty() ? null : Store.text(checks.get(checks.size() - 1).get("otp"));
        }
    }

    /** A copy of the member with this id, or null (same keys as {@link #member(String)}). */
    public Map<String, Object> member(long id) {
        synchronized (store) {
            Map<String, Object> m = store.member(id);
            return m == null ? null : new LinkedHashMap<>(m);
        }
    }

    private static String readSeed() throws IOException {
        String file = System.getProperty("backend.data");
        if (file != null) return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        try (InputStream in = Backend.class.getClassLoader().getResourceAsStream("backend.json")) {
            if (in == null) throw new IOException("backend: resource backend.json is not on the classpath");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) out.write(chunk, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the server until the process is stopped: {@code java backend.Backend [port]} (default 18723). */
    public static void main(String[] args) {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("backend: listening on " + backend.baseUrl());
    }
}
