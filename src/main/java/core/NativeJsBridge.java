/*
 * Keeps the ad web view that serves as its message channel.
 */
package core;

import com.google.android.gms.internal.ads.AdWebView;

public class NativeJsBridge {

    public final AdWebView channel;

    public NativeJsBridge(AdWebView channel) {
        this.channel = channel;
    }
}
