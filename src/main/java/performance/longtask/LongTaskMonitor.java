/*
 * Common contract for monitors: set a listener, then start and stop detection.
 */
package performance.longtask;

public interface LongTaskMonitor {

    void setListener(LongTaskListener listener);

    void start();

    void stop();
}
