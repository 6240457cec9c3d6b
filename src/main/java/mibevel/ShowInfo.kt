/*
 * Root of the content kinds that the router maps to paths.
 */
package mibevel

internal sealed class ShowInfo
