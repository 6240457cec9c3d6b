/*
 * Holding the listener weakly lets it be garbage-collected while messages are still queued;
 * messages handled after that are dropped.
 */
package weakhandler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

// Forwards messages to a listener that is only weakly held.
public class WeakHandler extends Handler {
    private final WeakReference listenerRef;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so construct it on
     * a thread that has one.
     */
    public WeakHandler(MessageListener listener) {
        listenerRef = new WeakReference(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = (MessageListener) listenerRef.get();
        if (listener == null) {
            return;
        }
        listener.handleMessage(msg);
    }

    public interface MessageListener {
        void handleMessage(Message msg);
    }
}
