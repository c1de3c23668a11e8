/*
 * Handles the popup callbacks for one additional sensor row and keeps the row on screen in step
 * with the view model. Each action first changes the row view, then passes the same sensor and
 * change to the fragment's viewModel.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import android.view.View
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.modules.cameras.AdditionalSensorsPopups
import com.valsavo.client.modules.cameras.settings.ui.security.state.AdditionalCameraSensor
import com.valsavo.client.ui.ComplexItem

class SensorPopUpActions(
                private val view: View,
                private val fragment: SecuritySettingsFragment,
                private val sensor: AdditionalCameraSensor
        ) : AdditionalSensorsPopups.SenserPopUpActionInterface {

                /**
                 * view must be a ComplexItem. Otherwise the cast throws before the view model is
                 * updated. The active icon resource becomes the left icon.
                 */
                override fun onChangeIcon(newIcon: DeviceView) {
                        (view as ComplexItem).setLeftIcon(newIcon.resActive)
                        fragment.viewModel.changeAdditionalSensorIcon(sensor, newIcon)
                }

                override fun onChangeName(newName: String) {
                        (view as ComplexItem).setMainText(newName)
                        fragment.viewModel.changeAdditionalSensorName(sensor, newName)
                }

                /**
                 * Takes the row out of the fragment's additionalSensorsSettings container before
                 * asking the view model to drop the sensor.
                 */
                override fun onRemoveSenser() {
                        fragment.additionalSensorsSettings.apply {
                                removeView(view)
                        }
                        fragment.viewModel.removeAdditionalSensor(sensor)
                }
        }
