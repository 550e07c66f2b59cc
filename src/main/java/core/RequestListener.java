/*
 * Declares callbacks for a pending request completing or failing with an error.
 */
package core;

public interface RequestListener {
    void onComplete(PendingRequest request);

    void onFailure(PendingRequest request, Throwable error);
}
