/*
 * Converts an IntercomUiDevice into an IntercomWithPreviewUiDevice field by field; JvmName fixes
 * the Java-visible class name for this top-level function.
 */
@file:JvmName("IntercomUiDeviceKt")

package com.valsavo.client.base.devices.ui

/**
 * globalPosition is not copied since the target has no such field; preview is passed by reference,
 * so both objects share one Bitmap.
 */
fun IntercomUiDevice.toIntercomWithPreview() = IntercomWithPreviewUiDevice(
    naturalId = naturalId,
    name = name,
    isSelectable = isSelectable,
    isGrouped = isGrouped,
    isFavorite = isFavorite,
    isHidden = isHidden,
    position = position,
    favoritePosition = favoritePosition,
    houseIdV5 = houseIdV5,
    room = room,
    preview = preview,
    hasRtsp = hasRtsp,
    isFaceDetection = isFaceDetection,
    isFaceDetectionError = isFaceDetectionError,
    isNotificationEnable = isNotificationEnable,
    subscriptionType = subscriptionType,
    status = status
)
