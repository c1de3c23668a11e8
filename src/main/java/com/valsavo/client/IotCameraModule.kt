/*
 * Declares the Koin bindings for IoT camera features. The refresh, door-opening and settings
 * interactors are singletons, and each one's constructor arguments are resolved from the
 * container. The watch view model is a factory.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.new_control.b2b.controls.interactor.camera.IOTCameraOpeningDoorInteractor
import com.valsavo.client.modules.iot.cameras.RtspUrlRefreshInteractor
import com.valsavo.client.modules.iot.cameras.iotcamerawatch.IOTCameraWatchViewModel
import com.valsavo.client.modules.iot.cameras.settings.IOTCameraFavoriteInteractor
import com.valsavo.client.modules.iot.cameras.settings.IOTCameraHideInteractor
import com.valsavo.client.modules.iot.cameras.settings.IOTCameraNameInteractor
import com.valsavo.client.modules.iot.cameras.settings.IOTCameraNotificationInteractor

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal val iotCamera = module {
    // This is the cameras-package RtspUrlRefreshInteractor, a different type from the intercoms
    // one, so each gets its own key.
    singleOf(::RtspUrlRefreshInteractor)
    singleOf(::IOTCameraOpeningDoorInteractor) // Controls
    singleOf(::IOTCameraNameInteractor) // Settings
    singleOf(::IOTCameraHideInteractor) // Settings
    singleOf(::IOTCameraFavoriteInteractor) // Settings
    singleOf(::IOTCameraNotificationInteractor) // Settings

    /**
     * Watch
     */
    factoryOf(::IOTCameraWatchViewModel)
}
