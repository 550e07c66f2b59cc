/*
 * Declares the upload callback, which gets the url, status code, error, reply body and headers.
 */
package measurement;

import java.util.List;
import java.util.Map;

public interface UploadListener {
    void onNetworkResponse(String url, int code, Throwable error, byte[] body, Map<String, List<String>> headers);
}
