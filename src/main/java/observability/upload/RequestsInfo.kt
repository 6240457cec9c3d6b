package observability.upload

class RequestsInfo(
    requests: List<Any>,
    private var sequence: Long
) {
    var requests: List<Any> = requests
        private set

    // Returns the current value, then increments it.
    fun nextSequence(): Long = sequence++

    fun copyFrom(newRequestsInfo: RequestsInfo) {
        requests = newRequestsInfo.requests
        sequence = newRequestsInfo.sequence
    }
}
