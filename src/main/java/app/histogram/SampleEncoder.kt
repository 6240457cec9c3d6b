package app.histogram

/**
 * Packs a bucket and its count into the one int AtomicSingleSample keeps: the bucket in the low
 * 16 bits and the count in the high 16, so bucket 65535 with count 65535 is -1 (disabled).
 */
object SampleEncoder {
    fun encode(bucket: Int, count: Int): Int = (count shl 16) or (bucket and 0xFFFF)

    fun extractBucket(encoded: Int): Int = encoded and 0xFFFF

    fun extractCount(encoded: Int): Int = encoded ushr 16
}
