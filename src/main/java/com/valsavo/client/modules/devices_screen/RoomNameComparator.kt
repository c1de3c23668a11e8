/*
 * Orders room dashboard views by header text regardless of case, lowercasing in the default
 * locale, so "bedroom" sorts before "Kitchen".
 */
package com.valsavo.client.modules.devices_screen

import com.valsavo.client.modules.devices_screen.models.DashboardViews
import java.util.Locale

internal class RoomNameComparator : Comparator<DashboardViews.RoomDashboardView> {
    override fun compare(
        o1: DashboardViews.RoomDashboardView,
        o2: DashboardViews.RoomDashboardView
    ) = compareValues(
        o1.getHeaderText().lowercase(Locale.getDefault()),
        o2.getHeaderText().lowercase(Locale.getDefault())
    )
}
