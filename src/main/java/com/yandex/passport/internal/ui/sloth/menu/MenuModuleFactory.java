/*
 * Supplies HostCommandMapper instances from one shared factory. The nested holder class creates
 * that factory lazily on the first getInstance() call, while each get() still returns a brand-new
 * mapper.
 */
package com.yandex.passport.internal.ui.sloth.menu;

public final class MenuModuleFactory implements dagger.internal.Factory {

    private abstract static class SingletonHolder {
        private static final MenuModuleFactory instance = new MenuModuleFactory();
    }

    public static MenuModuleFactory getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public HostCommandMapper get() {
        return provideMenuModule();
    }

    public static HostCommandMapper provideMenuModule() {
        return new HostCommandMapper();
    }
}
