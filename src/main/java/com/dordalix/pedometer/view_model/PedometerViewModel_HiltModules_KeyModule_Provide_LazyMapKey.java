/*
 * Like the BindsModule key holder, but for the KeyModule entry: stores the class name string and a
 * field typed to the view model.
 */
package com.dordalix.pedometer.view_model;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PedometerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static PedometerViewModel keepFieldType;

  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.dordalix.pedometer.view_model.PedometerViewModel";
}
