/*
 * A single-method callback that receives one message as a String.
 */
package messaging.callback;

public interface MessageListener {
    void onMessage(String message);
}
