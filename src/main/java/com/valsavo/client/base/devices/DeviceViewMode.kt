package com.valsavo.client.base.devices

/**
 * The two checks in DeviceViewModeKt split these values between them, so a new value must be added
 * to one.
 */
enum class DeviceViewMode {
    /**
     * Normal mode
     */
    NORMAL,

    /**
     * Group editing mode
     */
    GROUP_EDIT,

    /**
     * Visibility editing mode
     */
    VISIBILITY_EDIT,

    /**
     * Favorites editing mode
     */
    FAVORITE_EDIT,

    /**
     * Show only favorite devices
     */
    ONLY_FAVORITES,

    /**
     * Only show cameras
     */
    ONLY_CAMERAS,

    /**
     * Show only doors
     */
    ONLY_DOORS
}
