/*
 * Fills three fields of an already created StepCounterService: injectMembers pulls one
 * SensorManager, one StepDao and one SharedPreferences from the stored providers and assigns each
 * through a static setter. The setters write the fields directly, so those fields must be
 * reachable from this package. The static helpers also let a component inject values without
 * building this object.
 */
package com.dordalix.pedometer.sensor;

import android.content.SharedPreferences;
import android.hardware.SensorManager;

import com.dordalix.pedometer.dao.StepDao;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StepCounterService_MembersInjector implements MembersInjector<StepCounterService> {
  private final Provider<SensorManager> sensorManagerProvider;

  private final Provider<StepDao> stepDaoProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private StepCounterService_MembersInjector(Provider<SensorManager> sensorManagerProvider,
      Provider<StepDao> stepDaoProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sensorManagerProvider = sensorManagerProvider;
    this.stepDaoProvider = stepDaoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  // Every call asks each provider again, so whether two services share an instance depends on how
  // those providers are scoped; the three assignments do not depend on each other's order.
  @Override
  public void injectMembers(StepCounterService instance) {
    injectSensorManager(instance, sensorManagerProvider.get());
    injectStepDao(instance, stepDaoProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static MembersInjector<StepCounterService> create(
      Provider<SensorManager> sensorManagerProvider, Provider<StepDao> stepDaoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new StepCounterService_MembersInjector(sensorManagerProvider, stepDaoProvider, sharedPreferencesProvider);
  }

  // A plain field assignment with no null check, so a null argument leaves the field null.
  public static void injectSensorManager(StepCounterService instance, SensorManager sensorManager) {
    instance.sensorManager = sensorManager;
  }

  public static void injectStepDao(StepCounterService instance, StepDao stepDao) {
    instance.stepDao = stepDao;
  }

  public static void injectSharedPreferences(StepCounterService instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
