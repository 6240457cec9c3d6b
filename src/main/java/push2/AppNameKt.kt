/*
 * Drops a trailing ".qa" from a package id, so "a.b.qa" becomes "a.b".
 */
package push2

val String.appName: String
	get() = removeSuffix(".qa")
