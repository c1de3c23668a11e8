/*
 * Opens the start time picker at the fragment's current hour and minute, ignoring the view.
 */
package com.valsavo.client.modules.house.tariffs

private class StartTimePickerAction(
    private val fragment: TariffElectricitySettingsFragment
) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        fragment.showStartTimePicker(fragment.currentHour, fragment.currentMinute)
    }
}
