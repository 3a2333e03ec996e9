/*
 * Wraps the GameResultViewModel key in a Dagger factory of strings: get() calls provide(), which
 * null-checks KeyModule's value, and create() returns one shared instance.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GameResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GameResultViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized, and INSTANCE built, on the first create() call; with no
   * fields in the factory, one instance is enough.
   */
  private static final class InstanceHolder {
    private static final GameResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GameResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
