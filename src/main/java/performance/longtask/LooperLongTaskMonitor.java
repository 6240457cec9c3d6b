/*
 * Times each message on a Looper by installing a Printer as its message logger. A line with the
 * dispatch prefix records the uptime, a line with the finish prefix measures the elapsed time, and
 * a run at or above the threshold becomes a LongTask, queued until a listener is set or delivered
 * at once.
 */
package performance.longtask;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LooperLongTaskMonitor implements LongTaskMonitor {

    private final Looper looper;

    /**
     * Both prefixes must match the lines Looper logs before and after each message; any other line
     * is ignored.
     */
    private final String dispatchStartPrefix = ">>>>> Dispatching to ";

    private final String dispatchEndPrefix = "<<<<< Finished to ";

    private final long thresholdMs;

    private long lastDispatchTime;

    private LongTaskListener listener;

    private List<LongTask> pendingTasks = new ArrayList<>();

    public LooperLongTaskMonitor(Looper looper, long thresholdMs) {
        this.looper = looper;
        this.thresholdMs = thresholdMs;
    }

    private final Printer printer = new Printer() {

        @Override
        public void println(String s) {
            long curTime = SystemClock.uptimeMillis();
            if (s.startsWith(dispatchStartPrefix)) {
                lastDispatchTime = curTime;
            } else if (s.startsWith(dispatchEndPrefix) && lastDispatchTime != 0) {
                long duration = curTime - lastDispatchTime;
                if (duration >= thresholdMs) {
                    dispatch(new LongTask(lastDispatchTime, duration));
                }
            }
        }
    };

    private void dispatch(LongTask task) {
        if (listener == null) {
            pendingTasks.add(task);
        } else {
            listener.onLongTasks(Collections.singletonList(task));
        }
    }

    @Override
    public void setListener(LongTaskListener listener) {
        if (listener != null && pendingTasks.size() > 0) {
            listener.onLongTasks(pendingTasks);
            pendingTasks = new ArrayList<>();
        }
        this.listener = listener;
    }

    @Override
    public void start() {
        // Clears queued tasks but keeps lastDispatchTime from any earlier run.
        pendingTasks = new ArrayList<>();
        // Replaces any message logger already installed on this Looper.
        looper.setMessageLogging(printer);
    }

    @Override
    public void stop() {
        // Removing the printer stops all measurement until start installs it again.
        looper.setMessageLogging(null);
    }

}
