package app.asset;

/**
 * Receives a start signal and textual progress messages.
 */
public interface ProgressListener {

    void onStart();

    public void onProgress(String message);
}
