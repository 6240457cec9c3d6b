/*
 * An empty abstract link in the text helper hierarchy, adding nothing to StringExtensions.
 */
package app.text;

abstract class NumberBase extends StringExtensions {
}
