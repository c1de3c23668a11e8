/*
 * Registers four root-scope definitions on the Koin module it is applied to: three interactors as
 * singletons and MeterStatisticsViewModel as a factory, each built by its matching factory lambda.
 * Each definition follows the same order: build the BeanDefinition, wrap it in an instance
 * factory, then index it under its primary type. Singletons are also queued for eager creation
 * when the module is created at start. The Suppress annotation lets this code reach Koin members
 * that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsavo.client

import com.valsavo.client.modules.iot.statistic.local.MeterStatisticInteractor
import com.valsavo.client.modules.iot.statistic.local.WaterMetersInteractor
import com.valsavo.client.modules.iot.statistic.period.DatePeriodInteractor
import com.valsavo.client.modules.main_screens.statistics.new_statistics.MeterStatisticsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

// Expanded form of Koin's single/factory declarations; relies on Koin's published internal API.
internal object StatisticsModule : Function1<Module, Unit> {
  public override fun invoke(module: Module) {
    // The arguments are root scope, primary type, no qualifier, creating lambda, kind and no
    // secondary types, so the instance resolves only by its exact class.
    var waterMetersDefinition = BeanDefinition<WaterMetersInteractor>(ScopeRegistry.rootScopeQualifier,
        WaterMetersInteractor::class,
        null,
        WaterMetersInteractorFactory,
        Kind.Singleton,
        listOf())
    // SingleInstanceFactory keeps the first instance it creates and returns that same instance on
    // later requests.
    var waterMetersFactory = SingleInstanceFactory<WaterMetersInteractor>(waterMetersDefinition)
    module.indexPrimaryType(waterMetersFactory)
    // Only singletons are queued for eager creation; the view model factory below skips this step.
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(waterMetersFactory)
    }
    KoinDefinition<WaterMetersInteractor>(module,
        waterMetersFactory)
    var datePeriodDefinition = BeanDefinition<DatePeriodInteractor>(ScopeRegistry.rootScopeQualifier,
        DatePeriodInteractor::class,
        null,
        DatePeriodInteractorFactory,
        Kind.Singleton,
        listOf())
    var datePeriodFactory = SingleInstanceFactory<DatePeriodInteractor>(datePeriodDefinition)
    module.indexPrimaryType(datePeriodFactory)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(datePeriodFactory)
    }
    KoinDefinition<DatePeriodInteractor>(module,
        datePeriodFactory)
    var meterStatisticDefinition = BeanDefinition<MeterStatisticInteractor>(ScopeRegistry.rootScopeQualifier,
        MeterStatisticInteractor::class,
        null,
        MeterStatisticInteractorFactory,
        Kind.Singleton,
        listOf())
    var meterStatisticFactory = SingleInstanceFactory<MeterStatisticInteractor>(meterStatisticDefinition)
    module.indexPrimaryType(meterStatisticFactory)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(meterStatisticFactory)
    }
    KoinDefinition<MeterStatisticInteractor>(module,
        meterStatisticFactory)
    var viewModelDefinition = BeanDefinition<MeterStatisticsViewModel>(ScopeRegistry.rootScopeQualifier,
        MeterStatisticsViewModel::class,
        null,
        MeterStatisticsViewModelFactory,
        Kind.Factory,
        listOf())
    // FactoryInstanceFactory creates a new view model on each request and caches none.
    var viewModelFactory = FactoryInstanceFactory<MeterStatisticsViewModel>(viewModelDefinition)
    module.indexPrimaryType(viewModelFactory)
    KoinDefinition<MeterStatisticsViewModel>(module,
        viewModelFactory)
  }
}
