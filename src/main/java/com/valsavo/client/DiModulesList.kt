/*
 * Returns the full list of Koin modules to load. Most entries are members of Di, and the rest are
 * database, model, utility and uid modules imported from other packages. The comments inside group
 * entries by area, and the list is flat, so nothing nests.
 */
package com.valsavo.client

import com.valsavo.client.database.di.databaseModule
import com.valsavo.client.database.di.databaseDaos
import com.valsavo.client.database.di.sipDatabaseModule
import com.valsavo.client.di.modelModule
import com.valsavo.client.di.mUidModule
import com.valsavo.client.utils.di.mUtilsModule

import org.koin.core.module.Module

internal object DiModulesList {

    /**
     * Koin resolves a definition only when it is requested, so this order need not place a module
     * before the modules that use it. Where two modules define the same type and overriding is
     * allowed, the later entry's definition replaces the earlier one. Each call builds a new list
     * and calls databaseModule again.
     */
    operator fun invoke(): List<Module> = listOf(

        //APP MAIN COMPONENTS
        Di.tokenLogout,
        Di.subModuleBuildConfig,
        Di.coroutineScopes,

        //DATABASE
        databaseModule("original"),
        databaseDaos,

        //REPOSITORY
        modelModule,
        Di.deviceRequestModule,

        //REPOSITORY SUB MODULES
        Di.coreModuleUtils,
        mUtilsModule,
        Di.webSocketReconnect,
        Di.repositorySubModule,
        Di.cc,
        Di.house,
        Di.rooms,
        Di.interactor,
        Di.utils,
        Di.wifi,
        Di.android,
        Di.subscription,

        //DEVICES
        Di.yoosee,
        Di.zwave,
        Di.roller,
        Di.relay,
        Di.groupment,
        Di.outlet,
        Di.powerStrip,
        Di.crane,
        Di.tempAndHum,
        Di.camera,
        Di.teplolux,
        Di.inew,
        Di.timers,
        Di.scenarios,
        Di.availableCC,
        Di.convector,
        Di.statistics,
        Di.favorites,
        Di.playground,
        Di.iotIntercom,
        Di.iotCamera,

        //SIP
        sipDatabaseModule,
        Di.callSession,
        Di.callManager,
        Di.callManagerFenrofen,

        //RF
        Di.rf,
        Di.rf868,

        //PUSH
        Di.notifications,

        //DEVICES
        Di.devicesModule,

        //FENROFEN
        Di.fenrofen,

        //CAMERA SETTINGS
        Di.cameraSetting,
        Di.face,

        //DI UTILS
        Di.theme,
        Di.accountSettings,
        Di.pinCode,
        Di.widget,
        Di.entitiesSorting,
        Di.addApartmentIoT,
        Di.apartment,
        Di.camControllers,
        Di.WebRtcSdpSession,
        Di.WebRtcSdpSession,
        Di.prefs,
        Di.invite,
        Di.login,

        Di.stories,

        //UID,
        mUidModule,

        Di.imageLoading,
    )
}
