/*
 * Defines a closed set of camera identifiers, each wrapping a natural id string and made
 * Parcelable by Parcelize.
 */
package com.valsavo.client.modules.devices.transition_device.data

import android.os.Parcelable
import com.valsavo.client.modules.devices.transition_device.domain.TransitionDeviceIdentifier
import kotlinx.parcelize.Parcelize

/**
 * Being sealed lets the factory's when over these subclasses stay exhaustive without an else
 * branch.
 */
sealed class TransitionDeviceIdentifierImpl : TransitionDeviceIdentifier {

    @Parcelize
    data class FenrofenCam(val naturalId: String) : TransitionDeviceIdentifierImpl(), Parcelable

    @Parcelize
    data class GaodzhiCam(val naturalId: String) : TransitionDeviceIdentifierImpl(), Parcelable

    @Parcelize
    data class YooseeCam(val naturalId: String) : TransitionDeviceIdentifierImpl(), Parcelable
}
