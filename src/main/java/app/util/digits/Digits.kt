/*
 * Character digit helpers and two wrappers that differ only in the minimum length trimSignedZeros
 * needs: 18 for shortenNumber and 24 for shortenLongNumber.
 */
package app.util.digits

fun Char.digitValue(): Int = this - '0'

fun Char.isDigit(): Boolean = this in '0'..'9'

/** Drops surplus leading zeros from a signed number ending at the next '-', keeping ten digits. */
private fun trimSignedZeros(input: String, requiredZeros: Int): String {
    if (input.length < requiredZeros + 12) return input
    
    val sign = '+'
    val minus = '-'
    val signs = "$sign$minus"
    val firstChar = input[0]
    
    if (firstChar !in signs) return input
    
    val negIndex = input.indexOf(minus, startIndex = 1)
    if (negIndex < 12) return input
    
    var last = 0
    // last counts the zeros after the sign. For a plus sign, 12 zeros, 123 and then -x, negIndex
    // is 16 and last is 12, so removeRange(1, 6) drops five zeros and leaves ten digits before the
    // '-'.
    while (input[last + 1] == '0') last++
    
    if (negIndex - last >= 12) return input
    
    val signLength = 1
    return input.removeRange(signLength, negIndex - 10)
}

fun shortenNumber(input: String): String {
    return trimSignedZeros(input.toString(), requiredZeros = 6)
}

fun shortenLongNumber(input: String): String {
    return trimSignedZeros(input.toString(), requiredZeros = 12)
}
