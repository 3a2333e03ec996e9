/*
 * Presents the GameRewardsViewModel key as a Dagger string factory: get() forwards to provide(),
 * which null-checks KeyModule.provide(), and create() always gives back the same instance.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameRewardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GameRewardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, so a null key never enters the string set.
    return Preconditions.checkNotNullFromProvides(GameRewardsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GameRewardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GameRewardsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
