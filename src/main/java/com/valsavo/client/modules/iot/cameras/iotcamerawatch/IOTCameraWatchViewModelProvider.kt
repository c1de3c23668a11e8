/*
 * Obtains the IOTCameraWatchViewModel through Koin, keyed to the activity's ViewModelStore so the
 * store's existing instance is returned on later calls instead of a new one being built.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class IOTCameraWatchViewModelProvider(
  private val activity: ComponentActivity,
  private val qualifier: Qualifier? = null,
  private val extrasProducer: (() -> CreationExtras?)? = null,
  private val parameters: ParametersDefinition? = null
) : () -> IOTCameraWatchViewModel {

  override operator fun invoke(): IOTCameraWatchViewModel {
    return resolveViewModel(
      IOTCameraWatchViewModel::class,
      viewModelStore = activity.viewModelStore,
      extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
      qualifier = qualifier,
      scope = activity.getKoinScope(),
      parameters = parameters
    )
  }
}
