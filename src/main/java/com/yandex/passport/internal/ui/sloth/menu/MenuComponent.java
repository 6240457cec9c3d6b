/*
 * Declares accessors for the menu's UserMenuButtons, UserIdCommunicator and UserMenuProperties,
 * none of which take arguments.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.internal.properties.UserMenuProperties;

public interface MenuComponent {
    UserMenuButtons getUiController();

    UserIdCommunicator getUserMenuRequestsProcessor();

    UserMenuProperties getUserMenuProperties();
}
