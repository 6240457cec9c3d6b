package app.pipeline;

import Hi.f_2;

/**
 * resolve returns a raw Object, so callers cast it to the expected type.
 */
public interface Resolver {
    Object resolve(f_2 continuation);
}
