/*
 * Accepts reports as a type plus payload string, and separate error messages.
 */
package app.analytics3;

public interface EventSink {
    void report(String type, String payload);

    void reportError(String message);
}
