package app.localization;

/**
 * Pairs a display name with the key it is looked up by.
 */
public interface LocalizedName {

    /**
     * Имя локализации
     */
    String getDisplayName();

    /**
     * Ключ локализации
     */
    String getKey();
}
