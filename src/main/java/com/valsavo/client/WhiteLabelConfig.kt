/*
 * Gives build-wide branding strings, document links and feature switches as static values. Most
 * are getters that return a constant on every read. The currency code is read from string
 * resources at each access. The privacy and terms links are built once, when the object is first
 * accessed, from LocaleRepository's help language; that first access, whichever member it is for,
 * fixes the language for the rest of the process.
 */
package com.valsavo.client

import com.valsavo.client.base.repositories.LocaleRepository
import com.valsavo.client.strings.R

object WhiteLabelConfig {

    /**
     * Resolved on every read from ValsavoApplication.context, so it is valid only after the
     * application's onCreate.
     */
    val defaultCurrencyForBuild get() = ValsavoApplication.context.getString(R.string.code_money_currency)

    /**
     * Returns the same text as the media folder name, so both stay in step if that getter changes.
     */
    fun getThumbnailPath() = appMediaFolderNameForBuild

    val appMediaFolderNameForBuild get() = "HomeHub"

    val defaultPushTitleForBuild get() = "HomeHub"

    val notificationChannelId get() = "HomeHub"

    val notificationChannelName get() = "HomeHub"

    /**
     * Built once when this object is first accessed, so a later change of
     * LocaleRepository.getHelpLanguage() does not update these links.
     */
    private val PRIVACY_POLICY_URL = "https://homehub.example/privacy-policy/" + LocaleRepository.getHelpLanguage() + "/"
    private val PRIVACY_POLICY_URL_DSK1 = "https://homehub.example/privacy-policy/" + LocaleRepository.getHelpLanguage() + "/"
    private val PRIVACY_POLICY_QR_SYSTEMS =
        "https://docs.google.com/document/d/DOCUMENT_ID_PLACEHOLDER_1/edit"

    /**
     * The getter reads a field fixed at object initialization, so every read returns the same
     * link.
     */
    val privacyPolicyForBuild get() = PRIVACY_POLICY_URL

    private val USLOVIYA_ISPOLSOVANIYA_URL = "https://homehub.example/usloviya-ispolzovaniya/" + LocaleRepository.getHelpLanguage() + "/"
    private val USLOVIYA_ISPOLSOVANIYA_URL_DSK1 =
        "https://homehub.example/usloviya-ispolzovaniya/" + LocaleRepository.getHelpLanguage() + "/"
    private val USLOVIYA_ISPOLSOVANIYA_URL_QR_SYSTEMS =
        "https://docs.google.com/document/d/DOCUMENT_ID_PLACEHOLDER_2/edit"

    val termsOfUseForBuild get() = USLOVIYA_ISPOLSOVANIYA_URL

    /**
     * Each switch is a getter that returns true, so every feature gated on these is on in this
     * build.
     */
    val isAppRateAvailableForBuild get() = true

    val isLinksToShopAvailableForBuild get() = true

    val isTechSupportConnectAvailableForBuild get() = true

    val isHelpTurnedOnForBuild get() = true

    val isChooseThemeVariantAvailableForBuild get() = true

    val isInviteAndGuestAvailableForBuild get() = true

    val isPhoneAuthAvailable get() = true

}
