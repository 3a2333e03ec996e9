/*
 * Registers AuthViewModel under its fully qualified name. BindsModule puts the view model into a
 * string-keyed map of ViewModel bindings, and KeyModule adds the same string to a set of keys.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cyrivan.ff111.presentation.viewmodel.AuthViewModel")
    public abstract ViewModel binds(AuthViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must equal the StringKey on binds character for character, because both refer
      // to the same entry.
      return "com.cyrivan.ff111.presentation.viewmodel.AuthViewModel";
    }
  }
}
