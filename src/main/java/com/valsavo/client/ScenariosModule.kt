/*
 * Declares the Koin module for the scenarios feature: use cases, an interactor and a local
 * repository as singletons, plus three view models. Some entries pass prebuilt definition objects,
 * others inline lambdas whose get() calls resolve constructor arguments from the same container.
 */
package com.valsavo.client

import com.valsavo.client.modules.scenarios.data.LocalConfigurableScenarioRepository
import com.valsavo.client.modules.scenarios.domain.CCScenarioInteractor
import com.valsavo.client.modules.scenarios.domain.ConfigurableScenarioChangesUseCase
import com.valsavo.client.modules.scenarios.domain.GetAllScenariosUseCase
import com.valsavo.client.modules.scenarios.domain.GetFavoriteEditScenariosListUseCase
import com.valsavo.client.modules.scenarios.domain.GetHiddenEditScenariosListUseCase
import com.valsavo.client.modules.scenarios.domain.GetScenarioUseCase
import com.valsavo.client.modules.scenarios.domain.LaunchManualScenarioUseCase
import com.valsavo.client.modules.scenarios.domain.LocalConfigurableScenarioUseCase
import com.valsavo.client.modules.scenarios.domain.SetScenarioFavoriteStateUseCase
import com.valsavo.client.modules.scenarios.domain.SetScenarioHideStateUseCase
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen.ScenarioConfigureViewModel
import com.valsavo.client.modules.scenarios.ui.scenario_details.ScenarioDetailsMainViewModel
import com.valsavo.client.modules.scenarios.ui.scenarios_list.ScenariosMainListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ScenariosModule = module {

    // single keeps one instance per Koin container, built on first request, so every consumer
    // shares it.
    single(definition = CCScenarioInteractorDefinition.INSTANCE)
    single(definition = GetAllScenariosUseCaseDefinition.INSTANCE)
    single(definition = GetScenarioUseCaseDefinition.INSTANCE)


    // get() runs when the use case is first created, not at module load, so its dependency may be
    // declared anywhere in the loaded modules.
    single { SetScenarioHideStateUseCase(get()) }
    single { SetScenarioFavoriteStateUseCase(get()) }

    single(definition = GetHiddenEditScenariosListUseCaseDefinition.INSTANCE)
    single(definition = GetFavoriteEditScenariosListUseCaseDefinition.INSTANCE)

    single { LaunchManualScenarioUseCase(get(),get()) }

    single { LocalConfigurableScenarioUseCase(get(),get()) }

    single(definition = ConfigurableScenarioChangesUseCaseDefinition.INSTANCE)
    // The repository takes no arguments; as a single, whatever it holds is shared by every use
    // case that injects it.
    single { LocalConfigurableScenarioRepository() }




    // viewModel ties each instance to an Android ViewModel owner, so a screen gets its own copy
    // that outlives configuration changes rather than a shared singleton.
    viewModel(definition = ScenariosMainListViewModelDefinition.INSTANCE)
    viewModel(definition = ScenarioDetailsMainViewModelDefinition.INSTANCE)
    viewModel(definition = ScenarioConfigureViewModelDefinition.INSTANCE)



}
