/*
 * Wraps BidViewModel_HiltModules.KeyModule.provide as a Factory of String, with one shared
 * instance created on first use.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BidViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Both the instance route and the static route go through provide, so they return the same
    // key.
    return provide();
  }

  public static BidViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder class is initialized only when first touched, which gives a single lazily
    // built factory.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method raises an exception here, so a null key never reaches the set.
    return Preconditions.checkNotNullFromProvides(BidViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BidViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BidViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
