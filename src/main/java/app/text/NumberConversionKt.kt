/*
 * Parses signed integers in a given radix into Int or Long, and returns null instead of throwing
 * for empty input, a lone or unknown sign, an invalid digit or overflow. Both parsers build the
 * value as a negative number by subtracting each digit, because the negative range reaches one
 * further than the positive range. The sign is applied only at the end.
 */
package app.text

/**
 * The Nothing return type lets callers use this in expression position, for example after an elvis
 * operator.
 */
fun throwInvalidFormat(input: String): Nothing {
    throw NumberFormatException("Invalid number format: '$input'")
}

// Int
fun String.toIntOrNull(): Int? {
    return this.toIntOrNullRadix(10)
}

fun String.toIntOrNullRadix(radix: Int): Int? {
    val length = length
    DigitUtils.checkRadix(radix)

    if (length == 0) return null

    var index = 0
    var isNegative = false
    // Lowest allowed accumulated value: -Int.MAX_VALUE for a positive result, widened to
    // Int.MIN_VALUE after a minus sign.
    var limit = -2147483647

    val firstChar = this[0]
    // Any character below '0' is treated as a sign; anything other than + or - returns null.
    if (firstChar < '0') {

        index++
        if (length == 1) return null

        when (firstChar) {
            '-' -> {
                isNegative = true
                limit = Int.MIN_VALUE
            }
            '+' -> isNegative = false
            else -> {
                return null
            }
        }
    }

    val limitForMaxRadix = -59652323
    // The first time result drops below this fixed bound, it is replaced once by limit / radix. A
    // later drop below that tighter bound means the next multiply would overflow, so the parse
    // fails.
    var limitBeforeMul = limitForMaxRadix
    var result = 0

    while (index < length) {
        val rawChar = this[index]
        val digitValue = DigitUtils.digitOf(rawChar, radix)

        if (digitValue < 0) {
            return null
        }

        if (result < limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) {
                return null
            } else {
                val calcLimit = limit / radix
                limitBeforeMul = calcLimit
                if (result < calcLimit) {
                    return null
                }
            }
        }

        // Checks that mulResult - digitValue stays at or above limit. For "2147483648", -214748364
        // * 10 is -2147483640, which is below -2147483647 + 8, so the result is null. For
        // "-2147483648", the limit is Int.MIN_VALUE and the check passes.
        var mulResult = result * radix
        if (mulResult < limit + digitValue) {
            return null
        }

        result = mulResult - digitValue
        index++
    }

    // Negating cannot overflow, because for unsigned or plus-signed input limit kept result at or
    // above -Int.MAX_VALUE.
    return if (isNegative) result else -result
}

// Long
fun String.toLongOrNull(): Long? {
    return this.toLongOrNullRadix(10)
}

fun String.toLongOrNullRadix(radix: Int): Long? {
    val length = length
    DigitUtils.checkRadix(radix)

    if (length == 0) return null

    var index = 0
    var isNegative = false
    var result = 0L
    // Same negative accumulation as the Int parser with Long bounds; here the sign is skipped
    // after the when block, with the same effect.
    var limit = -9223372036854775807L

    val firstChar = this[0]
    if (firstChar < '0') {

        if (length == 1) return null

        when (firstChar) {
            '-' -> {
                isNegative = true
                limit = Long.MIN_VALUE
            }
            '+' -> {
                isNegative = false
            }
            else -> {
                return null
            }
        }
        index++
    }

    val limitForMaxRadix = -256204778801521550L
    var limitBeforeMul = limitForMaxRadix

    while (index < length) {
        val rawChar = this[index]
        val digitValue = DigitUtils.digitOf(rawChar, radix)

        if (digitValue < 0) {
            return null
        }

        if (result < limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) {
                return null
            } else {
                val calcLimit = limit / radix
                limitBeforeMul = calcLimit
                if (result < calcLimit) {
                    return null
                }
            }
        }

        var mulResult = result * radix
        if (mulResult < limit + digitValue) {
            return null
        }

        result = mulResult - digitValue
        index++
    }

    // For a positive result, limit kept the value at or above -Long.MAX_VALUE, so negation cannot
    // overflow.
    return if (isNegative) result else -result
}
