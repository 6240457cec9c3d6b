/*
 * Callback contract through which a network change is reported, carrying the toast content to show
 * for it.
 */
package app.calendar4;

public interface NetworkListener
{
	public void onNetworkChanged(ToastContent content);
}
