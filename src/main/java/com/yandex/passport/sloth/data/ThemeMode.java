/*
 * Theme choice: a fixed light or dark theme, or following the system setting.
 */
package com.yandex.passport.sloth.data;

public enum ThemeMode {
    LIGHT,
    DARK,
    FOLLOW_SYSTEM
}
