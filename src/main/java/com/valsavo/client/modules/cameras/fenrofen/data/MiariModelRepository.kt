/*
 * Maps a free-form product name to an RV model code by substring match, returning null for a null
 * name or one that matches nothing.
 */
package com.valsavo.client.modules.cameras.fenrofen.data

object MiariModelRepository {
    /**
     * Branches are tested top to bottom and the first match wins, so "Mini 14S Pro" gives
     * "RV-3419", and a name holding two listed substrings gets the earlier code.
     */
    fun findRvModelCode(productName: String?): String? = when {
        productName == null -> null
        // Maps the product name to its RV model code
        productName.contains("Mini 14S") -> "RV-3419"
        productName.contains("Mini 16S") -> "RV-3417"
        productName.contains("Speed 4S") -> "RV-3421"
        productName.contains("Speed 6S") -> "RV-3423"
        productName.contains("Bullet 3S") -> "RV-3424"
        productName.contains("Bullet 4S") -> "RV-3425"
        productName.contains("Bullet 6S") -> "RV-3426"
        productName.contains("Speed 11S") -> "RV-3427"
        productName.contains("Snap 6S") -> "RV-3428"
        productName.contains("Snap 20S") -> "RV-3429"
        productName.contains("Bell 15S") -> "RV-3442"
        productName.contains("Bell 7S") -> "RV-3440"
        productName.contains("Bell 9S") -> "RV-3441"
        productName.contains("Jingle 2") -> "RV-3443"
        else -> null
    }
}
