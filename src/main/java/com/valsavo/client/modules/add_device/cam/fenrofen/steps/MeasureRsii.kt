/*
 * Shows a 0..5 Wi-Fi signal level for a fenrofen camera setup screen as an icon, a label and a
 * visible or hidden description. On each start the screen polls the phone's RSSI every second
 * through scheduleRepeatedly. When camera info came in the arguments, it also collects the
 * camera's own strength flow. The first non-negative camera reading cancels the phone poll, so
 * from then on the camera value drives updateSignalIcon. onCreate parses the arguments that
 * newInstance builds and opens the camera connection, and onDestroyView cancels polling and
 * disconnects.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen.steps

import android.net.wifi.WifiManager
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.google.gson.Gson
import com.fenrofen.sdk.bean.CameraInfo
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentMeasureRsiiBinding
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManagerChannel
import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenWifiStrengthInteractor
import com.valsavo.client.strings.R as StringsR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

/**
 * A fragment that represents the measure rssi screen for the camera type fenrofen.
 */
class MeasureRsii : Fragment(R.layout.fragment_measure_rsii) {

    private val binding: FragmentMeasureRsiiBinding by viewBinding()

    /**
     * Created on first use, which is when onCreate parses the CameraInfo argument.
     */
    val gson: Gson by lazy { Gson() }
    private val wifiStrengthInteractor = FenrofenWifiStrengthInteractor()
    private var deviceTypeKey: String = ""
    private var brand: String? = null
    private var cameraInfo: CameraInfo? = null
    /**
     * Phone-side RSSI poll. It is cancelled when it restarts, on the first camera reading, and in
     * onDestroyView.
     */
    var job: Job? = null
    /**
     * Camera-strength collector. It is replaced on every onStart so that collectors do not pile up
     * in lifecycleScope.
     */
    private var strengthJob: Job? = null

    /**
     * This method is called to perform repetitive actions with the specified delay.
     *
     * @param delayTimeMillis The time delay between each repetition in milliseconds.
     * @param action The action to be performed repeatedly.
     */
    private suspend fun scheduleRepeatedly(
        delayTimeMillis: Long,
        action: suspend CoroutineScope.() -> Unit,
    ): Result<Unit> =
        coroutineScope {
            // The loop has no exit except cancellation, which delay throws. runCatching puts that
            // exception into the returned Result instead of rethrowing it.
            runCatching {
                if (!isActive) {
                    return@runCatching
                }

                // The first action runs only after one full delay, not at once.
                delay(delayTimeMillis)
                while (true) {
                    // Each action runs as a child coroutine, so a slow action does not push back
                    // the next tick. coroutineScope still waits for all children before it
                    // returns.
                    launch(block = action)
                    if (!isActive) {
                        break
                    }
                    delay(delayTimeMillis)
                }
            }
        }

    fun updateSignalIcon(signal: Int) {
        // Levels 0–2 show bad_network and hide the description, 3–4 show mid_network, and 5 shows
        // good_network. Any other value, such as a negative or 6, falls to the else branch.
        when (signal) {
            0,
            1,
            -> {
                binding.ivDeviceImg.load(R.drawable.wifi_0)
                binding.tvAction.setText(StringsR.string.bad_network)
                binding.description.isVisible = false
            }
            2 -> {
                binding.ivDeviceImg.load(R.drawable.wifi_1)
                binding.tvAction.setText(StringsR.string.bad_network)
                binding.description.isVisible = false
            }
            3 -> {
                binding.ivDeviceImg.load(R.drawable.wifi_2)
                binding.tvAction.setText(StringsR.string.mid_network)
                binding.description.isVisible = true
            }
            4 -> {
                binding.ivDeviceImg.load(R.drawable.wifi_3)
                binding.tvAction.setText(StringsR.string.mid_network)
                binding.description.isVisible = true
            }
            5 -> {
                binding.ivDeviceImg.load(R.drawable.wifi_4)
                binding.tvAction.setText(StringsR.string.good_network)
                binding.description.isVisible = true
            }
            else -> {
                binding.ivDeviceImg.load(R.drawable.wifi_0)
                binding.tvAction.setText(StringsR.string.bad_network)
                binding.description.isVisible = false
            }
        }
    }

    private fun startRsiiJob() {
        job?.cancel()
        job = lifecycleScope.launch {
            val wifiManager by Di.inject<WifiManager>()

            scheduleRepeatedly(delayTimeMillis = 1000) {
                withContext(Dispatchers.Main) {
                    // With 5 levels the result is 0..4, so this phone-side path never reaches
                    // level 5.
                    val signal = WifiManager.calculateSignalLevel(
                        /* rssi = */
                        wifiManager.connectionInfo.rssi,
                        /* numLevels = */
                        5,
                    )
                    updateSignalIcon(signal)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            deviceTypeKey = getString(DEVICETYPEKEY) ?: ""
            brand = getString(BRAND)
            // A missing or malformed JSON string becomes null. That skips the camera connection
            // below and the camera-strength collection in onStart.
            cameraInfo = runCatching {
                gson.fromJson(getString(CAMERAINFO) ?: "", CameraInfo::class.java)
            }.getOrNull()
        }

        cameraInfo?.let { cameraInfo ->
            lifecycleScope.launch {
                ConnectionManagerChannel.init(cameraInfo)
                // This runs in the same coroutine as init, so the event is posted only after init
                // returns.
                ConnectionManagerChannel.postEvent("FirstConnect") {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        job?.cancel()
        // The connection opened in onCreate is closed here.
        ConnectionManagerChannel.disconnect()
    }

    override fun onStart() {
        super.onStart()

        // The poll restarts on every onStart, even if a camera reading stopped it earlier.
        // startRsiiJob cancels any previous job first.
        startRsiiJob()

        cameraInfo?.let {
            val wifiStrengthFlow = wifiStrengthInteractor.getWifiStrength()
            strengthJob?.cancel()
            strengthJob = lifecycleScope.launch {
                // Collection stops when the lifecycle drops below STARTED and resumes on return.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    wifiStrengthFlow.collect { strength ->
                        if (strength >= 0) {
                            job?.cancel()

                            // The camera's own reading replaces the phone-side value here. It is a
                            // percentage, so each of the 0..5 levels of updateSignalIcon spans 20.
                            val level = 100 / 5
                            // Integer division truncates. For example, 75 / 20 = 3 gives
                            // mid_network, 100 gives 5 (good_network), and 19 gives 0. Readings of
                            // 120 or more give 6 or higher and reach the else branch.
                            val calculatedStrength = strength / level

                            updateSignalIcon(calculatedStrength)
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val DEVICETYPEKEY = "deviceTypeKey"
        const val BRAND = "brand"
        const val CAMERAINFO = "cameraInfo"

        /**
         * Stores the three values under the keys that onCreate reads. cameraInfo is expected to be
         * CameraInfo serialized as JSON.
         */
        @JvmStatic
        fun newInstance(deviceTypeKey: String, brand: String?, cameraInfo: String) =
            MeasureRsii().apply {
                arguments = Bundle().apply {
                    putString(DEVICETYPEKEY, deviceTypeKey)
                    putString(BRAND, brand)
                    putString(CAMERAINFO, cameraInfo)
                }
            }
    }
}
