package core;

import com.google.android.gms.internal.ads.g2_2;

public class NativeJsBridge {

    public final g2_2 channel;

    public NativeJsBridge(g2_2 channel) {
        this.channel = channel;
    }
}
