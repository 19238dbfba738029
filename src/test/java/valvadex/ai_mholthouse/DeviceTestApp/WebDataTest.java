/*
 * Robolectric tests of the Web_data screen against a real HTTP server, started before each test on
 * a free loopback port. The screen's text box takes the Url, and its Get button starts the
 * request. The Web component fetches on its own thread and posts the result to the main looper, so
 * get() sleeps and idles the looper in turns until the second text view changes. The server counts
 * the requests it receives, so a test can show whether anything was sent.
 */
package valvadex.ai_mholthouse.DeviceTestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WebDataTest {
    /**
     * The server's handler runs on the server's own threads while the test reads the count, hence
     * an atomic counter.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    private Web_data webData;

    /** Answers with the path it was asked for; paths under /missing are answered 404. */
    @Before
    public void startServerAndOpenWebData() throws IOException {
        // Port 0 lets the system choose a free port, read back through getAddress; a backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            String path = exchange.getRequestURI().getPath();
            boolean missing = path.startsWith("/missing");
            byte[] body = ((missing ? "nothing at " : "you asked for ") + path).getBytes(StandardCharsets.UTF_8);
            // A length given up front sends the body with a fixed Content-Length; a 404 still
            // carries a body, which the test expects the screen to show.
            exchange.sendResponseHeaders(missing ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        webData = Screens.open("Web data", Web_data.class);
        assertEquals("Web_data", webData.getTitle().toString());
    }

    @After
    public void stopServer() {
        // stop(0) closes the server without waiting for exchanges in progress.
        server.stop(0);
    }

    /** Types the Url, taps Get, and gives the response up to five seconds to show. */
    private String get(String url) throws InterruptedException {
        // Index 1 is the view after the Url box, where the response shows; the loop below waits
        // for it to differ from this value.
        String before = Screens.texts(webData).get(1);
        // Setting the text of the first view, the EditText, replaces typing the Url.
        Screens.views(webData).get(0).setText(url);
        Screens.tap(webData, "Get");
        // 250 rounds of 20 ms make the five seconds: the sleep gives the Web thread time, and idle
        // runs the posted GotText. A response equal to the earlier text waits the full five
        // seconds and is then returned as it stands.
        for (int i = 0; i < 250 && Screens.texts(webData).get(1).equals(before); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return Screens.texts(webData).get(1);
    }

    @Test
    public void getShowsTheBodyServedWhateverItsStatus() throws InterruptedException {
        // This local server shadows the field, hence this.server for the port.
        String server = "http://127.0.0.1:" + this.server.getAddress().getPort();
        assertEquals("you asked for /device/42", get(server + "/device/42"));
        // A 404 still shows its body, because Web reads the error stream for codes of 400 and
        // above.
        assertEquals("nothing at /missing/7", get(server + "/missing/7"));
        // Exactly one request per Get, so neither call was repeated.
        assertEquals(2, requests.get());
    }

    @Test
    public void anEmptyUrlIsReportedByTheRuntimeErrorAlertAndNothingIsSent() {
        // The Url is still empty, and new URL("") throws MalformedURLException with the message
        // "no protocol: " before any connection is opened.
        Screens.tap(webData, "Get");
        shadowOf(Looper.getMainLooper()).idle();
        // The response view keeps its placeholder because GotText never runs.
        assertEquals("-", Screens.texts(webData).get(1));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Runtime Error", shadowOf(alert).getTitle().toString());
        assertEquals("no protocol: ", shadowOf(alert).getMessage().toString());
        // Nothing reaches the server, because the throw comes before openConnection.
        assertEquals(0, requests.get());
    }

    @Test
    public void closeFinishesTheScreen() {
        Screens.tap(webData, "close");
        assertTrue(webData.isFinishing());
    }

    @Test
    public void theFrameTakesAnEventToDispatchAndAnExceptionToReport() throws Throwable {
        webData.process$Mnexception.apply1(new IllegalStateException("no network"));
        assertEquals("no network", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Button2 is the component whose Click closes the screen, so dispatching it directly
        // finishes the screen just as tapping close does.
        assertEquals(Boolean.TRUE, webData.dispatchEvent.applyN(new Object[] {webData.Button2, "Button2", "Click", new Object[0]}));
        assertTrue(webData.isFinishing());
    }
}
