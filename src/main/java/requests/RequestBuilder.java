/*
 * Holds request parameters by key, plus a map of keys marked explicit. copy fills a new builder
 * with both maps' entries, sharing the value objects, while put writes params only.
 */
package requests;

import flags.ParamValue;

import java.util.HashMap;
import java.util.Map;

public class RequestBuilder {

    public final Map<String, ParamValue> params = new HashMap<>();

    public final Map<String, Boolean> explicitKeys = new HashMap<>();

    public RequestBuilder copy() {
        RequestBuilder copy = new RequestBuilder();
        copy.params.putAll(this.params);
        copy.explicitKeys.putAll(this.explicitKeys);
        return copy;
    }

    public void put(String key, ParamValue value) {
        this.params.put(key, value);
    }
}
