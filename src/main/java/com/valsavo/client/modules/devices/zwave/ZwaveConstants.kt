/*
 * Maps a Z-Wave model name to an add/delete device image, a pulsing bias pair, a default name and
 * add-process instructions by substring matching. Each function tests the model constants in a
 * fixed order and the first match wins, so a name containing two of them gets the earlier one's
 * result. Unknown names fall to a generic default, except in getPulsingBias, where blank names
 * give null.
 */
package com.valsavo.client.modules.devices.zwave

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.strings.R
import com.valsavo.client.utils.isTablet

object ZwaveConstants {

    /**
     * The three TZ6xG models are told apart only in getDefaultName; elsewhere they take the
     * default branch.
     */
    const val TZ67G = "TZ67G"
    const val TZ68G = "TZ68G"
    const val TZ69G = "TZ69G"

    const val TZ78 = "TZ78"

    const val PST02 = "PST02"

    const val PAN03 = "PAN03"
    const val PAN06 = "PAN06"
    const val PAN08 = "PAN08"
    const val RC_3601 = "RC-3601"

    /**
     * One carries a single string resource and Two carries a pair, letting callers branch on how
     * many texts to show.
     */
    sealed class ZWaveAddDescription {
        data class One(@StringRes val first: Int) : ZWaveAddDescription()
        data class Two(@StringRes val first: Int, @StringRes val second: Int) : ZWaveAddDescription()
    }

    @DrawableRes
    fun getImageRes(modelName: String): Int {
        // E.g. "PAN06" returns the pan06 image, while any name with none of these substrings,
        // blank included, returns the shared TZ67G/TZ68G/TZ69G image.
        return if (modelName.contains(PST02)) com.valsavo.client.R.drawable.add_del_device_3in1 else
            if (modelName.contains(PAN03)) com.valsavo.client.R.drawable.add_del_device_pan03 else
                if (modelName.contains(PAN06)) com.valsavo.client.R.drawable.add_del_device_pan06 else
                    if (modelName.contains(PAN08)) com.valsavo.client.R.drawable.add_del_device_pan08 else
                        if (modelName.contains(RC_3601)) com.valsavo.client.R.drawable.add_del_device_rc_3601 else
                            if (modelName.contains(TZ78)) com.valsavo.client.R.drawable.add_del_device_tz78 else
                                com.valsavo.client.R.drawable.add_del_device_tz68g_tz67g_tz69g
    }

    // Pair of bias values per model, different for tablets; null for PST02 and blank model names.
    fun getPulsingBias(modelName: String): Pair<Float, Float>? {
        // Tablet status is checked on each call through the application context, so the pair
        // depends on the running device.
        return if (ValsavoApplication.context.isTablet()) {
            when {
                modelName.contains(PST02) -> null
                modelName.contains(PAN03) -> 0.410f to 0.220f
                modelName.contains(PAN06) -> 0.400f to 0.360f
                modelName.contains(PAN08) -> 0.400f to 0.360f
                modelName.contains(RC_3601) -> 0.454f to 0.160f
                modelName.contains(TZ78) -> 0.390f to 0.57f
                // A blank name cannot contain any of the non-empty constants above, so it reaches
                // this branch and gets null rather than the default pair.
                modelName.isBlank() -> null
                else -> 0.5f to 0.84f
            }
        } else {
            when {
                modelName.contains(PST02) -> null
                modelName.contains(PAN03) -> 0.330f to 0.260f
                modelName.contains(PAN06) -> 0.300f to 0.380f
                // PAN06 and PAN08 share one pair, as they do on tablets.
                modelName.contains(PAN08) -> 0.300f to 0.380f
                modelName.contains(RC_3601) -> 0.412f to 0.212f
                modelName.contains(TZ78) -> 0.285f to 0.554f
                modelName.isBlank() -> null
                else -> 0.5f to 0.78f
            }
        }
    }

    @StringRes
    fun getDefaultName(modelName: String): Int {
        // Unlike getImageRes, each TZ6xG model gets its own name; e.g. "TZ69G" gives the measure
        // socket string.
        return when {
            modelName.contains(PST02) -> R.string.add_device_device_sensor_3in1
            modelName.contains(PAN03) -> R.string.add_device_device_zwave_relay
            modelName.contains(PAN06) -> R.string.add_device_device_zwave_relay_2
            modelName.contains(PAN08) -> R.string.add_device_device_zwave_relay_gate
            modelName.contains(RC_3601) -> R.string.temperature_humidity_sensor
            modelName.contains(TZ78) -> R.string.add_device_device_zwave_relay_1
            modelName.contains(TZ67G) -> R.string.add_device_device_zwave_dimmer_socket
            modelName.contains(TZ68G) -> R.string.add_device_device_zwave_socket
            modelName.contains(TZ69G) -> R.string.add_device_device_zwave_measure_socket
            else -> R.string.add_device_device_zwave
        }
    }

    fun getDescriptionAddProcess(modelName: String): ZWaveAddDescription {
        return when {
            modelName.contains(RC_3601) -> ZWaveAddDescription.Two(
                R.string.prepare_device_sensor_clip_connection_description_,
                R.string.prepare_device_sensor_clip_connection_description__1e5609f26b3c8ba7ba98a95f608f3db0
            )

            // PST02 and every other unmatched name get the same single description; only RC_3601
            // gets two.
            modelName.contains(PST02) -> ZWaveAddDescription.One(R.string.prepare_zwave_device_sensor_clip_connection_description)
            else -> ZWaveAddDescription.One(R.string.prepare_zwave_device_sensor_clip_connection_description)
        }
    }
}
