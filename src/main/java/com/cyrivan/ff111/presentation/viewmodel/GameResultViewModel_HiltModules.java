/*
 * Registers GameResultViewModel with Hilt: BindsModule adds the instance to a ViewModel map keyed
 * by the fully qualified class name, and KeyModule adds that identical name to a set of strings.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GameResultViewModel_HiltModules {
  private GameResultViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string must stay identical to the one returned by KeyModule.provide, since both
     * refer to this view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.cyrivan.ff111.presentation.viewmodel.GameResultViewModel")
    public abstract ViewModel binds(GameResultViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cyrivan.ff111.presentation.viewmodel.GameResultViewModel";
    }
  }
}
