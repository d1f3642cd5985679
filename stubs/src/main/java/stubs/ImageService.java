// Stands in for the image service's fetch form (Cloudinary's image/fetch, the app's
// Utils.cdnImageURL and ConstantConfig.CLOUDINARY_FETCH_URL), served by Backend under /image/fetch:
// /image/fetch/w_<width>,h_<height>,c_<crop>,g_<gravity>/<escaped source URL>. It loads the source
// picture (the Storage stand-in's files from the store, any other host over HTTP), scales it to the
// width and height asked (c_fill covers them and cuts the overflow around the centre; another crop
// fits inside them) and answers it as PNG. A source it can't fetch or read answers 404.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class ImageService {
    static final String PATH = "/image/fetch/";

    private ImageService() {
    }

    /** Answers one fetch; rawPath is the request's path as sent, its source URL still escaped. */
    static void serve(HttpExchange exchange, String rawPath, String storageUrl) throws IOException {
        String rest = rawPath.substring(PATH.length());
        int slash = rest.indexOf('/');
        Map<String, String> transformation = new HashMap<>();
        for (String part : rest.substring(0, Math.max(slash, 0)).split(",")) {
            int underscore = part.indexOf('_');
            if (underscore > 0) transformation.put(part.substring(0, underscore), part.substring(underscore + 1));
        }
        BufferedImage source = slash < 0 ? null : read(URLDecoder.decode(rest.substring(slash + 1), "UTF-8"), storageUrl);
        if (source == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        BufferedImage scaled = scale(source, size(transformation.get("w"), source.getWidth()),
                size(transformation.get("h"), source.getHeight()), "fill".equals(transformation.get("c")));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(scaled, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static int size(String asked, int own) {
        try {
            return asked == null ? own : Math.max(1, Integer.parseInt(asked));
        } catch (NumberFormatException e) {
            return own;
        }
    }

    /** The source picture, or null when it can't be fetched or is no picture. */
    private static BufferedImage read(String url, String storageUrl) {
        try {
            byte[] bytes;
            if (url.startsWith(storageUrl + "/")) {
                bytes = StubStore.get().file(URLDecoder.decode(url.substring(storageUrl.length() + 1), "UTF-8"));
            } else {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(2000);
                connection.setReadTimeout(2000);
                if (connection.getResponseCode() != 200) return null;
                try (InputStream in = connection.getInputStream()) {
                    bytes = Backend.readAll(in);
                }
            }
            return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static BufferedImage scale(BufferedImage source, int width, int height, boolean fill) {
        double byWidth = (double) width / source.getWidth(), byHeight = (double) height / source.getHeight();
        double factor = fill ? Math.max(byWidth, byHeight) : Math.min(byWidth, byHeight);
        int drawnWidth = (int) Math.round(source.getWidth() * factor), drawnHeight = (int) Math.round(source.getHeight() * factor);
        if (!fill) {
            width = Math.max(1, drawnWidth);
            height = Math.max(1, drawnHeight);
        }
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = scaled.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics.drawImage(source, (width - drawnWidth) / 2, (height - drawnHeight) / 2, drawnWidth, drawnHeight, null);
        graphics.dispose();
        return scaled;
    }
}
