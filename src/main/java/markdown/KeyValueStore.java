package markdown;

/**
 * Key-value санах ой
 *
 */
public interface KeyValueStore {
  /**
   * Хадгалсан utga-г key-ээр авна.
   */
  public String get(String key);

  /**
   * Key-value hadgalna.
   */
  public void put(String key, String value);
}
