/*
 * Exposes KeyModule.provide as a Factory of String, shared through one lazily created instance.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppLinkAndContactViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // This delegates to the static provide, so the instance and static routes yield the same
    // string.
    return provide();
  }

  public static AppLinkAndContactViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first access, so every caller receives the same factory
    // object without any locking code.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key cannot
    // enter the set.
    return Preconditions.checkNotNullFromProvides(AppLinkAndContactViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AppLinkAndContactViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppLinkAndContactViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
