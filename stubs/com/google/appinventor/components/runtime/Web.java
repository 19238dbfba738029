// Stand-in for the app runtime's Web: HTTP GET of its Url with HttpURLConnection on a background
// thread, the response raised as GotText(url, responseCode, responseType, responseContent) on the main thread.
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Web extends FormComponent {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private String url = "";

    public Web(Form form) {
        super(form);
    }

    public void Url(String url) {
        this.url = url;
    }

    /** A Url that is not an http one throws here; an error status still raises GotText, with its body. */
    public void Get() throws IOException {
        String requested = url;
        // A malformed Url throws out of Get here; the runtime's Web reports it through the form's
        // ErrorOccurred event instead.
        HttpURLConnection connection = (HttpURLConnection) new URL(requested).openConnection();
        new Thread(() -> {
            try {
                int responseCode = connection.getResponseCode();
                InputStream body = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
                String responseType = connection.getContentType();
                String content = body == null ? "" : new String(body.readAllBytes(), StandardCharsets.UTF_8);
                mainThread.post(() -> EventDispatcher.dispatchEvent(this, "GotText", requested, responseCode, responseType, content));
            } catch (IOException e) {
                mainThread.post(() -> form.processException(e));
            }
        }).start();
    }
}
