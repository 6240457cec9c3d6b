/*
 * Turns data plus image options into a string for the Memory or Disk target.
 */
package app.resources3;

import image.options.ImageOptions;

public interface StorageFormatter {
    String format(Object data, ImageOptions options, StorageType target);

    enum StorageType {
        Memory, Disk
    }
}
