/*
 * Dagger factory for MenuHost. Its lazily created singleton instance builds a brand-new MenuHost
 * on every get, so any caching is left to the caller.
 */
package com.yandex.passport.internal.ui.sloth.menu.host;

import dagger.internal.Factory;

public final class MenuHostProvider implements Factory<MenuHost> {
  public static MenuHostProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static MenuHost newComponent() {
    return new MenuHost();
  }

  @Override
  public MenuHost get() {
    return newComponent();
  }

  private abstract static class InstanceHolder {
    private static final MenuHostProvider INSTANCE = new MenuHostProvider();
  }
}
