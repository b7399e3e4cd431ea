/*
 * Stand-in for the shop's registration server, which can't be had here. It listens on loopback,
 * takes the form that GetDataFromServer posts to /register, keeps each member it accepts and
 * answers 1 for a new phone number with every field but email filled, else 0.
 * Start: java stubs/server/RegisterServer.java [port]   (default 8089, as in R.string.url_register)
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class RegisterServer {
    static final String[] REQUIRED = {"name", "brandname", "address", "sdt", "nhanvien"};

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Registration server on http://127.0.0.1:" + port + "/register");
    }

    public static HttpServer start(int port) throws IOException {
        Map<String, Map<String, String>> members = new HashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/register", exchange -> {
            Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String answer;
            synchronized (members) {
                answer = accepts(form, members) ? "1" : "0";
                if (answer.equals("1")) {
                    members.put(form.get("sdt"), form);
                    System.out.println("member kept: " + form);
                }
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static boolean accepts(Map<String, String> form, Map<String, Map<String, String>> members) {
        for (String field : REQUIRED) {
            if (form.getOrDefault(field, "").trim().isEmpty()) {
                return false;
            }
        }
        return !members.containsKey(form.get("sdt"));
    }

    static Map<String, String> parse(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
