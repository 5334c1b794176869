/*
 * Supplies app-wide dependencies: one Room database over the file pedometer.db, its DAO, the
 * sensor manager and a private preferences file. The service and the view model receive these by
 * injection, while tests call the functions directly.
 */
package com.dordalix.pedometer.di

import android.content.Context
import android.content.SharedPreferences
import android.hardware.SensorManager
import androidx.room.Room
import com.dordalix.pedometer.dao.StepDao
import com.dordalix.pedometer.database.PedometerDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * Scoped as a singleton, so injected users share one instance; direct calls from tests build
     * another instance over the same file.
     */
    @Provides
    @Singleton
    fun providePedometerDatabase(@ApplicationContext context: Context): PedometerDatabase =
        Room.databaseBuilder(context, PedometerDatabase::class.java, "pedometer.db").build()

    /**
     * Unscoped, but each DAO comes from the singleton database.
     */
    @Provides
    fun provideStepDao(database: PedometerDatabase): StepDao = database.stepDao()

    @Provides
    fun provideSensorManager(@ApplicationContext context: Context): SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * The service stores its day and baseline keys in this file.
     */
    @Provides
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("pedometer", Context.MODE_PRIVATE)
}
