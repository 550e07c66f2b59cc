package runtime;

import com.google.android.gms.ads.internal.util.g_2;

public class AdsRuntime {

    public static final AdsRuntime instance = new AdsRuntime();

    public final g_2 util = new g_2();
}
