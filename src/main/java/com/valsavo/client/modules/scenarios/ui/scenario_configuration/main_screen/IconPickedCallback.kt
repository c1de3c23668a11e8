/*
 * Applies an icon picked as a DeviceView by loading its active resource into the screen's icon
 * view and reporting it to the view model.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.base.devices.base.views.DeviceView

class IconPickedCallback(val fragment: ScenarioConfigureFragment) : (DeviceView) -> Unit
{
    private fun applyIcon(icon: DeviceView) {
        val imageView = fragment.scenarioIconIv
        // Coil's enqueue loads asynchronously, so the image may appear after the view model update
        // below has already run.
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context)
            .data(icon.resActive)
            .target(imageView)
            .build())
        fragment.viewModel.updateScenarioIcon(icon.resActive, icon.strPresent)
    }

    override fun invoke(icon: DeviceView) {
        applyIcon(icon)
    }
}
