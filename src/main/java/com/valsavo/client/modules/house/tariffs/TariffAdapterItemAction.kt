/*
 * Opens the time range picker at the fragment's current time for the adapter position captured at
 * construction.
 */
package com.valsavo.client.modules.house.tariffs

private class TariffAdapterItemAction(
    private val fragment: TariffElectricitySettingsFragment,
    private val position: Int
) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        fragment.showTimeRangePicker(fragment.currentHour, fragment.currentMinute, position)
    }
}
