// Stand-in for the game's server, which is not here: a plain replacement for the two addresses the app calls.
// Run it from the project's root with `java stubs/server/GameServer.java PORT`.
//   GET  /res/adv.json               serves the sample file stubs/server/adv.json (the app's adv.url)
//   POST /payment/yybgd/callback     answers 200 with the form fields it received (the app's pay.url)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class GameServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/res/adv.json", exchange ->
                answer(exchange, 200, Files.readAllBytes(Paths.get("stubs/server/adv.json"))));
        server.createContext("/payment/yybgd/callback", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, new byte[0]);
                return;
            }
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            StringBuilder fields = new StringBuilder();
            for (String pair : form.split("&")) {
                fields.append(URLDecoder.decode(pair, StandardCharsets.UTF_8)).append('\n');
            }
            answer(exchange, 200, fields.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        System.out.println("GameServer listening on 127.0.0.1:" + args[0]);
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
