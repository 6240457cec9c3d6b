package com.yandex.passport.sloth.ui.dependencies;

import java.util.Map;

public interface Headers2 {
    /**
     * Header names map to values; a Map holds at most one value per name.
     */
    Map<String, String> getHeaders();
}
