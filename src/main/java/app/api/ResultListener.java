/*
 * Callback interface whose single onResult method receives an ErrorAnalyticsInfo value.
 */
package app.api;

public interface ResultListener {
    void onResult(ErrorAnalyticsInfo response);
}
