/*
 * Supplies UserMenuEventSender objects that need no inputs. The factory itself is a lazily created
 * singleton, but every get() returns a new sender.
 */
package com.yandex.passport.internal.sloth.performers.usermenu;

import dagger.internal.Factory;

public final class UserMenuStateFactory implements Factory {
    public static UserMenuStateFactory getInstance() {
        return UserMenuStateFactory.SingletonHolder.INSTANCE;
    }

    public static UserMenuEventSender newInstance() {
        UserMenuEventSender userMenuEventSender = new UserMenuEventSender();
        return userMenuEventSender;
    }

    @Override
    public UserMenuEventSender get() {
        return newInstance();
    }

    /**
     * INSTANCE is created only when getInstance() first touches this holder, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static abstract class SingletonHolder {
        private static final UserMenuStateFactory INSTANCE = new UserMenuStateFactory();
    }
}
