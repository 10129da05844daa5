/*
 * Serves one 20×20 PNG at /a.png from a local HttpServer, answers 404 for every other path and
 * counts each request, and gives the loader a 10×10 placeholder. The views are CircleImageViews,
 * so a width of 10 means the placeholder and 20 the download. waitForWidth alternates sleeping,
 * which gives the pool thread time, with idling the main looper, where the loader posts its
 * result.
 */
package com.dorrobex.UIListEdit.ViewUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.dorrobex.UIListEdit.widget.CircleImageView;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    private String base;
    private ImageLoader loader = new ImageLoader();

    @Before
    public void serve() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick any free port, and backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            boolean found = exchange.getRequestURI().getPath().equals("/a.png");
            // A length of -1 tells HttpServer there is no body, which the 404 needs.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            if (found) {
                exchange.getResponseBody().write(png.toByteArray());
            }
            // Closing ends the exchange so the client's read completes.
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Set before any load, so the first paint is always the 10-pixel placeholder.
        loader.setPlaceHolderBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static int width(CircleImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    /** Lets the loader's thread and then the main thread run until the view is this wide. */
    private static int waitForWidth(CircleImageView view, int width) throws InterruptedException {
        // Up to 300 rounds of 10 ms, about 3 s; the width reached is returned even on time-out so
        // the caller's assert reports it.
        for (int i = 0; i < 300 && width(view) != width; i++) {
            Thread.sleep(10);
            // Runs the show the loader posted; without idling, the result never lands on the view.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return width(view);
    }

    private static CircleImageView view() {
        return new CircleImageView(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void aDownloadReplacesThePlaceholderAndIsCached() throws Exception {
        CircleImageView first = view();
        loader.load(first, base + "a.png", 4, ".jpg");
        // The placeholder shows at once, before any network work.
        assertEquals(10, width(first));
        assertEquals(20, waitForWidth(first, 20));
        File[] cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "UIListEdit").listFiles();
        // Saved with the .jpg format the call asked for, although the server sent PNG.
        assertEquals(".jpg", cached[0].getName().substring(cached[0].getName().length() - 4));

        CircleImageView second = view();
        loader.load(second, base + "a.png", 4, ".jpg");
        assertEquals(20, waitForWidth(second, 20));
        // The second load is served from the cache file, so the server saw only one request.
        assertEquals(1, requests.get());
    }

    @Test
    public void aFailedDownloadLeavesThePlaceholder() throws Exception {
        CircleImageView view = view();
        loader.load(view, base + "missing.png", 0, ".png");
        // Waits out the full time-out, since width 20 never comes, and the placeholder's 10
        // remains.
        assertEquals(10, waitForWidth(view, 20));
        assertEquals(1, requests.get());
    }
}
