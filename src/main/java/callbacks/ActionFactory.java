/*
 * Declares a factory that builds a LoginClient from a HostAppDataProvider.
 */
package callbacks;

public interface ActionFactory {
    LoginClient create(HostAppDataProvider hostAppDataProvider);
}
