/*
 * Detects long gaps between Choreographer frames. start records the uptime and posts a frame
 * callback; each callback measures the time since the previous mark, reports gaps at or above the
 * threshold as LongTask values and posts itself again; stop removes it. Tasks found while no
 * listener is set queue in pendingTasks and go out as one batch when setListener gets a non-null
 * listener.
 */
package performance.longtask;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FrameLongTaskMonitor implements LongTaskMonitor {

    /**
     * One callback instance is kept so removeFrameCallback in stop finds the same object that was
     * posted.
     */
    private final Choreographer.FrameCallback frameCallback = this::onFrame;

    private final long thresholdMs;
    private boolean running;

    private long lastFrameTime;

    private LongTaskListener listener;

    private List<LongTask> pendingTasks = new ArrayList<>();

    public FrameLongTaskMonitor(long thresholdMs) {
        this.thresholdMs = thresholdMs;
    }

    private void unregisterFrameCallback() {
        ChoreographerHolder.choreographer.removeFrameCallback(frameCallback);
    }

    private void onFrame(long frameTimeNanos) {
        if (!running) {
            return;
        }
        // Example: threshold 100, previous mark 1000 and now 1250 give a 250 ms LongTask starting
        // at 1000.
        long curTime = SystemClock.uptimeMillis();
        long duration = curTime - lastFrameTime;
        if (duration >= thresholdMs) {
            LongTask task = new LongTask(lastFrameTime, duration);
            dispatch(task);
        }
        lastFrameTime = curTime;
        // Reposting each frame keeps the loop going; the running check above ends it after stop.
        registerFrameCallback();
    }

    private void dispatch(LongTask task) {
        if (listener == null) {
            pendingTasks.add(task);
        } else {
            listener.onLongTasks(Collections.singletonList(task));
        }
    }

    private void registerFrameCallback() {
        ChoreographerHolder.choreographer.postFrameCallback(frameCallback);
    }

    @Override
    public void setListener(LongTaskListener listener) {
        if (listener != null && pendingTasks.size() > 0) {
            listener.onLongTasks(pendingTasks);
            // A new list replaces the delivered one, so the listener keeps the batch it received.
            pendingTasks = new ArrayList<>();
        }
        this.listener = listener;
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        lastFrameTime = SystemClock.uptimeMillis();
        // Restarting drops tasks still queued from the previous run.
        pendingTasks = new ArrayList<>();
        registerFrameCallback();
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        unregisterFrameCallback();
    }

    private static abstract class ChoreographerHolder {
        /**
         * Choreographer.getInstance returns the instance for the calling thread's Looper, resolved
         * when this holder first loads.
         */
        static final Choreographer choreographer = Choreographer.getInstance();
    }

}
