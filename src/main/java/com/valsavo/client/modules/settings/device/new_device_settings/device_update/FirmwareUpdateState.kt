/*
 * A closed set of field-less singleton states, so a when over FirmwareUpdateState can be
 * exhaustive without an else branch.
 */
package com.valsavo.client.modules.settings.device.new_device_settings.device_update

sealed class FirmwareUpdateState {
    /**
     * As data objects, states carry no progress or error detail, and toString prints the plain
     * name.
     */
    data object UpdateSuccessEndState: FirmwareUpdateState()
    data object UpdateUnavailableState: FirmwareUpdateState()
    data object UpdateWaitingState: FirmwareUpdateState()
    data object UpdateAvailableWithFirmwareUploadState: FirmwareUpdateState()
    data object UpdateAvailableButAllHubsBusyState: FirmwareUpdateState()
    data object UpdateAvailableButOnlyInLocalNetworkState: FirmwareUpdateState()
    data object UpdatingError: FirmwareUpdateState()
    data object UpdatingState: FirmwareUpdateState()
    data object UpdateAvailableImmediatelyState: FirmwareUpdateState()
}
