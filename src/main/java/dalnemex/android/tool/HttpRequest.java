/*
 * Each execute first resets both fields, so an instance can be reused, and the getters reflect
 * only the latest call.
 */
package dalnemex.android.tool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One blocking HTTP GET: execute(url), then read getStatusCode() and getResponse(). Status 0 and a
 * null response mean that no answer came.
 */
public class HttpRequest {

    private static final int TIMEOUT_MS = 10000;

    private int statusCode;
    private String response;

    public void execute(String url) {
        statusCode = 0;
        response = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Each timeout is separate: up to 10 s to connect, then up to 10 s for each read.
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            statusCode = connection.getResponseCode();
            // From 400 up, getInputStream throws, so the body is read from the error stream.
            InputStream in = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                response = out.toString("UTF-8");
            }
        } catch (IOException e) {
            // Any IOException, a malformed URL included, sets status 0 even if a code was read; a
            // failure while reading leaves the response null.
            statusCode = 0;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponse() {
        return response;
    }
}
