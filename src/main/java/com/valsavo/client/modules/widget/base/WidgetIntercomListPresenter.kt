/*
 * Turns the intercom sections interactor's loading status and door list into a screen state and a
 * list for a widget configuration view. At construction it starts watching the status, triggers a
 * load with interactor.doors() and starts collecting the doors flow. Results wait in two state
 * flows until bind calls subscribeView, which then renders their latest values. The status watcher
 * and emitIntercoms both write states, and the latest write wins.
 */
package com.valsavo.client.modules.widget.base

import com.valsavo.client.Di
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRelaysRepository
import com.valsavo.client.repositories.devices.iot.intercom.IntercomSectionsInteractor
import com.valsavo.client.repositories.devices.iot.intercom.entity.IntercomModelsSection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject

class WidgetIntercomListPresenter : BasePresenter<WidgetConfigureView>() {
    private val interactor: IntercomSectionsInteractor by Di.inject()
    /**
     * Null until the first non-empty list arrives; the StateFlow keeps only the latest list and
     * ignores an emit equal to the current one.
     */
    private val intercoms: MutableStateFlow<List<IntercomModelsSection>?> = MutableStateFlow(null)
    /**
     * Null until the first status, and filterNotNull in subscribeView drops it, so the view is
     * untouched before then.
     */
    private val states: MutableStateFlow<WidgetConfigureView.IntercomListStates?> = MutableStateFlow(null)

    init {
        // Only EMPTY, ERROR, LOADING and CONTENT change the screen state; any other status keeps
        // the last one.
        interactor.stateRelay
                .onEach { status ->
                    when (status) {
                        IntercomSectionsInteractor.DoorsLoadingStatus.EMPTY -> {
                            states.emit(WidgetConfigureView.IntercomListStates.STATE_EMPTY)
                        }

                        IntercomSectionsInteractor.DoorsLoadingStatus.ERROR -> {
                            states.emit(WidgetConfigureView.IntercomListStates.STATE_ERROR)
                        }

                        IntercomSectionsInteractor.DoorsLoadingStatus.LOADING -> {
                            states.emit(WidgetConfigureView.IntercomListStates.STATE_LOADING)
                        }

                        IntercomSectionsInteractor.DoorsLoadingStatus.CONTENT -> {
                            states.emit(WidgetConfigureView.IntercomListStates.STATE_NORMAL)
                        }

                        else -> {
                            // skip all other statuses
                        }
                    }
                }
                .launchIn(presenterScope)
        presenterScope.launch {
            interactor.doors()
        }
        updateIntercoms()
    }

    private fun emitIntercoms(intercoms: List<IntercomModelsSection>?) {
        val list = intercoms?.toMutableList() ?: mutableListOf()
        // Status wins over the list, so EMPTY shows the placeholder whatever list is passed.
        // Example: a null list with status LOADING becomes an empty list and sets STATE_LOADING;
        // two sections with status CONTENT go to intercoms.
        if (interactor.stateRelay.value == IntercomSectionsInteractor.DoorsLoadingStatus.EMPTY) {
            states.tryEmit(WidgetConfigureView.IntercomListStates.STATE_EMPTY)
        } else if (list.isEmpty()) {
            states.tryEmit(WidgetConfigureView.IntercomListStates.STATE_LOADING)
        } else {
            // tryEmit on a MutableStateFlow does not suspend and always sets the value.
            this.intercoms.tryEmit(list)
        }
    }

    private fun subscribeView() {
        // Each state first clears all three indicators, then turns on at most one.
        states.filterNotNull()
                .onEach { state ->
                    view?.showLoading(false)
                    view?.showError(false)
                    view?.showPlaceholder(false)
                    when (state) {
                        WidgetConfigureView.IntercomListStates.STATE_LOADING -> {
                            view?.showLoading(true)
                        }

                        WidgetConfigureView.IntercomListStates.STATE_ERROR -> {
                            view?.showError(true)
                        }

                        WidgetConfigureView.IntercomListStates.STATE_NORMAL -> {
                            view?.showError(false)
                            view?.showLoading(false)
                        }

                        WidgetConfigureView.IntercomListStates.STATE_EMPTY -> {
                            view?.showPlaceholder(true)
                        }

                        else -> {
                            // skip
                        }
                    }
                }
                .flowOn(Dispatchers.Main)
                .launchIn(presenterScope)
        intercoms.filterNotNull()
                .onEach { list ->
                    view?.updateList(list)
                    // Showing a list also marks the screen normal, hiding a spinner left by
                    // emitIntercoms.
                    states.emit(WidgetConfigureView.IntercomListStates.STATE_NORMAL)
                }
                .flowOn(Dispatchers.Main)
                .launchIn(presenterScope)
    }

    fun onSectionExpandedChanged(sectionName: String, isExpanded: Boolean) = presenterScope.launch {
        IntercomRelaysRepository.changeSectionExpanded(sectionName, isExpanded)
    }

    /**
     * Each call starts another collection of the doors flow in presenterScope.
     */
    fun updateIntercoms() {
        interactor.doors
                .onEach { list ->
                    emitIntercoms(list)
                }
                .launchIn(presenterScope)

    }

    override fun bind(view: WidgetConfigureView) {
        super.bind(view)
        // Rendering starts only once a view is attached.
        subscribeView()
    }
}
