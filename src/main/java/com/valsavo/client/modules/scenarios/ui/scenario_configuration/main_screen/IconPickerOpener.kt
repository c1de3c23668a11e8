/*
 * Opens the icon picker dialog for the configure screen and passes it two handlers that both apply
 * the chosen icon.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import android.view.View
import com.valsavo.client.ui.view.dialogs.icon_picker.IconPickerDialog

class IconPickerOpener(val fragment: ScenarioConfigureFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // The dialog is shown on the child fragment manager under the tag IconPickerDialog.
        IconPickerDialog.newInstance(IconPickedHandler(fragment), IconPickedCallback(fragment)).show(
            fragment.childFragmentManager, "IconPickerDialog"
        )
    }
}
