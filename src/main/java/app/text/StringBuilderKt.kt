/*
 * Empties a StringBuilder in place and returns it for chaining.
 */
package app.text

fun StringBuilder.clear(): StringBuilder {
    setLength(0)
    return this
}
