/*
 * Contract that maps one string to another.
 */
package app.localization;

public interface StringTransform {

    /**
     * Трансформирует строку
     */
    String transform(String str);
}
