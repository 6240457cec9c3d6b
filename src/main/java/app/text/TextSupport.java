/*
 * An empty abstract link in the text helper hierarchy over TextSupportBase.
 */
package app.text;

abstract class TextSupport extends TextSupportBase {
}
