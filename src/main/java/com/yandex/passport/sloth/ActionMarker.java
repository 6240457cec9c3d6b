package com.yandex.passport.sloth;

/**
 * Выбор действия
 */
public interface ActionMarker {
}
