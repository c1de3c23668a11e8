/*
 * Holds model identifier strings as compile-time constants, each written as RV- followed by the
 * four-digit number that also appears in the constant's name.
 */
package com.valsavo.client.base.devices.types

object IPCamVers {
    const val CAM_3401 = "RV-3401"
    const val CAM_3402 = "RV-3402"
    const val CAM_3403 = "RV-3403"
    const val CAM_3404 = "RV-3404"
    const val CAM_3405 = "RV-3405"
    const val CAM_3406 = "RV-3406"
    const val CAM_3407 = "RV-3407"
    const val CAM_3408 = "RV-3408"
    const val CAM_3409 = "RV-3409"
    const val CAM_3410 = "RV-3410"
    const val CAM_3411 = "RV-3411"
    const val CAM_3412 = "RV-3412"
    const val CAM_3413 = "RV-3413"
    const val CAM_3414 = "RV-3414"
    const val CAM_3415 = "RV-3415"
    const val CAM_3416 = "RV-3416"
    const val CAM_3417 = "RV-3417"
    /**
     * The numbering skips 3418, 3420 and 3422, so only the listed numbers have constants.
     */
    const val CAM_3419 = "RV-3419"
    const val CAM_3421 = "RV-3421"
    const val CAM_3423 = "RV-3423"
    const val CAM_3424 = "RV-3424"
    const val CAM_3425 = "RV-3425"
    const val CAM_3426 = "RV-3426"
    const val CAM_3427 = "RV-3427"
    const val CAM_3428 = "RV-3428"
    const val CAM_3429 = "RV-3429"
    const val CAM_3440 = "RV-3440"
    const val CAM_3441 = "RV-3441"
    const val CAM_3442 = "RV-3442"
    const val CAM_3443 = "RV-3443"
    /**
     * INT_3430 keeps the same RV- form but uses a different name prefix from the CAM_ entries.
     */
    const val INT_3430 = "RV-3430"
}
