/*
 * Maps a device or page identifier string to a mobile help-page URL and adds a language path
 * segment to it. createFaqLink is the only public entry point. It reads the help language from
 * LocaleRepository, asks getHelpUrl for the base link, then splices the language into that link
 * with insertLanguage. getHelpUrl resolves the identifier through one ordered when: typed branches
 * go through the DeviceType parsing helpers, and the others are plain string checks on model
 * codes. An identifier that matches no branch raises Resources.NotFoundException, which reaches
 * the caller unchanged.
 */
package com.valsavo.client.modules.settings.app.faq.util

import android.content.res.Resources
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.repositories.LocaleRepository

/**
 * The object keeps no state of its own, so a result depends only on the argument and on what
 * LocaleRepository.getHelpLanguage returns at the time of the call.
 */
object FaqLinkFactory {

    /**
     * Branches are tried top to bottom and the first true one wins, so moving an entry can change
     * the link for an identifier that satisfies more than one condition. Three kinds of test are
     * mixed here. Typed matches parse page with DeviceType.deviceTypeFromString. Substring checks
     * ("X" in page) call page.contains. Exact checks use == or membership in listOf.
     */
    private fun getHelpUrl(page: String): String {
        return when {
            page.matchesDeviceType(DeviceType.WifiRFSmokeSensor) ->
                "https://vendor.example/spravki/datchik-dyma-kr-sd02/?mobile=y"
            page.matchesDeviceType(DeviceType.WifiRFBinarySensor) ->
                "https://vendor.example/spravki/datchik-otkrytiya-okna-dveri-rs-3210/?mobile=y"
            page.matchesDeviceType(DeviceType.Rf868OpenSensor) ->
                "https://vendor.example/spravki/datchik-otkrytiya-okna-dveri-rs-3215/?mobile=y"
            "RS-3201" in page ->
                "https://vendor.example/spravki/datchik-dvizheniya-rs-3201/?mobile=y"
            "RS-3203" in page ->
                "https://vendor.example/spravki/datchik-dvizheniya-rs-3203/?mobile=y"
            // The RS-3201 and RS-3203 substring branches sit above this typed check, so an
            // identifier containing either code gets its own page before this branch is tried.
            page.matchesDeviceType(DeviceType.Rf868Motion) ->
                "https://vendor.example/spravki/datchik-dvizheniya-rs-3205/?mobile=y"
            page.matchesDeviceType(DeviceType.BreakingGlassSensor) ->
                "https://vendor.example/spravki/datchik-razbitiya-stekla-rs-3250/?mobile=y"
            page.matchesDeviceType(DeviceType.WifiRFGasSensor) ->
                "https://vendor.example/spravki/datchik-utechki-gaza-kr-gd13/?mobile=y"
            page.matchesDeviceType(DeviceType.Rf868MotionLightTH) ->
                "https://vendor.example/spravki/datchik-4-v-1-rms-3209/?mobile=y"
            page.matchesDeviceType(DeviceType.Rf868BallValve) ->
                "https://vendor.example/spravki/privod-rlp-3810/?mobile=y"
            // This compares with baseType by exact equality instead of going through a parsing
            // helper, so only that exact string selects this page. The Plus variant below is
            // matched the same way.
            page == DeviceType.WifiRFFloodSensor.baseType ->
                "https://vendor.example/spravki/datchik-protechki-vody-rs-3220/?mobile=y"
            page == DeviceType.WifiRFFloodSensorPlus.baseType ->
                "https://vendor.example/spravki/datchik-protechki-vody-rs-3222/?mobile=y"
            // matchesType passes a Types constant rather than a DeviceType, which selects a
            // different isTypeOf overload.
            page.matchesType(Types.TYPE_RF_868_LEAK_v01) ->
                "https://vendor.example/spravki/datchik-protechki-vody-rs-3225/?mobile=y"
            page.matchesDeviceType(DeviceType.WifiStick) ->
                "https://vendor.example/spravki/modul-upravleniya-rm-3712/?mobile=y"
            page.matchesDeviceType(DeviceType.WifiStick32) ->
                "https://vendor.example/spravki/modul-upravleniya-rm-3715/?mobile=y"
            "RC-3601" in page ->
                "https://vendor.example/spravki/datchik-temperatury-i-vlazhnosti-rc-3601/?mobile=y"
            // The "RC-3601" substring branch just above wins for identifiers containing that code,
            // before this typed check runs.
            page.matchesDeviceType(DeviceType.WifiRFTempHumiditySensor) ->
                "https://vendor.example/spravki/datchik-temperatury-i-vlazhnosti-rc-3602/?mobile=y"
            page.matchesType(Types.TYPE_RF_868_TEMP_HUMID_v01) ->
                "https://vendor.example/spravki/datchik-temperatury-i-vlazhnosti-rs-3605/?mobile=y"
            page.matchesType(Types.TYPE_CONTROLLER) ->
                "https://vendor.example/spravki/tsentr-upravleniya-cc1/?mobile=y"
            "RCP-03" in page ->
                "https://vendor.example/spravki/panel-upravleniya-rcp-03/?mobile=y"
            page.matchesType(Types.TYPE_RF_868_SWITCH_3_v01) ->
                "https://vendor.example/spravki/umnaya-knopka-rl-3337/?mobile=y"
            // This is true when the parsed type fits either entry of the list, and both entries
            // share one combined page.
            page.matchesAnyDeviceType(
                listOf(
                    DeviceType.SingleButtonSwitch,
                    DeviceType.DoubleButtonSwitch,
                ),
            ) ->
                "https://vendor.example/spravki/panel-distantsionnogo-upravleniya-rl-3121-rl-3122/?mobile=y"
            page.matchesAnyDeviceType(
                listOf(
                    DeviceType.Rf868SingleButtonSwitch,
                    DeviceType.Rf868DoubleButtonSwitch,
                ),
            ) ->
                "https://vendor.example/spravki/sensornaya-panel-distantsionnogo-upravleniya-rl-3120-rl-3126/?mobile=y"
            page.matchesDeviceType(DeviceType.Rf868RollerPanel) ->
                "https://vendor.example/spravki/panel-distantsionnogo-upravleniya-dlya-shtor-i-rollerov-rl-3128/?mobile=y"
            page.matchesAnyDeviceType(
                listOf(
                    DeviceType.WallSwitch1,
                    DeviceType.WallSwitch2,
                ),
            ) ->
                "https://vendor.example/spravki/sensornyy-wi-fi-vyklyuchatel-re-3316-re-3317/?mobile=y"
            page.matchesType(Types.TYPE_OUTLET_V1) ->
                "https://vendor.example/spravki/wi-fi-rozetka-re-3301/?mobile=y"
            page.matchesDeviceType(DeviceType.WifiOutlet32) ->
                "https://vendor.example/spravki/wi-fi-rozetka-re-3305/?mobile=y"
            "TZ68G" in page ->
                "https://vendor.example/spravki/umnaya-rozetka-tz68g/?mobile=y"
            "TZ67G" in page ->
                "https://vendor.example/spravki/umnaya-rozetka-s-dimmerom-tz67g/?mobile=y"
            "TZ69G" in page ->
                "https://vendor.example/spravki/umnaya-rozetka-s-funktsiey-ie-tz69g/?mobile=y"
            "TZ78" in page ->
                "https://vendor.example/spravki/rele-dlya-odnoklavishnogo-vyklyuchatelya-tz78/?mobile=y"
            "PAN03" in page ->
                "https://vendor.example/spravki/rele-dlya-rozetok-pan03/?mobile=y"
            "PAN06" in page ->
                "https://vendor.example/spravki/rele-dlya-dvukhklavishnogo-vyklyuchatelya-pan06/?mobile=y"
            "PAN08" in page ->
                "https://vendor.example/spravki/rele-dlya-upravleniya-vorotami-pan08/?mobile=y"
            page.matchesDeviceType(DeviceType.Strip3) ->
                "https://vendor.example/spravki/wi-fi-setevoy-filtr-re-3310/?mobile=y"
            page.matchesDeviceType(DeviceType.WifiRelay1k) ->
                "https://vendor.example/spravki/blok-upravleniya-odnokanalnyy-re-3311/?mobile=y"
            page.matchesDeviceType(DeviceType.WifiRelay1k32) ->
                "https://vendor.example/spravki/blok-upravleniya-odnokanalnyy-re-3313/?mobile=y"
            page.matchesDeviceType(DeviceType.WifiRelay1kDry32) ->
                "https://vendor.example/spravki/blok-upravleniya-s-sukhim-kontaktom-re-3314/?mobile=y"
            page.matchesDeviceType(DeviceType.WifiRelay2k) ->
                "https://vendor.example/spravki/blok-upravleniya-dvukhkanalnyy-re-3312/?mobile=y"
            page.matchesDeviceType(DeviceType.WifiRelay2k32) ->
                "https://vendor.example/spravki/blok-upravleniya-dvukhkanalnyy-re-3315/?mobile=y"
            page.matchesDeviceType(DeviceType.Rf868Light) ->
                "https://vendor.example/spravki/datchik-osveshchyennosti-rl-3201/?mobile=y"
            "PST02" in page ->
                "https://vendor.example/spravki/datchik-3-v-1-pst02-5c/?mobile=y"
            page.matchesDeviceType(DeviceType.WifiLamp) ->
                "https://vendor.example/spravki/wi-fi-lampa-rl-3103-rl-3104-rl-3105/?mobile=y"
            page.matchesDeviceType(DeviceType.WifiLightBand) ->
                "https://vendor.example/spravki/svetodiodnaya-lenta-rl-3112/?mobile=y"
            "RV-3401" in page ->
                "https://vendor.example/spravki/ulichnaya-wi-fi-kamera-rv-3401/?mobile=y"
            "RV-3402" in page ->
                "https://vendor.example/spravki/wi-fi-kamera-rv-3402/?mobile=y"
            "RV-3403" in page ->
                "https://vendor.example/spravki/povorotnaya-wi-fi-kamera-rv-3403/?mobile=y"
            // Unlike the neighbouring camera branches, this one uses list membership, which is
            // exact equality. "RV-3404" matches, but a longer string that merely contains it does
            // not, and it goes on to the later branches.
            page in listOf("RV-3404", "RV-3415") ->
                "https://vendor.example/spravki/povorotnaya-wi-fi-kamera-rv-3404-rv-3415/?mobile=y"
            "RV-3405" in page ->
                "https://vendor.example/spravki/ulichnaya-wi-fi-kamera-rv-3405/?mobile=y"
            page in listOf("RV-3406", "RV-3408") ->
                "https://vendor.example/spravki/povorotnaya-wi-fi-kamera-rv-3406-rv-3408/?mobile=y"
            "RV-3407" in page ->
                "https://vendor.example/spravki/povorotnaya-wi-fi-kamera-rv-3407/?mobile=y"
            page in listOf("RV-3410", "RV-3412") ->
                "https://vendor.example/spravki/wi-fi-videokamera-rv-3410-rv-3412/?mobile=y"
            page in listOf("RV-3411", "RV-3413") ->
                "https://vendor.example/spravki/wi-fi-kamera-rv-3411-rv-3413/?mobile=y"
            "RV-3414" in page ->
                "https://vendor.example/spravki/ulichnaya-wi-fi-kamera-rv-3414/?mobile=y"
            "RV-3416" in page ->
                "https://vendor.example/spravki/povorotnaya-wi-fi-kamera-rv-3416/?mobile=y"
            "RV-3417" in page ->
                "https://vendor.example/spravki/ip-videokamera-rv-3417/?mobile=y"
            "RV-3419" in page ->
                "https://vendor.example/spravki/ip-videokamera-rv-3419/?mobile=y"
            page in listOf("RV-3421", "RV-3423") ->
                "https://vendor.example/spravki/ip-videokamera-rv-3421-rv-3423/?mobile=y"
            "RV-3424" in page ->
                "https://vendor.example/spravki/ip-videokamera-rv-3424/?mobile=y"
            // This is another exact-membership pair. The camera branches after it go back to
            // substring checks.
            page in listOf("RV-3425", "RV-3426") ->
                "https://vendor.example/spravki/ip-videokamera-rv-3425-rv-3426/?mobile=y"
            "RV-3427" in page ->
                "https://vendor.example/spravki/ip-videokamera-rv-3427/?mobile=y"
            "RV-3428" in page ->
                "https://vendor.example/spravki/ip-videokamera-rv-3428/?mobile=y"
            "RV-3429" in page ->
                "https://vendor.example/spravki/ip-videokamera-rv-3429/?mobile=y"
            "RV-3430" in page ->
                "https://vendor.example/spravki/wi-fi-domofon-rv-3430/?mobile=y"
            "unavailable_help" in page ->
                "https://vendor.example/spravki/?mobile=y"
            else -> throw Resources.NotFoundException()
        }
    }

    /**
     * Parses the receiver with DeviceType.deviceTypeFromString and leaves the decision to
     * DeviceType.isTypeOf. The three helpers differ only in which isTypeOf overload their argument
     * type selects.
     */
    private fun String.matchesDeviceType(deviceType: DeviceType): Boolean {
        return DeviceType.isTypeOf(DeviceType.deviceTypeFromString(this), deviceType)
    }

    /**
     * Uses the same parse, but with the isTypeOf overload that takes a Types constant.
     */
    private fun String.matchesType(types: Types): Boolean {
        return DeviceType.isTypeOf(DeviceType.deviceTypeFromString(this), types)
    }

    /**
     * Uses the same parse, but with the isTypeOf overload that takes a list of DeviceType values.
     */
    private fun String.matchesAnyDeviceType(listOfDevice: List<DeviceType>): Boolean {
        return DeviceType.isTypeOf(DeviceType.deviceTypeFromString(this), listOfDevice)
    }

    /**
     * Splits link at its first "spravki/" and puts lang directly after that marker. For example,
     * lang "en/" with ".../spravki/wi-fi-rozetka-re-3301/?mobile=y" gives
     * ".../spravki/en/wi-fi-rozetka-re-3301/?mobile=y", and an empty lang gives the link back
     * unchanged. If the marker were missing, both substring calls would return the whole link and
     * it would appear twice. Every URL in getHelpUrl contains the marker.
     */
    private fun insertLanguage(lang: String, link: String): String {
        return link.substringBefore("spravki/") + "spravki/" + lang + link.substringAfter("spravki/")
    }

    @Throws(Resources.NotFoundException::class)
    fun createFaqLink(page: String): String {
        // получаем язык
        val helpLanguage = LocaleRepository.getHelpLanguage()

        // "ru" gets no path segment, so Russian links keep the bare path. Any other value, for
        // example "en", becomes "en/". The trailing slash is needed because insertLanguage joins
        // lang directly to the page slug. The language is read before getHelpUrl runs, since named
        // arguments are evaluated in written order.
        return insertLanguage(
            lang = if (helpLanguage == "ru") "" else "$helpLanguage/",
            link = getHelpUrl(page),
        )
    }
}
