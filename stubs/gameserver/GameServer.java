// Stand-in for the game server that lobbyUrl and baseUrl name: an HTTPS server on loopback with a
// self-signed certificate for localhost (the keystore that the system property
// gameserver.keystore names, password "changeit"). It registers installs, checks signed requests
// and integrity tokens, keeps device information and push ids, confirms payments, answers 404
// outside /lobby and /game, and prints each request it answers with its status.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GameServer {
    public static final String APP_PACKAGE = "com.renvirex.xmobile.platform1";

    /** Install id to access salt, for each install registered. */
    public final Map<String, String> salts = new ConcurrentHashMap<>();
    public final Map<String, String> nonces = new ConcurrentHashMap<>();
    public final Set<String> validated = ConcurrentHashMap.newKeySet();
    public final Map<String, String> devices = new ConcurrentHashMap<>();
    public final Map<String, String> pushIds = new ConcurrentHashMap<>();
    /** Each request answered: "path?query status". */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private final HttpsServer server;
    private final String user;
    private final String password;
    private final SecureRandom random = new SecureRandom();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** Starts on loopback at that port (0: a free one); with a user, it asks for Basic authorization. */
    public GameServer(int port, String user, String password) throws Exception {
        this.user = user;
        this.password = password;
        char[] secret = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("gameserver.keystore"))) {
            keys.load(in, secret);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, secret);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(executor); // one connection that stalls holds up no other
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    private void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes(); // a POST's body is read before the answer
        String path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        Map<String, String> query = parse(rawQuery);
        String body = "";
        int status = 200;
        String basic = user == null ? null : "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes());
        String id = query.get("i");
        if (basic != null && !basic.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            status = 401;
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"game\"");
        } else if (id != null && !(salts.containsKey(id) && hash("MD5", id + salts.get(id) + query.get("t")).equals(query.get("h")))) {
            status = 403;
        } else if (path.startsWith("/lobby") && query.containsKey("action")) {
            String action = query.get("action");
            if (action.equals("Register")) {
                String newId = token(8);
                salts.put(newId, token(8));
                body = newId + "|" + salts.get(newId);
            } else if (id == null) {
                status = 403;
            } else if (action.equals("IntegrityCheck")) {
                nonces.put(id, token(16));
                body = nonces.get(id);
            } else if (action.equals("IntegrityValidate")) {
                body = validToken(id, query.get("token")) ? "valid" : "invalid";
                if (body.equals("valid")) validated.add(id);
            } else if (action.equals("UpdateDeviceInformation")) {
                devices.put(id, query.get("device") + " " + query.get("locale") + " " + query.get("v"));
            } else if (action.equals("UpdatePushId")) {
                pushIds.put(id, query.get("pushId"));
            } else {
                status = 400;
            }
        } else if (path.startsWith("/game/player/updatePushId")) {
            pushIds.put(String.valueOf(id), query.get("pushId"));
        } else if (path.startsWith("/game/payment/confirm")) {
            String product = productOf(query.get("data"));
            status = product == null ? 400 : 200;
            body = product == null ? "" : "[[\"payment\",\"success\",\"You received " + product + "|" + product + "\"]]";
        } else if (!path.startsWith("/lobby") && !path.startsWith("/game")) {
            status = 404;
            body = "Not found: " + path;
        } else if (!path.startsWith("/game/player/logout")) {
            body = "<html><body>" + path + "</body></html>";
        }
        requests.add(path + (rawQuery == null ? "" : "?" + rawQuery) + " " + status);
        System.out.println("game server: " + exchange.getRequestMethod() + " " + path
                + (rawQuery == null ? "" : "?" + rawQuery) + " -> " + status);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The token carries the SHA-1 hex of the nonce given to that install and its id, and the app's package. */
    private boolean validToken(String id, String token) {
        try {
            JSONObject payload = new JSONObject(new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8));
            return nonces.containsKey(id) && APP_PACKAGE.equals(payload.getString("packageName"))
                    && hash("SHA-1", nonces.get(id) + id).equals(payload.getString("nonce"));
        } catch (Exception e) {
            return false;
        }
    }

    private static String productOf(String purchaseData) {
        try {
            return new JSONObject(purchaseData).getString("productId");
        } catch (Exception e) {
            return null;
        }
    }

    private String token(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, value));
    }

    static String hash(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%0" + (digest.length * 2) + "x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return query;
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }
}
