/*
 * Holds the fully qualified class name used as BindsModule's lazy class key, plus a field typed to
 * the view model class.
 */
package com.dordalix.pedometer.view_model;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PedometerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static PedometerViewModel keepFieldType;

  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.dordalix.pedometer.view_model.PedometerViewModel";
}
