package app.analytics3;

import java.util.Map;

public interface ParamsConsumer {
    /**
     * The params Map is raw, so the compiler checks neither key nor value types.
     */
    void apply(Map params);
}
