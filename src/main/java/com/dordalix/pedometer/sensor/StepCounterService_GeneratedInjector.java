/*
 * Declares the hook a component implements to inject StepCounterService fields.
 */
package com.dordalix.pedometer.sensor;

public interface StepCounterService_GeneratedInjector {
  void injectStepCounterService(StepCounterService stepCounterService);
}
