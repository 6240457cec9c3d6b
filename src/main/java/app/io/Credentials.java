/*
 * A contract that supplies a user name and a password as strings.
 */
package app.io;

public interface Credentials {
    String getPassword();

    String getUser();
}
