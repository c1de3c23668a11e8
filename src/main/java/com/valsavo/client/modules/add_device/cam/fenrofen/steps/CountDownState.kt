/*
 * Runs a sixty-second countdown screen while a camera is being added. The screen shows a progress
 * view with the seconds left, a list of connection steps, and a title chosen from the device type.
 * The host passes the device type, brand and an initial step index as arguments, which newInstance
 * builds and onCreate reads. onStart launches a ticker that counts down and, after time runs out,
 * asks the activity for a retry state; onStop cancels it. Step progress lives in a state flow of
 * three flags; doneConnectingState advances it, and the view collects it while started and marks
 * the furthest finished step.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen.steps

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.FragmentCountDownBinding
import com.valsavo.client.modules.add_device.add_new_device.main.AddDeviceParamsInteractor
import com.valsavo.client.modules.add_device.cam.fenrofen.interfaces.ISetRetryState
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class CountDownState : Fragment(com.valsavo.client.R.layout.fragment_count_down) {

    private val binding by viewBinding(FragmentCountDownBinding::class.java, CreateMethod.BIND)
    private val paramsInteractor = AddDeviceParamsInteractor()

    private var deviceType = ""
    private var brand: String? = null
    private var state = 0
    private var countdownJob: Job? = null
    /**
     * Flags for steps 0, 1 and 2 being done. The fragment holds them rather than the view, so a
     * recreated view re-collects the current value.
     */
    private val connectingStateFlow = MutableStateFlow(Triple(false, false, false))

    companion object {
        const val STATE = "state"
        const val BRAND = "brand"
        const val DEVICETYPEKEY = "deviceTypeKey"

        @JvmStatic
        fun newInstance(deviceTypeKey: String, brand: String?, stateCountDown: Int): CountDownState {
            val countDown = CountDownState()
            val bundle = Bundle()
            bundle.putString(DEVICETYPEKEY, deviceTypeKey)
            bundle.putString(BRAND, brand)
            bundle.putInt(STATE, stateCountDown)
            countDown.arguments = bundle
            return countDown
        }
    }

    /**
     * Duration in seconds, used both for the first display and for the tick limit in
     * startCountdown.
     */
    fun getCountdownDuration(): Long {
        return 60L
    }

    /**
     * Cancels any earlier job first so only one ticker drives the display each time onStart runs.
     * time counts handled ticks, and map reads it before onEach increments it. So the first tick
     * shows 60 and the sixty-first shows 0. On the next tick time is 61, which exceeds 60, so
     * retry is requested and the job is cancelled.
     */
    private fun startCountdown() {
        countdownJob?.cancel()
        // Shows the full duration at once instead of waiting for the first tick.
        ValsavoApplication.mainHandler.post { showTimeLeft(getCountdownDuration()) }
        var time = 0
        countdownJob = tickerFlow(1.toDuration(DurationUnit.SECONDS))
            .flowOn(dispatcherIO)
            .map {
                // Once the countdown has run out, let the activity offer a retry and stop ticking
                if (time > getCountdownDuration()) {
                    if (isAdded && isVisible) {
                        (activity as? ISetRetryState)?.setRetryState()
                    }
                    // The remaining time for this tick would be -1, which onEach does not display.
                    runCatching { countdownJob?.cancel() }
                }
                time
            }
            .onEach {
                // Remaining seconds for this tick, e.g. tick value 15 gives 60 - 15 = 45.
                val i = getCountdownDuration() - it
                if (i >= 0) showTimeLeft(i)
                time++
            }.catch { Timber.e(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)
    }


    /**
     * The collector passes -1 here when no flag is set.
     */
    private fun showConnectingState(step: Int) {
        binding.stateProgressList.setDone(step)
    }

    private fun showProgressAndTime(show: Boolean) {
        binding.stateProgress.isVisible = show
        if (show) {
            binding.stateProgress.startProgressAnimation()
        } else {
            binding.stateProgress.stopProgressAnimation()
        }
    }

    /**
     * statesArrayRes is used only when showing; hiding sets the list to gone, so it takes no
     * layout space.
     */
    private fun showStateList(show: Boolean, statesArrayRes: Int?) {
        if (show) {
            binding.stateProgressList.isVisible = true
            binding.stateProgressList.setTextArray(statesArrayRes)
        } else {
            binding.stateProgressList.isGone = true
        }
    }

    private fun showTimeLeft(timeLeft: Long) {
        binding.stateProgress.setTimeLeft(timeLeft)
    }

    /**
     * Marks steps cumulatively: index 1 also sets step 0, and index 2 sets all three, while index
     * 0 keeps any later flags already set. Any other index, e.g. -1 or 3, re-emits the current
     * flags unchanged.
     */
    fun doneConnectingState(index: Int) {
        val (res1, res2, res3) = runCatching { connectingStateFlow.value }.getOrNull() ?: return
        connectingStateFlow.tryEmit(
            when (index) {
                0 -> Triple(true, res2, res3)
                1 -> Triple(true, true, res3)
                2 -> Triple(true, true, true)
                else -> Triple(res1, res2, res3)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing device type becomes an empty string, and a missing state reads as 0, which
        // marks step 0 done once the view is created.
        this.arguments?.apply {
            deviceType = this.getString(DEVICETYPEKEY) ?: ""
            brand = this.getString(BRAND)
            state = this.getInt(STATE)
        }
    }

    override fun onStart() {
        super.onStart()
        startCountdown()
    }

    /**
     * Stops ticking while not visible; onStart later restarts from the full duration, not from
     * where it stopped.
     */
    override fun onStop() {
        super.onStop()
        countdownJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showProgressAndTime(true)
        showStateList(true, com.valsavo.client.strings.R.array.cam_adding_states)
        showActionTitleAndDescription(
            paramsInteractor.getProgressTitleRes(deviceType),
            com.valsavo.client.strings.R.string.empty_string
        )
        val stepFlow = connectingStateFlow
            .filterNotNull()
            .distinctUntilChanged()
            .flowOn(dispatcherIO)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, when the state flow replays
            // its current flags.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stepFlow.collect {
                    // Checks the highest step first, so only the furthest finished step reaches
                    // the list.
                    when {
                        it.third -> {
                            showConnectingState(2)
                        }

                        it.second -> {
                            showConnectingState(1)
                        }

                        it.first -> {
                            showConnectingState(0)
                        }

                        else -> showConnectingState(-1)
                    }
                }
            }
        }
        // Applies the step index from the arguments; the state flow keeps it, so the collector
        // shows it once it runs.
        doneConnectingState(this.state)
    }

    /**
     * Both arguments are string resource ids, set on the title and description views.
     */
    fun showActionTitleAndDescription(actionTitleRes: Int, descriptions: Int) {
        binding.tvAction.setText(actionTitleRes)
        binding.description.setText(descriptions)
    }
}
