/*
 * Builds PedometerViewModel instances for Dagger: get fetches a StepDao from the stored provider
 * and passes it to newInstance, which calls the constructor.
 */
package com.dordalix.pedometer.view_model;

import com.dordalix.pedometer.dao.StepDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PedometerViewModel_Factory implements Factory<PedometerViewModel> {
  private final Provider<StepDao> stepDaoProvider;

  private PedometerViewModel_Factory(Provider<StepDao> stepDaoProvider) {
    this.stepDaoProvider = stepDaoProvider;
  }

  @Override
  public PedometerViewModel get() {
    // A new view model is made on every call; only reuse of the StepDao depends on its provider's
    // scoping.
    return newInstance(stepDaoProvider.get());
  }

  public static PedometerViewModel_Factory create(Provider<StepDao> stepDaoProvider) {
    return new PedometerViewModel_Factory(stepDaoProvider);
  }

  public static PedometerViewModel newInstance(StepDao stepDao) {
    return new PedometerViewModel(stepDao);
  }
}
