/*
 * Registers AppLinkAndContactViewModel by its fully qualified name. BindsModule contributes the
 * view model to a map of ViewModel bindings keyed by that name, and KeyModule contributes the same
 * name to a set of strings.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppLinkAndContactViewModel_HiltModules {
  private AppLinkAndContactViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cyrivan.ff111.presentation.viewmodel.AppLinkAndContactViewModel")
    public abstract ViewModel binds(AppLinkAndContactViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the StringKey on binds exactly, because the set entry and the map key
      // identify the same view model.
      return "com.cyrivan.ff111.presentation.viewmodel.AppLinkAndContactViewModel";
    }
  }
}
