package com.valsavo.client.modules.devices.wifi.timers.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.databinding.TimeItemBinding
import com.valsavo.client.modules.scenarios.ui.GridWeekAdapter
import com.valsavo.client.ui.CheckItem
import com.valsavo.client.utils.LazyProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty

class TimerConfigureFragment : Fragment() {

    private lateinit var itemTime: TimeItemBinding
    private lateinit var daysOfWeekAdapter: GridWeekAdapter
    private val actionViews = mutableMapOf<UIAction, CheckItem>()

    private suspend fun deleteTimerThenFinish() {
        getViewModel().deleteTimer()
        // Launched in lifecycleScope so the view update runs on the main thread and is dropped if
        // the fragment is already destroyed.
        lifecycleScope.launch { hideProgressAndFinish() }
    }

    private suspend fun saveTimerThenFinish() {
        getViewModel().saveTimer(
            itemTime.hoursPicker.value,
            itemTime.minutesPicker.value,
            daysOfWeekAdapter.checkedDays
        )
        lifecycleScope.launch { hideProgressAndFinish() }
    }

    private fun hideProgressAndFinish() {
        getBinding().loadingProgress.visibility = View.GONE
        activity?.finish()
    }

    private suspend fun repeatCollectActions(
        fragment: Fragment,
        state: Lifecycle.State,
        flow: Flow<UIAction>
    ) {
        // repeatOnLifecycle suspends until the fragment is destroyed, restarting collection with a
        // new ActionCollector each time the state is reached and cancelling it when the lifecycle
        // drops below.
        fragment.repeatOnLifecycle(state) {
            ActionCollector().let { flow.collect(it) }
        }
    }

    // Shows the check mark only on the item of the selected action.
    inner class ActionCollector : FlowCollector<UIAction> {
        override suspend fun emit(value: UIAction) {
            // Every mapped item is updated, so the previous check mark is cleared.
            actionViews.forEach { action ->
                action.value.setCheckedIconVisibility(action.key == value)
            }
            validateSaveButton()
        }
    }

    private inner class SelectActionItem(private val actionItem: UIAction) {

        fun selectIfAvailable(item: CheckItem) {
            // Unavailable actions are ignored. The check mark changes only when the view model
            // emits the selection.
            if (actionItem.isAvailable) {
                getViewModel().selectAction(actionItem)
            }
        }
    }

    class ArgLazyProvider(private val key: String?, private val defaultValue: Any?) :
        LazyProvider {
        override fun provideDelegate(thisRef: Fragment, prop: KProperty<*>): Lazy<Any?> {
            return lazy {
                // The key defaults to the property name. A missing or non-Boolean argument falls
                // back to defaultValue, and if both are null the first read throws.
                val value = thisRef.arguments?.get(key ?: prop.name) as? Boolean ?: defaultValue
                value ?: throw IllegalStateException("Value ${prop.name} null")
            }
        }
    }

    class ArgLazyProviderTen(private val key: String?, private val defaultValue: Any?) :
        LazyProvider {
        override fun provideDelegate(thisRef: Fragment, prop: KProperty<*>): Lazy<Any?> {
            return lazy {
                val value = thisRef.arguments?.get(key ?: prop.name) as? Boolean ?: defaultValue
                value ?: throw IllegalStateException("Value ${prop.name} null")
            }
        }
    }
}
