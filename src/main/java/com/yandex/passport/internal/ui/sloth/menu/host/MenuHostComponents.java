/*
 * Builds MenuHostComponent instances. factory() returns a ComponentFactory, and its create rejects
 * a null Context before wrapping it in a ComponentImpl. That component hands out MenuHost objects
 * built by MenuHostProvider, wrapped in Dagger's DoubleCheck.
 */
package com.yandex.passport.internal.ui.sloth.menu.host;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class MenuHostComponents {
  public static MenuHostComponent.MenuComponentFactory factory() {
    return new ComponentFactory();
  }

  private static final class ComponentFactory implements MenuHostComponent.MenuComponentFactory {

    @Override
    public MenuHostComponent create(Context contextInstance) {
      Preconditions.checkNotNull(contextInstance);
      return new ComponentImpl(contextInstance);
    }
  }

  private static final class ComponentImpl implements MenuHostComponent {
    private final ComponentImpl self;

    private Provider provider;

    private ComponentImpl(Context contextInstance) {
      this.self = this;
      initialize(contextInstance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Context contextInstance) {
      // DoubleCheck keeps the first MenuHost the shared provider builds. Repeated getComponent
      // calls on one component return that same instance, while separate components each get their
      // own.
      this.provider = DoubleCheck.provider(MenuHostProvider.getInstance());
    }

    @Override
    public MenuHost getComponent(
        ) {
      return (MenuHost
          ) provider.get();
    }
  }
}
