/*
 * Provides extension helpers that compare and copy the descriptive fields of two House objects.
 * Both helpers leave out id, houseIdV5 and the devices and devicesGroups lists. The file-level
 * JvmName fixes the Java-visible class name as HouseKt.
 */
@file:JvmName("HouseKt")

package com.valsavo.client.database.entities

/**
 * Unlike the data-class equals, this ignores id and houseIdV5. On a null receiver, name compares
 * null against a non-null String, so the result is always false.
 */
fun House?.isGlobalEquals(other: House): Boolean {
    return this?.createdAt == other.createdAt
            && this?.updated_at == other.updated_at
            && this?.deleted_at == other.deleted_at
            && this?.name == other.name
            && this?.alarmed == other.alarmed
            && this?.iotLockedId == other.iotLockedId
            && this?.devicesCount == other.devicesCount
            && this?.scriptsCount == other.scriptsCount
            && this?.devicesGroupsCount == other.devicesGroupsCount
            && this?.favoritesCount == other.favoritesCount
            && this?.timezone == other.timezone
            && this?.showHidden == other.showHidden
            && this?.devicesAutoUpdate == other.devicesAutoUpdate
            && this?.access == other.access
            && this?.location == other.location
}

/**
 * Writes the same fields that isGlobalEquals compares, keeping the receiver's local id and
 * houseIdV5. On a null receiver every assignment is skipped and nothing changes.
 */
fun House?.setToThis(other: House) {
    this?.createdAt = other.createdAt
    this?.updated_at = other.updated_at
    this?.deleted_at = other.deleted_at
    this?.name = other.name
    this?.alarmed = other.alarmed
    this?.iotLockedId = other.iotLockedId
    this?.devicesCount = other.devicesCount
    this?.scriptsCount = other.scriptsCount
    this?.devicesGroupsCount = other.devicesGroupsCount
    this?.favoritesCount = other.favoritesCount
    this?.timezone = other.timezone
    this?.showHidden = other.showHidden
    this?.devicesAutoUpdate = other.devicesAutoUpdate
    this?.access = other.access
    this?.location = other.location
}
