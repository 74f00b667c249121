/*
 * A pair of no-argument callbacks for implementers to receive an open event and a close event.
 */
package app.asset;

public interface LifecycleListener {

    public void onOpen();

    public void onClose();
}
