/*
 * Runs, as a suspending block, the collection of melody setting states for the wireless chime
 * screen, restarted whenever the context fragment's lifecycle reaches the given state. Error and
 * loading states only refresh the melody cell layout. A success state refreshes it only when the
 * view model's current melody value is non-null, then checks the one of four melody options that
 * matches the index.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.wirelles_chime

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * contextFragment supplies the lifecycle that scopes collection, while fragment supplies the views
 * and view model the states are written to.
 */
internal class MelodyLaunchBlock(
    private val contextFragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<UiSettingState<*>>,
    private val fragment: WirelessChimeSettingsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        with(contextFragment) {
            // Suspends until the context fragment's lifecycle is destroyed, since
            // repeatOnLifecycle only returns then; dropping below minActiveState cancels
            // collection, and reaching it again restarts it.
            repeatOnLifecycle(minActiveState) {
                flow.collect {
                    // Makes the emitted state the receiver, so setupShowLayoutByState and
                    // valueState below refer to it.
                    with(it) {
                        when (it) {
                            is UiSettingState.Error -> setupShowLayoutByState(fragment.melodyCell)
                            is UiSettingState.Loading -> setupShowLayoutByState(fragment.melodyCell)
                            is UiSettingState.Success<*> -> {
                                // Reads the view model's current melody value rather than the
                                // emitted state, so the layout is refreshed only once that value
                                // holds a non-null state.
                                if (
                                    fragment
                                        .viewModel
                                        .wirelessChimeMelody
                                        .value
                                        .valueState != null
                                ) {
                                    setupShowLayoutByState(fragment.melodyCell)
                                }

                                // Indexes 0 to 3 check melody1 to melody4, and every branch sets
                                // all four, so at most one stays checked; valueState 2 checks
                                // melody3 and clears the rest. A non-null value that is not an Int
                                // makes the cast throw.
                                when ((valueState as Int?)) {
                                    // A null index leaves all four options unchanged.
                                    null -> {}

                                    0 -> {
                                        fragment.melody1.setChecked(true)
                                        fragment.melody2.setChecked(false)
                                        fragment.melody3.setChecked(false)
                                        fragment.melody4.setChecked(false)
                                    }

                                    1 -> {
                                        fragment.melody1.setChecked(false)
                                        fragment.melody2.setChecked(true)
                                        fragment.melody3.setChecked(false)
                                        fragment.melody4.setChecked(false)
                                    }

                                    2 -> {
                                        fragment.melody1.setChecked(false)
                                        fragment.melody2.setChecked(false)
                                        fragment.melody3.setChecked(true)
                                        fragment.melody4.setChecked(false)
                                    }

                                    3 -> {
                                        fragment.melody1.setChecked(false)
                                        fragment.melody2.setChecked(false)
                                        fragment.melody3.setChecked(false)
                                        fragment.melody4.setChecked(true)
                                    }

                                    // Unknown melody index: nothing is selected
                                    else -> {
                                        fragment.melody1.setChecked(false)
                                        fragment.melody2.setChecked(false)
                                        fragment.melody3.setChecked(false)
                                        fragment.melody4.setChecked(false)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
