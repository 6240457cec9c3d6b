/*
 * A public abstract class that adds nothing to TextFacadeBase.
 */
package app.text;

public abstract class TextFacade extends TextFacadeBase {
}
