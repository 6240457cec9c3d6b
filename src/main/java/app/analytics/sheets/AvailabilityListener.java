/*
 * Callbacks that report busy or free, online, and visibility state changes.
 */
package app.analytics.sheets;

public interface AvailabilityListener {

	void markBusy();

	void markFree();

	void setOnline(boolean isOnline);

	void setVisible(boolean isVisible);
}
