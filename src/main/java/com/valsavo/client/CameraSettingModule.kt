/*
 * Registers the camera settings classes with Koin in the single module value cameraSetting: the
 * settings interactors for the Fenrofen, INewCam and Yoosee camera classes, the settings view
 * models, and two push settings view models. Loading the module builds nothing. Every entry is a
 * factory, so each request for a type runs that type's constructor again and fills each
 * constructor argument from the container. Control therefore runs from a screen that asks for a
 * view model, through that view model's constructor parameters, down to whichever interactors and
 * other dependencies those parameters name. No instance is shared between two requests, so any
 * state an interactor keeps lasts only as long as the object that received it.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamBatteryStatusInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamCallInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamLedInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamPrivateModeInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamSpeakerVolumeInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamTimeZoneChangingInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamWifiChangeInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamWirelessChimeInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.about.INewCamAboutInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.about.INewCamFirmwareInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.about.INewCamRebootInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.main.INewCamFavoriteInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.main.INewCamHideInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.main.INewCamNameInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.main.INewCamRemoveInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.main.INewCamRoomInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamCloudStoreInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamRecordAlwaysInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamRecordControlCenterInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamRecordDisableInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamRecordMotionInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamRecordScheduleInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamSDCardInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamTimeRecordInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamAdditionalSensorsInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamAlarmInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamAlarmNotificationInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamAutoTrackInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamMotionPirSensorInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamNoiseSensorInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamTimeNotificationInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamComebackPositionInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamFormatCompressionInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamNightModeInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamOnvifInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamRTSPInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamVideoColorInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamVideoQualityInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamVideoRotationInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenLedInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenSleepModeInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenSpeakerVolumeInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenTimeZoneChangingInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenWifiChangeInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenWirelessChimeInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.about.FenrofenAboutInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.about.FenrofenFirmwareInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.about.FenrofenRebootInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.main.FenrofenFavoriteInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.main.FenrofenHideInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.main.FenrofenNameInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.main.FenrofenRemoveInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.main.FenrofenRoomInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenCloudStoreInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenPlayBackInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenRecordAlwaysInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenRecordControlCenterInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenRecordDisableInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenRecordMotionInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenRecordScheduleInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenSDCardInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenTimeRecordInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenAdditionalSensorsInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenAlarmInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenAlarmNotificationInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenAutoTrackInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenHumanTrackingInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenMotionPirSensorInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenNoiseSensorInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenTimeNotificationInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenComebackPositionInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenFormatCompressionInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenNightModeInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenOnvifInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenRTSPInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenVideoColorInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenVideoQualityInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenVideoRotationInteractor
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.onvif.FenrofenOnvifControlViewModel
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep.FenrofenPrivateModeSettingsViewModel
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep_timed.FenrofenSleepTimedSettingsViewModel
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail.VoiceMailSettingsViewModel
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.wirelles_chime.FenrofenWirelessChimeSettingsViewModel
import com.valsavo.client.modules.cameras.settings.ui.general.GeneralSettingsViewModel
import com.valsavo.client.modules.cameras.settings.ui.general.about.AboutCameraViewModel
import com.valsavo.client.modules.cameras.settings.ui.general.about.firmware.FirmwareUpdateViewModel
import com.valsavo.client.modules.cameras.settings.ui.main.MainSettingsViewModel
import com.valsavo.client.modules.cameras.settings.ui.record.RecordSettingsViewModel
import com.valsavo.client.modules.cameras.settings.ui.security.SecuritySettingsViewModel
import com.valsavo.client.modules.cameras.settings.ui.video.VideoSettingsViewModel
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeBatteryStatusInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeCallInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeLedInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseePrivateModeInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeSpeakerVolumeInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeTimeZoneChangingInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeWifiChangeInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeWirelessChimeInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.about.YooseeAboutInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.about.YooseeFirmwareInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.about.YooseeRebootInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.main.YooseeFavoriteInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.main.YooseeHideInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.main.YooseeNameInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.main.YooseeRemoveInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.main.YooseeRoomInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeCloudStoreInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordAlwaysInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordControlCenterInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordDisableInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordMotionInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordScheduleInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeSDCardInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeTimeRecordInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeAdditionalSensorsInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeAlarmInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeAlarmNotificationInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeAutoTrackInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeMotionPirSensorInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeNoiseSensorInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeTimeNotificationInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeComebackPositionInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeFormatCompressionInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeNightModeInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeOnvifInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeRTSPInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeVideoColorInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeVideoQualityInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeVideoRotationInteractor
import com.valsavo.client.modules.house.house_settings_flow.push_settings.device_push_setting.DevicePushSettingsViewModel
import com.valsavo.client.modules.house.house_settings_flow.push_settings.list_device.ListDevicePushSettingsViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * The module takes effect only when it is passed to Koin at startup, together with the modules
 * that define the constructor arguments these classes need. factoryOf with a constructor reference
 * resolves each argument by type only when that class is first requested. A missing definition for
 * any argument therefore fails at that request, as a resolution error, and not when the module
 * loads. No line here adds a bind or a qualifier, so a consumer that asks for an interface or
 * supertype finds nothing in this module.
 */
val cameraSetting = module {
    // Classes are bound by their concrete type with no qualifier, so each class can be defined
    // only once across the loaded modules. The order of lines has no effect on resolution and only
    // groups the vendors. This Fenrofen block is a sibling of the INewCam and Yoosee blocks, which
    // hold the same list of settings. A setting added for one vendor is usually added to each
    // block it applies to.
    factoryOf(::FenrofenNameInteractor)
    // The Fenrofen block opens with five interactors from the settings.main package, name through
    // remove. The INewCam and Yoosee blocks open with the same five in the same order.
    factoryOf(::FenrofenRoomInteractor)
    factoryOf(::FenrofenHideInteractor)
    factoryOf(::FenrofenFavoriteInteractor)
    factoryOf(::FenrofenRemoveInteractor)

    // Only Fenrofen uses FenrofenSleepModeInteractor in place of a PrivateMode interactor. Only Fenrofen
    // also defines HumanTracking and PlayBack, and it has no Call or BatteryStatus interactors. A
    // shared screen that asks for one of those types cannot resolve it from the Fenrofen block.
    factoryOf(::FenrofenLedInteractor)
    // Speaker volume, Wi-Fi change and time zone each have exactly one interactor per vendor. All
    // of them are registered by concrete class, so a screen shared by the vendors must name the
    // vendor class it wants, or get it through a binding defined in another module.
    factoryOf(::FenrofenSpeakerVolumeInteractor)
    factoryOf(::FenrofenSleepModeInteractor)
    factoryOf(::FenrofenWifiChangeInteractor)
    factoryOf(::FenrofenTimeZoneChangingInteractor)
    factoryOf(::FenrofenWirelessChimeInteractor)
    // The about, firmware and reboot interactors come from the general.about package for each
    // vendor. Because they are factories, each consumer gets its own instance, and a field one of
    // them sets is not visible to another consumer of the same type.
    factoryOf(::FenrofenAboutInteractor)
    factoryOf(::FenrofenFirmwareInteractor)
    factoryOf(::FenrofenRebootInteractor)
    // The security package interactors start here and run to the time notification line, with
    // HumanTracking placed among them.
    factoryOf(::FenrofenAdditionalSensorsInteractor)
    factoryOf(::FenrofenAlarmInteractor)
    factoryOf(::FenrofenAlarmNotificationInteractor)
    // Only Fenrofen has a human tracking interactor, and INewCam and Yoosee have no counterpart.
    factoryOf(::FenrofenHumanTrackingInteractor)
    factoryOf(::FenrofenMotionPirSensorInteractor)
    factoryOf(::FenrofenNoiseSensorInteractor)
    factoryOf(::FenrofenTimeNotificationInteractor)
    // Eight video package interactors follow, from night mode through format compression. The
    // INewCam and Yoosee blocks register the same eight classes in this order.
    factoryOf(::FenrofenNightModeInteractor)
    factoryOf(::FenrofenVideoQualityInteractor)
    factoryOf(::FenrofenVideoRotationInteractor)
    factoryOf(::FenrofenVideoColorInteractor)
    factoryOf(::FenrofenOnvifInteractor)
    factoryOf(::FenrofenRTSPInteractor)
    factoryOf(::FenrofenComebackPositionInteractor)
    factoryOf(::FenrofenFormatCompressionInteractor)
    // Only Fenrofen has a playback interactor, and INewCam and Yoosee have no counterpart.
    factoryOf(::FenrofenPlayBackInteractor)
    // The record package run goes from time record to SD card. Each vendor registers the same
    // eight record interactors, and Fenrofen adds PlayBack just before this run.
    factoryOf(::FenrofenTimeRecordInteractor)
    factoryOf(::FenrofenRecordAlwaysInteractor)
    factoryOf(::FenrofenRecordMotionInteractor)
    factoryOf(::FenrofenRecordScheduleInteractor)
    factoryOf(::FenrofenRecordDisableInteractor)
    factoryOf(::FenrofenRecordControlCenterInteractor)
    factoryOf(::FenrofenCloudStoreInteractor)
    factoryOf(::FenrofenAutoTrackInteractor)
    // This line closes Fenrofen's block at 39 interactors, the same count as each of the other two
    // blocks. The three types it has no definition for, PrivateMode, Call and BatteryStatus, are
    // offset by SleepMode, HumanTracking and PlayBack.
    factoryOf(::FenrofenSDCardInteractor)

    // The INewCam and Yoosee blocks list the same settings in the same line order. Comparing the
    // two blocks line by line shows at once whether a setting was added to only one of them.
    factoryOf(::INewCamNameInteractor)
    factoryOf(::INewCamRoomInteractor)
    factoryOf(::INewCamHideInteractor)
    factoryOf(::INewCamFavoriteInteractor)
    factoryOf(::INewCamRemoveInteractor)

    factoryOf(::INewCamLedInteractor)
    factoryOf(::INewCamSpeakerVolumeInteractor)
    factoryOf(::INewCamPrivateModeInteractor)
    factoryOf(::INewCamWifiChangeInteractor)
    factoryOf(::INewCamTimeZoneChangingInteractor)
    factoryOf(::INewCamAboutInteractor)
    factoryOf(::INewCamFirmwareInteractor)
    factoryOf(::INewCamRebootInteractor)
    factoryOf(::INewCamAdditionalSensorsInteractor)
    factoryOf(::INewCamAlarmInteractor)
    factoryOf(::INewCamAlarmNotificationInteractor)
    factoryOf(::INewCamMotionPirSensorInteractor)
    factoryOf(::INewCamNoiseSensorInteractor)
    factoryOf(::INewCamTimeNotificationInteractor)
    // Wireless chime comes from the general package. In this block and in Yoosee's it follows the
    // security lines, while in Fenrofen's block it sits with LED and the other general
    // interactors.
    factoryOf(::INewCamWirelessChimeInteractor)
    // Only INewCam and Yoosee define Call and BatteryStatus, and Fenrofen has neither.
    factoryOf(::INewCamCallInteractor)
    factoryOf(::INewCamBatteryStatusInteractor)
    factoryOf(::INewCamNightModeInteractor)
    factoryOf(::INewCamVideoQualityInteractor)
    factoryOf(::INewCamVideoRotationInteractor)
    factoryOf(::INewCamVideoColorInteractor)
    factoryOf(::INewCamOnvifInteractor)
    factoryOf(::INewCamRTSPInteractor)
    factoryOf(::INewCamComebackPositionInteractor)
    factoryOf(::INewCamFormatCompressionInteractor)
    factoryOf(::INewCamTimeRecordInteractor)
    factoryOf(::INewCamRecordAlwaysInteractor)
    factoryOf(::INewCamRecordMotionInteractor)
    factoryOf(::INewCamRecordScheduleInteractor)
    factoryOf(::INewCamRecordDisableInteractor)
    factoryOf(::INewCamRecordControlCenterInteractor)
    factoryOf(::INewCamCloudStoreInteractor)
    // AutoTrack comes from the security package, yet in all three blocks it is listed between the
    // cloud store and SD card lines.
    factoryOf(::INewCamAutoTrackInteractor)
    factoryOf(::INewCamSDCardInteractor)

    // Yoosee's 39 interactors match INewCam's class for class and in the same order, including
    // PrivateMode, Call and BatteryStatus. A change to one of these two blocks usually needs the
    // same change in the other.
    factoryOf(::YooseeNameInteractor)
    factoryOf(::YooseeRoomInteractor)
    factoryOf(::YooseeHideInteractor)
    factoryOf(::YooseeFavoriteInteractor)
    factoryOf(::YooseeRemoveInteractor)

    factoryOf(::YooseeLedInteractor)
    factoryOf(::YooseeSpeakerVolumeInteractor)
    factoryOf(::YooseePrivateModeInteractor)
    factoryOf(::YooseeWifiChangeInteractor)
    factoryOf(::YooseeTimeZoneChangingInteractor)
    factoryOf(::YooseeAboutInteractor)
    factoryOf(::YooseeFirmwareInteractor)
    factoryOf(::YooseeRebootInteractor)
    factoryOf(::YooseeAdditionalSensorsInteractor)
    factoryOf(::YooseeAlarmInteractor)
    factoryOf(::YooseeAlarmNotificationInteractor)
    factoryOf(::YooseeMotionPirSensorInteractor)
    factoryOf(::YooseeNoiseSensorInteractor)
    factoryOf(::YooseeTimeNotificationInteractor)
    factoryOf(::YooseeWirelessChimeInteractor)
    factoryOf(::YooseeCallInteractor)
    factoryOf(::YooseeBatteryStatusInteractor)
    factoryOf(::YooseeNightModeInteractor)
    factoryOf(::YooseeVideoQualityInteractor)
    factoryOf(::YooseeVideoRotationInteractor)
    factoryOf(::YooseeVideoColorInteractor)
    factoryOf(::YooseeOnvifInteractor)
    factoryOf(::YooseeRTSPInteractor)
    factoryOf(::YooseeComebackPositionInteractor)
    factoryOf(::YooseeFormatCompressionInteractor)
    factoryOf(::YooseeTimeRecordInteractor)
    factoryOf(::YooseeRecordAlwaysInteractor)
    factoryOf(::YooseeRecordMotionInteractor)
    factoryOf(::YooseeRecordScheduleInteractor)
    factoryOf(::YooseeRecordDisableInteractor)
    factoryOf(::YooseeRecordControlCenterInteractor)
    factoryOf(::YooseeCloudStoreInteractor)
    factoryOf(::YooseeAutoTrackInteractor)
    factoryOf(::YooseeSDCardInteractor)

    // The view models are registered with factoryOf rather than a Koin view model definition. Koin
    // therefore keeps no instance of them, and each resolution runs the constructor again along
    // with every interactor factory that constructor names.
    factoryOf(::MainSettingsViewModel)
    // GeneralSettingsViewModel and the other view models from settings.ui packages carry no vendor
    // in their names. Which vendor interactors they receive is fixed by their constructor
    // parameter types, because factoryOf matches each argument by type alone.
    factoryOf(::GeneralSettingsViewModel)
    // These four view models come from fenrofen.ui packages and have no INewCam or Yoosee counterpart
    // in this module.
    factoryOf(::FenrofenWirelessChimeSettingsViewModel)
    // VoiceMailSettingsViewModel has no vendor in its name but comes from a fenrofen.ui package.
    // No voice mail interactor is registered in this module.
    factoryOf(::VoiceMailSettingsViewModel)
    factoryOf(::FenrofenPrivateModeSettingsViewModel)
    factoryOf(::FenrofenSleepTimedSettingsViewModel)
    // AboutCameraViewModel and FirmwareUpdateViewModel come from the general.about UI packages.
    // This mirrors the general.about grouping used for each vendor's about, firmware and reboot
    // interactors.
    factoryOf(::AboutCameraViewModel)
    factoryOf(::FirmwareUpdateViewModel)
    // SecuritySettingsViewModel and VideoSettingsViewModel are the screens whose packages match
    // the security and video interactor runs above. Each resolution builds them anew, like every
    // view model here.
    factoryOf(::SecuritySettingsViewModel)
    factoryOf(::VideoSettingsViewModel)

    // Only Fenrofen has a dedicated ONVIF control screen, while the ONVIF interactors exist for all
    // three vendors.
    factoryOf(::FenrofenOnvifControlViewModel)

    // PUSH
    factoryOf(::DevicePushSettingsViewModel)
    // Both push settings view models come from the house settings flow packages, not from a camera
    // package, yet they are defined only here. Leaving cameraSetting out of the startup module
    // list therefore leaves them unresolvable too.
    factoryOf(::ListDevicePushSettingsViewModel)

    // RecordSettingsViewModel belongs by package with the settings.ui view models above, although
    // it is listed after the push entries.
    factoryOf(::RecordSettingsViewModel)
}
