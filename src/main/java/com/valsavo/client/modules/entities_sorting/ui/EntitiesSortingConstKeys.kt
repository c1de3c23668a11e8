/*
 * Holds constant values for entities sorting: grid span counts, string keys, a timing value and
 * tab indices.
 */
package com.valsavo.client.modules.entities_sorting.ui

object EntitiesSortingConstKeys {
    const val SPAN_COUNT_FOR_MOBILE = 2
    const val SPAN_COUNT_FOR_TABLET = 4
    const val IS_TABLET_KEY = "entities_sorting_is_tablet_key"
    const val SPAN_COUNT_KEY = "entities_sorting_span_count_key"
    const val MILLISECONDS_PER_INCH = 30f
    const val TAB_KEY = "entities_sorting_tab_key"
    const val NUM_PAGES = 4

    /**
     * Tab indices run 0 to 3, so NUM_PAGES must stay equal to the number of tabs.
     */
    const val FAVORITES_TAB = 0
    const val DEVICES_TAB = 1
    const val CAMERAS_TAB = 2
    const val DOORS_TAB = 3
}
