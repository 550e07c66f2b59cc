/*
 * Answers whether a network is connected and sends upload bodies over HTTP, on a fresh thread for
 * each call. Each upload writes the body with a fixed length, then reads the status, headers and
 * reply, and on success or IOException it posts onNetworkResponse to the owning service's worker
 * scheduler, so the listener runs on the worker thread.
 */
package measurement;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class NetworkMonitor {

    private final MeasurementService host;

    private final Context context;

    public NetworkMonitor(MeasurementService host, Context context) {
        this.host = host;
        this.context = context;
    }

    public boolean isConnected() {
        NetworkInfo info = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the info is null, which counts as disconnected.
        return info != null && info.isConnected();
    }

    public void upload(String url, byte[] body, UploadListener listener) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Enabling output makes HttpURLConnection send the request as a POST.
                connection.setDoOutput(true);
                // Fixed-length streaming sends a Content-Length header and writes the body without
                // buffering it a second time.
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                int code = connection.getResponseCode();
                Map<String, List<String>> headers = connection.getHeaderFields();
                // Codes of 400 and above read the error stream, since getInputStream throws for
                // them; the error stream can be null, which leaves the reply null.
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                byte[] reply = in == null ? null : in.readAllBytes();
                // Disconnects only after the status, headers and reply are already held in locals.
                connection.disconnect();
                // Posting moves the callback onto the worker thread, the same thread that reads
                // and writes the service's fields.
                this.host.getScheduler().post(() -> listener.onNetworkResponse(url, code, null, reply, headers));
            } catch (IOException e) {
                // Any IOException, including a failed connect or write, reports code 0 with the
                // error and with no body or headers.
                this.host.getScheduler().post(() -> listener.onNetworkResponse(url, 0, e, null, null));
            }
        }, "measurement-upload").start();
    }
}
