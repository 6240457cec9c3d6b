/*
 * encode scans the input once, copying safe characters with space turned into '+', and gathering
 * each maximal run of other characters into a reused buffer that is converted to UTF-8 as a whole
 * and written as '%XX' per byte in uppercase hex.
 */
package app.encoding

// Form-style encoding: letters, digits, '_' and '.' stay, spaces become '+', everything else is percent-encoded as UTF-8.
object UrlEncoder{


    fun encode(source: String): String{
        val builder = StringBuilder (source.length)
        val codePointArray = mutableListOf<Char>()

        var i=0

        while(i < source.length) {
            if (needsEncoding(source[i])) {
                // Returns the index just past the run, so the loop resumes at the next safe
                // character or at the end.
                i = collectUnsafeRun(source, i, codePointArray)

                val utfBytes = String(codePointArray.toCharArray()).toByteArray(kotlin.text.Charsets.UTF_8)
                utfBytes.forEach {
                    // Bytes are signed, so masking the shifted value keeps only the high nibble; é
                    // gives bytes C3 A9, written %C3%A9.
                    var digit = toHexDigit((it.toInt() shr 4) and 0xF)
                    builder.append('%')
                    builder.append(digit)
                    digit = toHexDigit(it.toInt() and 0xF)
                    builder.append(digit)
                }

                // Emptied so the next run does not re-encode these characters.
                codePointArray.clear()

            } else {
                builder.append(replaceSpaceWithPlus(source[i]))
                i++
            }
        }

        return builder.toString()
    }

    private fun replaceSpaceWithPlus(c: Char): Char = if(c == ' ') '+' else c

    private fun collectUnsafeRun(
        reservationDescription: String,
        startingPosition: Int,
        codePointArray: MutableList<Char>
    ): Int {
        var i = startingPosition
        while (i < reservationDescription.length && needsEncoding(reservationDescription[i])) {
            codePointArray.add(reservationDescription[i])

            // A high surrogate followed by a low one is taken as a pair, keeping the code point
            // whole for UTF-8.
            if (Character.isHighSurrogate(reservationDescription[i])) {
                if (i + 1 < reservationDescription.length && Character.isLowSurrogate(reservationDescription[i + 1])) {
                    i++
                    codePointArray.add(reservationDescription[i])
                }
            }
            i++
        }
        return i
    }

    private fun toHexDigit(i: Int): Char {
        var newI = if (i < 10) ('0' + i).code else ('a' + (i - 10)).code
        if (newI.toChar().isLetter()) {
            // A lowercase hex letter minus 32 is its uppercase form, e.g. 10 gives 'a' (97) then
            // 'A' (65).
            newI -= 32
        }
        return newI.toChar()
    }

    private fun needsEncoding(c: Char): Boolean = when {
        c in 'a'..'z' -> false
        c in 'A'..'Z' -> false
        c in '0'..'9' -> false
        c in setOf(' ', '_', '.') -> false
        else -> true
    }
}
