/*
 * Holds string keys, integer tab indices 0 to 4 and an edit-mode enum used by the entity edit
 * screens.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

object EntitiesEditConstKeys {
    const val EDIT_TYPE_KEY = "EDIT_TYPE_KEY"
    const val ENTITIES_TYPE_KEY = "ENTITIES_TYPE_KEY"

    const val DEVICES_TAB = 0
    const val CAMERAS_TAB = 1
    const val DOORS_TAB = 2
    const val GROUPS_TAB = 3
    const val SCENARIOS_TAB = 4

    enum class EditType {
        HIDE, FAVORITES, GROUPS
    }
}
