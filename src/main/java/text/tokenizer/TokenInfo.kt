/*
 * Holds a token's optional type, start and end offsets, and two indices.
 */
package text.tokenizer

import tokens.TokenType

internal data class TokenInfo(
    val type: TokenType?,
    val tokenStart: Int,
    val tokenEnd: Int,
    val rawIndex: Int,
    val normIndex: Int
)
