package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.base.devices.base.views.DeviceView

/**
 * This does the same steps as IconPickedHandler, so both dialog callbacks keep the icon view and
 * view model matching.
 */
class IconPickedCallback(val fragment: ScenarioConfigureFragment) : (DeviceView) -> Unit
{
    private fun applyIcon(it: DeviceView) {
        val imageView = fragment.scenarioIconIv
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context)
            .data(it.resActive)
            .target(imageView)
            .build())
        fragment.viewModel.updateScenarioIcon(it.resActive, it.strPresent)
    }

    override fun invoke(it: DeviceView) {
        applyIcon(it)
    }
}
