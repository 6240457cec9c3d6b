package app.histogram

/**
 * The boundaries of a histogram's buckets: entry i is the inclusive lower edge of bucket i and the
 * exclusive upper edge of bucket i - 1, so there is one entry more than buckets and [size] is the
 * bucket count. [freeze] records a checksum of the entries once they are filled; [isValid] tells
 * whether they still match it. Equal entries make equal ranges, so a group can share one instance.
 */
class BucketRanges(entries: Int) {
    private val ranges = IntArray(entries)
    private var checksum: Int? = null

    fun size(): Int = ranges.size - 1

    fun getRange(index: Int): Int = ranges[index]

    fun setRange(index: Int, value: Int) {
        ranges[index] = value
    }

    fun freeze() {
        checksum = ranges.contentHashCode()
    }

    val isValid: Boolean
        get() = checksum == ranges.contentHashCode()

    /** Throws when the entries changed since [freeze], or were never frozen. */
    fun verify() {
        check(isValid) { "Bucket ranges are corrupted" }
    }

    /** The bucket [value] falls in: the last one whose lower edge is not above it. */
    fun bucketOf(value: Int): Int {
        var low = 0
        var high = size()
        while (high - low > 1) {
            val mid = (low + high) ushr 1
            if (ranges[mid] <= value) low = mid else high = mid
        }
        return low
    }

    override fun equals(other: Any?): Boolean = other is BucketRanges && ranges.contentEquals(other.ranges)

    override fun hashCode(): Int = ranges.contentHashCode()
}
