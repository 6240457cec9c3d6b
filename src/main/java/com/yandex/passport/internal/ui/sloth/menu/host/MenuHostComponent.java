/*
 * Exposes a MenuHost through a component that the nested factory builds from an Android Context.
 */
package com.yandex.passport.internal.ui.sloth.menu.host;

import android.content.Context;

public interface MenuHostComponent {

  MenuHost getComponent();

  @FunctionalInterface
  public static interface MenuComponentFactory {

    MenuHostComponent create(Context contextInstance);
  }
}
