/*
 * Pairs a push token string with a platform string.
 */
package push2

data class TokenWithPlatform(val token: String, val platform: String)
