/*
 * Stand-in for the perks API server, which can't be had here. It answers the one route that the
 * app calls, GET /perks/offer/<vendorId>:<offerId>/code, with the offer's next unused code from a
 * codes file (lines "vendorId:offerId CODE") as {"message": "CODE"}, each code once; 404 when the
 * offer has none left.
 *
 * Run alone: java stubs/perksapi/PerksApiStub.java [port] [codes file]
 */
package perksapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public class PerksApiStub {

    private static final String OFFER_PATH = "/perks/offer/";
    private static final String CODE_SUFFIX = "/code";

    private final Map<String, Deque<String>> codes = new HashMap<>();
    private final HttpServer server;

    public PerksApiStub(int port, Path codesFile) throws IOException {
        for (String line : Files.readAllLines(codesFile)) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length == 2) {
                codes.computeIfAbsent(parts[0], offer -> new ArrayDeque<>()).add(parts[1]);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(OFFER_PATH, this::handle);
        server.start();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(OFFER_PATH.length());
        String code = null;
        if (exchange.getRequestMethod().equals("GET") && path.endsWith(CODE_SUFFIX)) {
            Deque<String> left = codes.get(path.substring(0, path.length() - CODE_SUFFIX.length()));
            code = left == null ? null : left.poll();
        }
        byte[] body = (code == null ? "{\"message\": \"no code left\"}" : "{\"message\": \"" + code + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        new PerksApiStub(port, Path.of(args.length > 1 ? args[1] : "stubs/codes.txt"));
        System.out.println("Perks API stand-in on http://localhost:" + port);
    }
}
