/*
 * Supplies the WalletTransactionViewModel key string as a Dagger Factory by delegating to
 * KeyModule.provide. A single shared instance is returned by create().
 */
package com.cyrivan.ff111.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WalletTransactionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WalletTransactionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with an exception if the module method returns null, instead of passing null into the
    // string set.
    return Preconditions.checkNotNullFromProvides(WalletTransactionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM runs this holder's class initialization only once, on the first create() call, so
   * every caller gets one instance.
   */
  private static final class InstanceHolder {
    private static final WalletTransactionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WalletTransactionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
