/*
 * Declares Koin singletons for intercom features: RTSP URL refresh, door opening and the settings
 * interactors. Each is created once, with its constructor arguments resolved by type, and shared
 * by every consumer.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.new_control.b2b.controls.interactor.intercom.IntercomOpeningDoorInteractor
import com.valsavo.client.modules.iot.intercoms.RtspUrlRefreshInteractor
import com.valsavo.client.modules.iot.intercoms.settings.IntercomFavoriteInteractor
import com.valsavo.client.modules.iot.intercoms.settings.IntercomHideInteractor
import com.valsavo.client.modules.iot.intercoms.settings.IntercomNameInteractor
import com.valsavo.client.modules.iot.intercoms.settings.IntercomNotificationInteractor

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal val iotIntercom: Module = module {
    // This is the intercoms-package RtspUrlRefreshInteractor, a separate type from the camera one,
    // so their keys don't overlap.
    singleOf(::RtspUrlRefreshInteractor)
    singleOf(::IntercomOpeningDoorInteractor) // Controls
    singleOf(::IntercomNameInteractor) // Settings
    singleOf(::IntercomHideInteractor) // Settings
    singleOf(::IntercomFavoriteInteractor) // Settings
    singleOf(::IntercomNotificationInteractor) // Settings
}
