/*
 * Supplies the PedometerDatabase to Dagger: get resolves a Context from the stored provider and
 * passes it to the AppModule singleton's providePedometerDatabase. The static create and
 * providePedometerDatabase methods let a component build this factory once or call the provision
 * directly.
 */
package com.dordalix.pedometer.di;

import android.content.Context;

import com.dordalix.pedometer.database.PedometerDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidePedometerDatabaseFactory implements Factory<PedometerDatabase> {
  private final Provider<Context> contextProvider;

  private AppModule_ProvidePedometerDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PedometerDatabase get() {
    return providePedometerDatabase(contextProvider.get());
  }

  public static AppModule_ProvidePedometerDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvidePedometerDatabaseFactory(contextProvider);
  }

  public static PedometerDatabase providePedometerDatabase(Context context) {
    // If the module method returns null, this check throws instead of passing the null on to
    // whoever asked for the database.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePedometerDatabase(context));
  }
}
