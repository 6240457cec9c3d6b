package app.text

// Decimal digit test on the raw char code.
private fun isDigitChar(c: Char): Boolean = ((c.code - 48) and 0xffff) < 10

// Hexadecimal digit test (0-9, a-f, A-F) on the raw char code.
private fun isHexDigitChar(c: Char): Boolean =
    isDigitChar(c) || ((((c.code or 0x20) - 97) and 0xffff) < 6)

// Screens the string for a decimal or hexadecimal floating point literal before it is parsed.
private fun isFloatString(s: String): Boolean {
    var startIndex = 0
    var endIndex = s.length - 1
    var isHex = false

    while (startIndex <= endIndex && s[startIndex] <= ' ') {
        startIndex++
    }
    if (startIndex > endIndex) return false
    // The endIndex > startIndex bound always keeps the first non-blank character.
    while (endIndex > startIndex && s[endIndex] <= ' ') {
        endIndex--
    }

    // A lone sign leaves nothing behind and is rejected by the next check.
    if (s[startIndex] == '+' || s[startIndex] == '-') {
        startIndex++
    }
    if (startIndex > endIndex) return false

    // A bare 0 is a complete literal. 0x or 0X switches to the hex branch, which needs at least
    // one hex digit before or after the point and then more characters, since the exponent is
    // required there.
    if (s[startIndex] == '0') {
        if (startIndex + 1 > endIndex) return true
        if ((s[startIndex + 1].code or 32) == 120) {
            startIndex += 2
            var index = startIndex
            while (index <= endIndex && isHexDigitChar(s[index])) {
                index++
            }
            val hasIntegerDigits = startIndex != index

            if (index <= endIndex) {
                val hasFractionDigits: Boolean
                if (s[index] == '.') {
                    index++
                    var index2 = index
                    while (index2 <= endIndex && isHexDigitChar(s[index2])) {
                        index2++
                    }
                    hasFractionDigits = index != index2
                    index = index2
                } else {
                    hasFractionDigits = false
                }
                // -1 marks a rejected mantissa, checked just below.
                startIndex = if (hasIntegerDigits || hasFractionDigits) index else -1
            } else {
                startIndex = -1
            }
            if (startIndex == -1 || startIndex > endIndex) return false
            isHex = true
        }
    }

    if (!isHex) {
        var index = startIndex
        while (index <= endIndex && isDigitChar(s[index])) {
            index++
        }
        val hasIntegerDigits = startIndex != index

        if (index > endIndex) {
            startIndex = index
        } else {
            val hasFractionDigits: Boolean
            if (s[index] == '.') {
                index++
                startIndex = index
                while (startIndex <= endIndex && isDigitChar(s[startIndex])) {
                    startIndex++
                }
                hasFractionDigits = index != startIndex
            } else {
                startIndex = index
                hasFractionDigits = false
            }

            // With no digits at all, the rest must be exactly NaN (3 chars) or Infinity (8 chars),
            // matched case-sensitively at startIndex. For example, with "-Infinity", startIndex is
            // 1 and endIndex is 8, so Infinity is tried.
            if (!hasIntegerDigits && !hasFractionDigits) {
                val special: String? = if (endIndex == startIndex + 2) {
                    "NaN"
                } else if (endIndex == startIndex + 7) {
                    "Infinity"
                } else {
                    null
                }
                startIndex = if (special == null || s.indexOf(special, startIndex, false) != startIndex) {
                    -1
                } else {
                    endIndex + 1
                }
            }
        }
        if (startIndex == -1) return false
        // A startIndex past the end means the whole mantissa consumed the string.
        if (startIndex > endIndex) return true
    }

    // startIndex now points at the first character after the mantissa. Ignoring case, it must be p
    // for hex or e for decimal; otherwise only a single final f or d on a decimal passes, so
    // "1.5f" is accepted and "1.5x" is rejected.
    var j = startIndex + 1
    val len4 = s[startIndex].code or 32
    if (len4 != if (isHex) 112 else 101) {
        return !isHex && (len4 == 102 || len4 == 100) && j > endIndex
    }
    if (j > endIndex) return false
    // A sign after the exponent marker must be followed by more characters.
    if (s[j] == '+' || s[j] == '-') {
        j = startIndex + 2
        if (j > endIndex) return false
    }

    while (j <= endIndex && isDigitChar(s[j])) {
        j++
    }

    // After the exponent digits, the literal may end or carry one f or d as its very last
    // character.
    if (j > endIndex) return true

    if (j == endIndex) {
        val i2 = s[j].code or 32
        return i2 == 102 || i2 == 100
    }
    return false
}

fun String.toDoubleOrNull(): Double? {
    try {
        return if (isFloatString(this)) this.toDouble() else null
    } catch (e: NumberFormatException) {
        return null
    }
}
