package androidx.appcompat.widget;

public class l_2 {

    public static boolean n(int current, int reported) {
        return current == reported;
    }
}
