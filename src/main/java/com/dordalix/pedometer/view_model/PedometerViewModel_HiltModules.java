/*
 * Registers PedometerViewModel with Hilt's view-model multibindings: BindsModule maps the class
 * key to the concrete instance typed as ViewModel, and KeyModule puts the same key into a map of
 * booleans.
 */
package com.dordalix.pedometer.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PedometerViewModel_HiltModules {
  private PedometerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PedometerViewModel.class)
    public abstract ViewModel binds(PedometerViewModel pedometerViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PedometerViewModel.class)
    public static boolean provide() {
      // The value is constant, so this map only records which class keys were contributed.
      return true;
    }
  }
}
