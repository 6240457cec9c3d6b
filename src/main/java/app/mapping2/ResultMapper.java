/*
 * A mapper produces its result from an f_2, and MapperFactory creates mappers from a diff strategy
 * and ImageOptions.
 */
package app.mapping2;

import Hi.f_2;
import image.options.ImageOptions;

public interface ResultMapper {
    Object map(f_2 continuation);

    public interface MapperFactory {
        ResultMapper create(Object diffStrategy, ImageOptions options);
    }
}
