/*
 * Extension functions that turn a user action on a device list item into a stored change, choosing
 * the repository by the item's runtime type. Intercom items go to IntercomRelaysRepository, IoT
 * cameras to IOTCamerasRepository and Yoosee items to YooseeRepository. The toggles write the
 * negation of the item's current flag, so the item must mirror the stored state when called.
 * onOpenDoor also drives caller-supplied lock and unlock callbacks around the door call. Every
 * function suspends, and an item type with no matching branch is left unchanged.
 */
package com.valsavo.client.base.devices.ui

import android.content.Context
import com.valsavo.client.R
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.devices.iot.IOTIntercomEntity
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.repositories.devices.iot.cameras.IOTCamerasRepository
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRelaysRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.showToastWithMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Example: an item with isFavorite = true writes false. Intercom items are looked up by naturalId
 * first, then through the idV5 lookup; if neither returns an IOTIntercomEntity, nothing is
 * written.
 */
suspend fun BaseUIListViewDevice.changeFavorite() {
    when(this) {
        is IntercomWithPreviewUiDevice -> {
            (DeviceEntityRepository.getBaseIoTDevice(naturalId, houseIdV5) ?: DeviceEntityRepository.getBaseIoTDeviceByIdv5(naturalId, houseIdV5))?.let { device ->
                (device as? IOTIntercomEntity)?.let {
                    // The stored entity's naturalId and deviceMode are used, not the list item's,
                    // so a device found only through the idV5 fallback is still written under its
                    // own keys.
                    IntercomRelaysRepository.updateFavorite(it.naturalId, it.deviceMode, !isFavorite)
                }
            }
        }
        is IntercomUiDevice -> {
            (DeviceEntityRepository.getBaseIoTDevice(naturalId, houseIdV5) ?: DeviceEntityRepository.getBaseIoTDeviceByIdv5(naturalId, houseIdV5))?.let { device ->
                (device as? IOTIntercomEntity)?.let {
                    IntercomRelaysRepository.updateFavorite(it.naturalId, it.deviceMode, !isFavorite)
                }
            }
        }

        is YooseeCamIntercom -> {
            // Only an entity whose model equals "RV-3430" is changed; any other model returns from
            // let with no write. The whole entity is read, changed and written back through
            // update.
            YooseeRepository.getCameraByNaturalId(houseIdV5, naturalId)?.let { entity ->
                if (entity.model != "RV-3430") return@let
                entity.favorite = !isFavorite
                YooseeRepository.update(entity)
            }
        }

        is CameraUiDevice -> {
            // Iot cameras are keyed by idV5 with houseIdV5, while Yoosee cameras are fetched by
            // naturalId. Any other camera type is a no-op.
            when (type) {
                is CameraUIConverter.CameraType.Iot -> {
                    IOTCamerasRepository.updateFavorite(idV5, houseIdV5, !isFavorite)
                }
                is CameraUIConverter.CameraType.Yoosee -> {
                    YooseeRepository.getCameraByNaturalId(houseIdV5, naturalId)?.let { entity ->
                        if (entity.model != "RV-3430") return@let
                        entity.favorite = !isFavorite
                        YooseeRepository.update(entity)
                    }
                }
                else -> {}
            }
        }
    }
}

/**
 * Unlike changeFavorite and changeName, the Yoosee branches here do no model check. They pass the
 * nullable houseId rather than houseIdV5.
 */
suspend fun BaseUIListViewDevice.changeHide() {
    when(this) {
        is IntercomWithPreviewUiDevice -> {
            IntercomRelaysRepository.updateVisibility(naturalId, !isHidden)
        }
        is IntercomUiDevice -> {
            IntercomRelaysRepository.updateVisibility(naturalId, !isHidden)
        }

        is YooseeCamIntercom -> {
            // With a null houseId the visibility change is skipped.
            houseId?.let { YooseeRepository.changeVisibility(naturalId, it, !isHidden) }
        }

        is CameraUiDevice -> {
            when (type) {
                is CameraUIConverter.CameraType.Iot -> {
                    IOTCamerasRepository.updateVisibility(idV5, naturalId, houseIdV5, !isHidden)
                }
                is CameraUIConverter.CameraType.Yoosee -> {
                    houseId?.let { YooseeRepository.changeVisibility(naturalId, it, !isHidden) }
                }
                else -> {}
            }
        }
    }
}

/**
 * newName is stored exactly as given: this code does no trimming or empty check. Yoosee renames
 * keep the same "RV-3430" model filter as changeFavorite.
 */
suspend fun BaseUIListViewDevice.changeName(newName: String) {
    when(this) {
        is IntercomWithPreviewUiDevice -> {
            IntercomRelaysRepository.updateName(naturalId, newName)
        }
        is IntercomUiDevice -> {
            IntercomRelaysRepository.updateName(naturalId, newName)
        }

        is YooseeCamIntercom -> {
            YooseeRepository.getCameraByNaturalId(houseIdV5, naturalId)?.let { entity ->
                if (entity.model != "RV-3430") return@let
                entity.name = newName
                YooseeRepository.update(entity)
            }
        }

        is CameraUiDevice -> {
            when (type) {
                is CameraUIConverter.CameraType.Iot -> {
                    IOTCamerasRepository.updateName(idV5, houseIdV5, newName)
                }
                is CameraUIConverter.CameraType.Yoosee -> {
                    YooseeRepository.getCameraByNaturalId(houseIdV5, naturalId)?.let { entity ->
                        if (entity.model != "RV-3430") return@let
                        entity.name = newName
                        YooseeRepository.update(entity)
                    }
                }
                else -> {}
            }
        }
    }
}

/**
 * Only the two intercom item types carry a notification flag here; for every other type this call
 * does nothing.
 */
suspend fun BaseUIListViewDevice.changeNotificationEnable() {
    when(this) {
        is IntercomWithPreviewUiDevice -> {
            IntercomRelaysRepository.updateNotificationEnable(naturalId, !isNotificationEnable)
        }
        is IntercomUiDevice -> {
            IntercomRelaysRepository.updateNotificationEnable(naturalId, !isNotificationEnable)
        }
    }
}

/**
 * lock and unlock default to no-ops. A null context still lets the door call run, but no toast is
 * shown and no subscription screen opens.
 */
suspend fun BaseUIListViewDevice.onOpenDoor(
    context: Context?,
    lock: () -> Unit = {},
    unlock: () -> Unit = {}
) {
    when (this) {
        is IntercomWithPreviewUiDevice -> {
            // onSuccess and onError map to unlock and lock. onErrorSubscription opens
            // SubscriptionActivity, but only when a context is present.
            IntercomRelaysRepository.unlockRelay(
                context,
                naturalId,
                true,
                onSuccess = { unlock() },
                onError = { lock() },
                onErrorSubscription = {
                    context?.let { context ->
                        context.apply {
                            startActivity(SubscriptionActivity.newIntent(context, true))
                        }
                    }
                }
            )
            // lock() runs after a fixed 2 s wait, whatever the relay call reported.
            // onError may already have called it, so lock() must tolerate repeated calls.
            delay(2000)
            lock()
        }
        is IntercomUiDevice -> {
            IntercomRelaysRepository.unlockRelay(
                context,
                naturalId,
                true,
                onSuccess = { unlock() },
                onError = { lock() },
                onErrorSubscription = {
                    context?.let { context ->
                        context.apply {
                            startActivity(SubscriptionActivity.newIntent(context, true))
                        }
                    }
                }
            )
            // Same fixed relock wait as the preview branch.
            delay(2000)
            lock()
        }

        is YooseeCamIntercom -> {
            YooseeRepository.getCameraByNaturalId(houseIdV5, naturalId)?.let { entity ->
                if (entity.model != "RV-3430") return@let
                // unlock() is called before the door command, so the UI shows the door as open
                // before the outcome is known. If openDoor or anything later throws, the catch
                // relocks and shows the failure toast. On success, the toast appears only after
                // the 2 s delay and relock.
                try {
                    unlock()
                    // openDoor runs on dispatcherIO so the caller's dispatcher is not held by the
                    // camera call.
                    withContext(dispatcherIO) {
                        YooseeManager.openDoor(camEntity = entity)
                    }
                    delay(2000)
                    lock()
                    context?.let {
                        it.showToastWithMessage(it.getString(R.string.the_reader_is_unlocked))
                    }
                } catch (e: Exception) {
                    lock()
                    context?.let {
                        it.showToastWithMessage(it.getString(R.string.intercom_call_fail))
                    }
                }
            }
        }

        is CameraUiDevice -> {
            // This branch does not check the camera type: it always looks up a Yoosee entity. A
            // camera with no such entity, or with another model, ends without calling lock or
            // unlock.
            YooseeRepository.getCameraByNaturalId(houseIdV5, naturalId)?.let { entity ->
                if (entity.model != "RV-3430") return@let
                try {
                    unlock()
                    withContext(dispatcherIO) {
                        YooseeManager.openDoor(camEntity = entity)
                    }
                    delay(2000)
                    lock()
                    context?.let {
                        it.showToastWithMessage(it.getString(R.string.the_reader_is_unlocked))
                    }
                } catch (e: Exception) {
                    lock()
                    context?.let {
                        it.showToastWithMessage(it.getString(R.string.intercom_call_fail))
                    }
                }
            }
        }
    }
}
