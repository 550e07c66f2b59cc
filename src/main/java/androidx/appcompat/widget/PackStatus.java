/*
 * Compares a current status code with a reported one for plain equality.
 */
package androidx.appcompat.widget;

public class PackStatus {

    public static boolean isUnchanged(int current, int reported) {
        return current == reported;
    }
}
