/*
 * UTF-16 helpers over any CharSequence that treat a valid high/low surrogate pair as one code
 * point and any unpaired surrogate as a code point of its own. They read the code point at or
 * before an index, step an index by a count of code points, and combine a pair into its code
 * point.
 */
package text.tokenizer

internal object CodePoints {
    /**
     * Code points from 0x10000 up need a surrogate pair, so 0x1F600 gives 2 and 0x41 gives 1.
     */
    fun charCount(codePoint: Int): Int = if (codePoint >= 0x10000) 2 else 1

    fun codePointAt(seq: CharSequence, index: Int): Int {
        val c1 = seq[index]
        if (Character.isHighSurrogate(c1)) {
            if (index + 1 < seq.length) {
                val c2 = seq[index + 1]
                if (Character.isLowSurrogate(c2)) {
                    return toCodePoint(c1, c2)
                }
            }
        }
        return c1.code
    }

    fun codePointBefore(seq: CharSequence, index: Int): Int {
        val c2 = seq[index - 1]
        // The index > 1 test ensures seq[index - 2] exists before looking for the high half.
        if (Character.isLowSurrogate(c2) && index > 1) {
            val c1 = seq[index - 2]
            if (Character.isHighSurrogate(c1)) {
                return toCodePoint(c1, c2)
            }
        }
        return c2.code
    }

    fun offsetByCodePoints(seq: CharSequence, index: Int, codePointOffset: Int): Int {
        val length = seq.length
        // index may equal length, which is the position just past the last char.
        if (index < 0 || index > length) throw IndexOutOfBoundsException()
        var i = index
        var remaining = codePointOffset
        if (remaining >= 0) {
            // forward
            var count = 0
            while (i < length && count < remaining) {
                val c1 = seq[i]
                if (Character.isHighSurrogate(c1) && i + 1 < length && Character.isLowSurrogate(seq[i + 1])) {
                    i += 2
                } else {
                    i++
                }
                count++
            }
            // Running out of text throws: "ab" from 0 by 3 stops at i = 2 with count 2, which is
            // less than 3.
            if (count < remaining) throw IndexOutOfBoundsException()
            return i
        } else {
            // backward
            while (i > 0 && remaining < 0) {
                val c2 = seq[i - 1]
                if (Character.isLowSurrogate(c2) && i - 1 > 0 && Character.isHighSurrogate(seq[i - 2])) {
                    i -= 2
                } else {
                    i--
                }
                remaining++
            }
            // The same rule applies backward: stepping -2 from index 1 leaves remaining at -1, so
            // it throws.
            if (remaining < 0) throw IndexOutOfBoundsException()
            return i
        }
    }

    /**
     * Folds the surrogate bases into one constant. For example, high 0xD83D and low 0xDE00 give
     * (0x3D shl 10) + 0x200 + 0x10000 = 0x1F600.
     */
    fun toCodePoint(high: Char, low: Char): Int =
        (high.code shl 10) + low.code + (0x10000 - (0xD800 shl 10) - 0xDC00)
}
