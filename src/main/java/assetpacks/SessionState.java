/*
 * Wraps an integer status in a snapshot whose field is final, created once when the session state
 * is built.
 */
package assetpacks;

public class SessionState {

    public final Snapshot snapshot;

    public SessionState(int status) {
        this.snapshot = new Snapshot(status);
    }

    public static class Snapshot {

        public final int status;

        Snapshot(int status) {
            this.status = status;
        }
    }
}
