package com.yandex.passport.sloth.data;

/**
 * Has one abstract method, so a lambda returning a ThemeMode can implement it.
 */
public interface ThemeSource {
    ThemeMode getTheme();
}
