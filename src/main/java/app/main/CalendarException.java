/*
 * Checked exception that carries only the message string passed to Exception.
 */
package app.main;

public final class CalendarException extends Exception {
    public CalendarException(String message) {
        super(message);
    }
}
