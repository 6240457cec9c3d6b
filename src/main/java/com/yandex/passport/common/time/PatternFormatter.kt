/*
 * Formats a millisecond count by a pattern of the letters y, M, d, H, m, s and S, where quoted
 * text and any other characters are copied as literals. tokenize turns the pattern into Tokens:
 * each field token holds a letter constant and a repeat count, and each literal token holds a
 * StringBuilder. format splits the time only into the units the pattern contains. buildOutput then
 * writes each field, zero-padded to its token count when pad is set.
 */
package com.yandex.passport.common.time

import android.text.TextUtils
import android.text.format.DateUtils

internal object PatternFormatter {
    /**
     * Padding longer than this skips repeatChar and is built by the cycling loop in padLeftWith.
     */
    private const val MAX_WIDTH_ARRAY_LENGTH = 8192
    /**
     * Minimum width forced on an S field that follows an s field, so milliseconds read as a
     * fraction of the second.
     */
    private const val MILLIS_OF_SECOND_PAD_WIDTH = 3
    /**
     * The letter constants are typed Any so they can be told apart from literal StringBuilder
     * values, and containsValue matches them by identity.
     */
    private val YEAR_TOKEN: Any = "y"
    private val MONTH_TOKEN: Any = "M"
    private val DAY_TOKEN: Any = "d"
    private val HOUR_TOKEN: Any = "H"
    private val MINUTE_TOKEN: Any = "m"
    private val SECOND_TOKEN: Any = "s"
    private val MILLIS_TOKEN: Any = "S"
    private const val QUOTE_TOKEN = '\''

    /**
     * Holds one pattern element: a letter constant with the number of times it repeats, or a
     * StringBuilder of literal text with a count of 1.
     */
    class Token(value: Any) {
        private val mValue: Any = value
        private var mCount: Int = 1
        val value: Any? get() = mValue
        val count: Int get() = mCount

        fun increment() {
            mCount++
        }

        /**
         * Tokens are equal when their values have the same class and the counts match. Values are
         * then compared by content for StringBuilder, by value for Number, and by identity
         * otherwise.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is Token) return false
            if (mValue.javaClass != other.mValue.javaClass) return false
            if (mCount != other.mCount) return false
            val existingValue = mValue
            return when (existingValue) {
                is StringBuilder -> existingValue.toString() == other.mValue.toString()
                is Number -> existingValue == other.mValue
                else -> existingValue === other.mValue
            }
        }

        override fun hashCode(): Int = mValue.hashCode()

        /**
         * Repeats the value count times, so "m" with count 2 gives "mm".
         */
        override fun toString(): String = repeatString(mValue.toString(), mCount)!!

        companion object {
            /**
             * The identity check works because tokenize stores the very constant objects held in
             * this object's fields.
             */
            fun containsValue(tokens: Array<Token>, value: Any): Boolean {
                for (token in tokens) {
                    if (token.value === value) return true
                }
                return false
            }
        }
    }

    /**
     * Example: "HH:mm:ss" with 3,725,000 ms gives 1 hour, leaving 125,000 ms. That gives 2
     * minutes, leaving 5,000 ms, which is 5 seconds, so the result is "01:02:05".
     */
    fun format(time: Long, format: String, pad: Boolean): String {
        val tokens = tokenize(format)
        val milliseconds: Long = time
        var days: Long = 0L
        var hours: Long = 0
        var minutes: Long = 0
        var seconds: Long = 0

        var remainder = milliseconds
        // A unit is taken out only when the pattern contains it, so an absent larger unit rolls
        // into the next present one. "mm:ss" with 3,725,000 ms gives "62:05".
        if (Token.containsValue(tokens, DAY_TOKEN)) {
            days = (remainder / DateUtils.DAY_IN_MILLIS).toLong()
            remainder -= (days * DateUtils.DAY_IN_MILLIS).toLong()
        }
        if (Token.containsValue(tokens, HOUR_TOKEN)) {
            hours = (remainder / DateUtils.HOUR_IN_MILLIS).toLong()
            remainder -= (hours * DateUtils.HOUR_IN_MILLIS).toLong()
        }
        if (Token.containsValue(tokens, MINUTE_TOKEN)) {
            minutes = (remainder / DateUtils.MINUTE_IN_MILLIS).toLong()
            remainder -= (minutes * DateUtils.MINUTE_IN_MILLIS).toLong()
        }
        if (Token.containsValue(tokens, SECOND_TOKEN)) {
            seconds = (remainder / DateUtils.SECOND_IN_MILLIS).toLong()
            remainder -= (seconds * DateUtils.SECOND_IN_MILLIS).toLong()
        }
        // At the end, the "remainder" indicates the truncatedMillis
        val truncated = remainder

        // Years and months are always passed as 0, so y and M fields print zeros.
        return buildOutput(tokens, 0, 0, days, hours, minutes, seconds, truncated, pad)
    }

    private fun buildOutput(
        tokens: Array<Token>,
        years: Long, months: Long, days: Long, hours: Long,
        minutes: Long, seconds: Long, milliseconds: Long, pad: Boolean
    ): String {
        val result = StringBuilder()
        // Set right after an s field and cleared after any other field. Literal tokens leave it
        // unchanged, so in "ss.SSS" the S field still counts as following seconds.
        var milliseconds2 = false
        for (token in tokens) {
            val token2 = token.value
            val count = token.count
            if (token2 is StringBuilder) {
                result.append(token2.toString())
            } else {
                if (token2 == YEAR_TOKEN) {
                    result.append(formatNumber(years, pad, count))
                } else if (token2 == MONTH_TOKEN) {
                    result.append(formatNumber(months, pad, count))
                } else if (token2 == DAY_TOKEN) {
                    result.append(formatNumber(days, pad, count))
                } else if (token2 == HOUR_TOKEN) {
                    result.append(formatNumber(hours, pad, count))
                } else if (token2 == MINUTE_TOKEN) {
                    result.append(formatNumber(minutes, pad, count))
                } else if (token2 == SECOND_TOKEN) {
                    result.append(formatNumber(seconds, pad, count))
                    milliseconds2 = true
                    // Skips the reset below so the flag survives until the next token.
                    continue
                } else if (token2 == MILLIS_TOKEN) {
                    // Forces padding even when pad is false. Seconds 5 and milliseconds 7 with
                    // "s.S" give "5.007".
                    if (milliseconds2) {
                        // If previous token was second,
                        // forcibly add thousands padding.
                        result.append(
                            formatNumber(
                                milliseconds, true,
                                if (pad) Math.max(MILLIS_OF_SECOND_PAD_WIDTH, count) else MILLIS_OF_SECOND_PAD_WIDTH
                            )
                        )
                    } else {
                        result.append(formatNumber(milliseconds, pad, count))
                    }
                } else {
                    continue
                }
                milliseconds2 = false
            }
        }
        return result.toString()
    }

    /**
     * Walks the pattern one character at a time. While inside quotes, every character except a
     * quote goes into the open literal buffer.
     */
    private fun tokenize(pattern: String): Array<Token> {
        val tokens = ArrayList<Token>(pattern.length)
        var inQuotes = false
        var quoted: StringBuilder? = null
        var lastToken: Token? = null

        val chars = pattern.toCharArray()
        for (c in chars) {
            if (inQuotes && c != QUOTE_TOKEN) {
                quoted!!.append(c)
                continue
            }

            val current: Any?
            if (c == QUOTE_TOKEN) {
                if (inQuotes) {
                    inQuotes = false
                    quoted = null
                    current = null
                } else {
                    quoted = StringBuilder()
                    tokens.add(Token(quoted))
                    inQuotes = true
                    current = null
                }
            } else if (c == 'y') {
                current = YEAR_TOKEN
            } else if (c == 'M') {
                current = MONTH_TOKEN
            } else if (c == 'd') {
                current = DAY_TOKEN
            } else if (c == 'H') {
                current = HOUR_TOKEN
            } else if (c == 'm') {
                current = MINUTE_TOKEN
            } else if (c == 's') {
                current = SECOND_TOKEN
            } else if (c == 'S') {
                current = MILLIS_TOKEN
            } else {
                current = null
                // Unquoted characters that are not letters join the current literal buffer. A new
                // buffer is started only after a field letter or a quote has cleared it.
                if (quoted == null) {
                    quoted = StringBuilder()
                    tokens.add(Token(quoted))
                }
                quoted.append(c)
            }

            if (current != null) {
                // A letter equal to lastToken's value increments that token instead of adding a
                // new one, so "HH" yields one H token with count 2.
                if (lastToken != null && lastToken.value == current) {
                    lastToken.increment()
                } else {
                    val token = Token(current)
                    lastToken = token
                    tokens.add(token)
                }
                // Ends the current literal run, so later literal characters go into a new token.
                quoted = null
            }
        }
        // A pattern that ends inside quotes, such as "mm'x", throws instead of returning a result.
        if (inQuotes) {
            throw IllegalArgumentException("Unmatched quote in format: $pattern")
        }
        return tokens.toTypedArray<Token>()
    }

    /**
     * Padding only widens the number and never cuts it: 7 at width 2 gives "07", while 123 at
     * width 2 stays "123".
     */
    private fun formatNumber(value: Long, pad: Boolean, width: Int): String? {
        val string = value.toString()
        return if (!pad) string else padLeft(string, width, '0')
    }

    private fun padLeft(input: String?, width: Int, pad: Char): String? {
        if (input == null) {
            return null
        }
        // Returns the number of padding characters required to fill up
        // 'width' number of characters by the 'input' character array
        val padding = width - input.length
        if (padding <= 0) {
            return input
        } else {
            // Very long padding is handed to padLeftWith, which fills it with its own loop.
            if (padding > MAX_WIDTH_ARRAY_LENGTH) {
                return padLeftWith(input, width, pad.toString())
            }
            return repeatChar(pad, padding) + input
        }
    }

    private fun padLeftWith(input: String?, width: Int, pad: String): String? {
        if (input == null) {
            return null
        }
        // A null or empty pad string falls back to a single space.
        val parsedPad = if (TextUtils.isEmpty(pad)) " " else pad
        val padLen = parsedPad.length
        val fillerLen = width - input.length
        if (fillerLen <= 0) {
            return input
        } else if (padLen == 1 && fillerLen <= MAX_WIDTH_ARRAY_LENGTH) {
            return padLeft(input, width, parsedPad[0])
        } else if (fillerLen == padLen) {
            return parsedPad + input
        } else if (fillerLen < padLen) {
            // When the filler is shorter than the pad, only a prefix of the pad is used.
            return parsedPad.substring(0, fillerLen) + input
        } else {
            // Otherwise the pad characters are cycled, so pad "ab" with filler length 5 gives
            // "ababa".
            val padBuf = CharArray(fillerLen)
            val pad = parsedPad.toCharArray()
            for (i in 0 until fillerLen) {
                padBuf[i] = pad[i % padLen]
            }
            return String(padBuf) + input
        }
    }

    private fun repeatString(input: String?, times: Int): String? {
        if (input == null) {
            return null
        }
        // Returns a single space when times is zero or less. Token counts start at 1, so
        // Token.toString never takes this path.
        if (times <= 0) {
            return " "
        }
        val strlen = input.length
        if (times == 1 || strlen == 0) {
            return input
        } else if (strlen == 1 && times <= MAX_WIDTH_ARRAY_LENGTH) {
            return repeatChar(input[0], times)
        }
        val totalLen = strlen * times

        if (strlen == 1) {
            return repeatChar(input[0], times)
        } else if (strlen == 2) {
            // unrolled optimization for two characters
            val ch0 = input[0]
            val ch1 = input[1]
            val output1 = CharArray(totalLen)
            // Starts at the index of the last pair: with times = 3 it fills positions 4, 2 and 0,
            // each with its following slot.
            var i = times * 2 - 2
            while (i >= 0) {
                output1[i] = ch0
                output1[i + 1] = ch1
                i -= 2 // fill the array backwards
            }
            return String(output1)
        } else {
            // generic case
            val buf = StringBuilder(totalLen)
            for (i in 0 until times) {
                buf.append(input)
            }
            return buf.toString()
        }
    }

    private fun repeatChar(c: Char, times: Int): String {
        // Returns a single space when times is zero or less. padLeft calls this only with a
        // positive padding.
        if (times <= 0) {
            return " "
        }
        val output = CharArray(times)
        var i = times - 1
        while (i >= 0) {
            output[i] = c
            i--
        }
        return String(output)
    }
}
