// Stand-in for the wallpaper host www.wallpapers.example, which can't be had here: on 127.0.0.1:443,
// GET /panther/pantherN.jpg gets a JPEG of one colour that follows N, anything else 404.
package example.wallpapers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class WallpaperHost {
    private static final Pattern WALLPAPER = Pattern.compile("/panther/panther([1-9][0-9]*)\\.jpg");
    private static HttpsServer server;

    /** Starts the host once; later calls find it running. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", WallpaperHost::answer);
        server.start();
    }

    /** The RGB colour of wallpaper N: hues a golden-ratio step apart, so neighbours differ. */
    public static int colorOf(int n) {
        return Color.HSBtoRGB((n * 0.618034f) % 1f, 0.7f, 0.9f) & 0xFFFFFF;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Matcher wallpaper = WALLPAPER.matcher(exchange.getRequestURI().getPath());
        if (!exchange.getRequestMethod().equals("GET") || !wallpaper.matches()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        Graphics paint = image.getGraphics();
        paint.setColor(new Color(colorOf(Integer.parseInt(wallpaper.group(1)))));
        paint.fillRect(0, 0, 90, 160);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(200, jpeg.size());
        try (OutputStream body = exchange.getResponseBody()) {
            jpeg.writeTo(body);
        }
    }
}
