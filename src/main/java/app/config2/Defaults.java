/*
 * Holds one DelegateWrapper, made once from ClientException.defaultWrapper, and returns that same
 * instance from getShared.
 */
package app.config2;

public abstract class Defaults {
    private static final DelegateWrapper shared = ClientException.defaultWrapper();

    public static final DelegateWrapper getShared() {
        return shared;
    }
}
