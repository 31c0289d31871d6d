package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Stand-in for Last.fm's API on 127.0.0.1: album.getinfo answers Last.fm's JSON shape with four
 * images (small, medium, large, extralarge) served here, each a PNG in a colour taken from the
 * artist and album; a blank artist or album gets Last.fm's error body.
 * Run: java stubs/test/stubs/LastFmServer.java PORT
 */
public class LastFmServer {
    static final String[] SIZES = {"small", "medium", "large", "extralarge"};
    static final int[] PIXELS = {34, 64, 174, 300};

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Last.fm stand-in: -Dlastfm.url=http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on the port (0 for a free one). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, server.getAddress().getPort()));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, int port) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String artist = query.getOrDefault("artist", "").trim();
        String album = query.getOrDefault("album", "").trim();
        byte[] body;
        String type = "application/json";
        if (exchange.getRequestURI().getPath().startsWith("/image/")) {
            int size = PIXELS[Integer.parseInt(exchange.getRequestURI().getPath().substring(7))];
            BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((artist + "|" + album).hashCode() / 360f, 0.8f, 0.9f);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            body = png.toByteArray();
            type = "image/png";
        } else if (!"album.getinfo".equals(query.get("method")) || artist.isEmpty() || album.isEmpty()) {
            body = "{\"error\":6,\"message\":\"Album not found\",\"links\":[]}".getBytes(StandardCharsets.UTF_8);
        } else {
            StringBuilder images = new StringBuilder();
            String params = "?artist=" + URLEncoder.encode(artist, StandardCharsets.UTF_8)
                    + "&album=" + URLEncoder.encode(album, StandardCharsets.UTF_8);
            for (int i = 0; i < SIZES.length; i++) {
                images.append(i == 0 ? "" : ",").append("{\"#text\":\"http://127.0.0.1:").append(port)
                        .append("/image/").append(i).append(params).append("\",\"size\":\"").append(SIZES[i]).append("\"}");
            }
            // Only name, artist and images, where Last.fm's album also carries tracks, tags and
            // listener counts.
            body = ("{\"album\":{\"name\":" + quote(album) + ",\"artist\":" + quote(artist)
                    + ",\"image\":[" + images + "]}}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
