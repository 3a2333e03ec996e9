/*
 * Registers WalletTransactionViewModel with Hilt. BindsModule binds it into a ViewModel map under
 * its fully qualified class name. KeyModule contributes the same name to a string set, so both
 * collections identify this view model the same way.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WalletTransactionViewModel_HiltModules {
  private WalletTransactionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cyrivan.ff111.presentation.viewmodel.WalletTransactionViewModel")
    public abstract ViewModel binds(WalletTransactionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must equal the @StringKey value above exactly, otherwise the set entry and the map
      // key point at different names.
      return "com.cyrivan.ff111.presentation.viewmodel.WalletTransactionViewModel";
    }
  }
}
