package core;

public interface CompletionCallback {
    void notifyCompletion(Object result);

    void onError(Throwable error);
}
