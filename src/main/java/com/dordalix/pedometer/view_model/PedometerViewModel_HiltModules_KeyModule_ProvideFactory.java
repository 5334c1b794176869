/*
 * Wraps KeyModule.provide as a Dagger factory that returns true on every call; create hands out
 * one shared instance.
 */
package com.dordalix.pedometer.view_model;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PedometerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PedometerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PedometerViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM initializes this nested class on first use of INSTANCE, so the single factory is built
  // lazily and class initialization keeps a second one from being made.
  private static final class InstanceHolder {
    static final PedometerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PedometerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
