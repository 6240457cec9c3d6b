/*
 * Callback interface that receives a NetworkException through its single onEvent method.
 */
package app.api;

public interface EventResultListener {
    void onEvent(NetworkException error);
}
