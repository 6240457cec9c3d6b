/*
 * Holds a record list and a sequence counter that advances by one on each nextSequence call.
 */
package observability.upload

class RequestsInfo(
    requests: List<DatasyncRecord>,
    private var sequence: Long
) {
    var requests: List<DatasyncRecord> = requests
        private set

    // Returns the current value, then increments it.
    fun nextSequence(): Long = sequence++

    fun copyFrom(newRequestsInfo: RequestsInfo) {
        // Replaces both values, so the next nextSequence continues from the other instance's
        // counter.
        requests = newRequestsInfo.requests
        sequence = newRequestsInfo.sequence
    }
}
