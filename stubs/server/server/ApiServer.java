// Stand-in for the app's API server: on this machine, at the port that Constant.getAdMain() names,
// it answers ApiService's request under VD_AP008/V1/ with the ad settings of stubs/ad-settings.json
// for the app's key, and with status false and a message for any other key.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telrerel.downloader.allvideodownloader.Utils.Constant;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {
    /** The ad settings answered for the app's key; a test may change them. */
    public final JsonObject settings;
    /** The key the server knows, in the Base64 form that Constant.getKey() carries it in. */
    public String appKey = Constant.getKey();
    private final HttpServer server;

    public ApiServer() throws IOException {
        settings = new Gson().fromJson(Files.newBufferedReader(Paths.get("stubs/ad-settings.json")), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        server.createContext("/VD_AP008/V1/getData", this::answer);
        server.start();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String key = "";
        for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            if (field.startsWith("key=")) {
                key = URLDecoder.decode(field.substring(4), UTF_8);
            }
        }
        boolean known = Base64.getEncoder().encodeToString(key.getBytes(UTF_8)).equals(appKey);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", known);
        reply.addProperty("message", known ? "Success" : "Unknown app key");
        if (known) {
            reply.add("data", settings);
        }
        byte[] body = reply.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public void stop() {
        server.stop(0);
    }
}
