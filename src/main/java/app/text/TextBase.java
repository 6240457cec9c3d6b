package app.text;

/**
 * An empty abstract link in the text helper hierarchy over StringBuilderExtensions.
 */
abstract class TextBase extends StringBuilderExtensions {
}
