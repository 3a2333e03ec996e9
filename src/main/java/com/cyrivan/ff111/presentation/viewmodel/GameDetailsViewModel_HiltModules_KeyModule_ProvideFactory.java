/*
 * Presents the GameDetailsViewModel key as a Dagger factory of strings: get() forwards to
 * provide(), which null-checks KeyModule.provide(), and create() always returns the same instance.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GameDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GameDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this nested class, and so builds INSTANCE, only when create() first reads
   * it; the factory has no fields, so one instance serves every caller.
   */
  private static final class InstanceHolder {
    private static final GameDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GameDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
