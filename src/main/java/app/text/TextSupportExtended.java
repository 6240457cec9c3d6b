/*
 * An empty abstract link in the text helper hierarchy, extending TextSupport.
 */
package app.text;

abstract class TextSupportExtended extends TextSupport {
}
