/*
 * Maps a device type string to a model name by substring match, returning null for null or
 * unmatched input.
 */
package com.valsavo.client.modules.cameras.fenrofen.data

object FenrofenModelRepository {

    fun getValsavoModelFromFenrofen(tp: String?): String? {
        // Branches are tested top to bottom, so a string holding several of these codes gets the
        // first listed model; e.g. one containing both 100000618 and 100000504 gives RV-3419.
        return when {
            tp?.contains("100000504") == true -> "RV-3419"
            tp?.contains("100000618") == true -> "RV-3417"
            tp?.contains("100000507") == true -> "RV-3421"
            tp?.contains("100000508") == true -> "RV-3423"
            tp?.contains("100000518") == true -> "RV-3424"
            tp?.contains("100000505") == true -> "RV-3425"
            tp?.contains("100000597") == true -> "RV-3426"
            tp?.contains("100000517") == true -> "RV-3427"
            tp?.contains("100000622") == true -> "RV-3428"
            tp?.contains("100000623") == true -> "RV-3429"
            tp?.contains("100000557") == true -> "RV-3442"
            tp?.contains("100000509") == true -> "RV-3440"
            tp?.contains("100000556") == true -> "RV-3441"
            else -> null
        }
    }

}
