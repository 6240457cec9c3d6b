/*
 * Receives long tasks in batches holding one task or several queued ones.
 */
package performance.longtask;

import java.util.List;

public interface LongTaskListener {

    void onLongTasks(List<LongTask> task);

}
