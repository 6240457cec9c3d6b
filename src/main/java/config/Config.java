/*
 * Process-wide settings held in static fields behind one INSTANCE. They are an optional app
 * Context set through setAppContext, a theme that starts as Theme.Default, both sizes at 15, and a
 * spacing of 8.
 */
package config;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Config {
   @NotNull
   public static final Config INSTANCE = new Config();
   @Nullable
   private static Context appContext;
   @NotNull
   private static Theme theme = Theme.Default.INSTANCE;
   private static int minSize = 15;
   private static int maxSize = 15;
   public static final int spacing;

   private Config() {
   }

   public final void setAppContext(@NotNull Context context) {
      appContext = context;
   }

   static {
      spacing = 8;
   }
}
