/*
 * Registers MainViewModel with the view model machinery in two halves. BindsModule puts the view
 * model into a string-keyed map of ViewModel bindings, and KeyModule adds the same string to a set
 * of keys.
 */
package com.cyrivan.ff111.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cyrivan.ff111.presentation.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must stay identical to the map key in BindsModule, because both name the same view
      // model.
      return "com.cyrivan.ff111.presentation.MainViewModel";
    }
  }
}
