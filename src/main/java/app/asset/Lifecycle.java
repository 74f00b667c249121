/*
 * Reports a component's state and whether it is active, and stops it.
 */
package app.asset;

public interface Lifecycle {

	int getState();

	boolean isActive();

	void stop();

}
