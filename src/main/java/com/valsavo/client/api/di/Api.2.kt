package com.valsavo.client.api.di

import com.google.gson.GsonBuilder
import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.models.ServerDevice
import com.valsavo.client.api.models.fenrofen.AuthFenrofen
import com.valsavo.client.database.entities.INewCamDidEntity
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * modulesIOT declares no RetrofitService, so its definitions resolve only if a module providing
 * RetrofitService is loaded alongside it.
 */
val apiModules: List<Module> by lazy { listOf(api, teploluxApi, mApiModule, core) }
internal val modulesIOT: List<Module> by lazy { listOf(iot, core) }

internal val api = module {

    // Each argument is looked up by its named qualifier. These must be declared in a loaded
    // module, or creation fails on first use.
    single {
        RetrofitService(
            get(named("DEBUG")), get(
                named(
                    "VERSION_NAME"
                )
            ), get(named("systemUser")), get(named("FLAVOR"))
        )
    }

    single {
        // registerTypeAdapter applies to the exact class only, not subclasses. setLenient makes
        // parsing accept malformed JSON.
        GsonBuilder()
            .registerTypeAdapter(AuthFenrofen::class.java, AuthFenrofen.AuthFenrofenDes())
            .registerTypeAdapter(ServerDevice::class.java, ServerDevice.ServerDeviceDeser())
            .registerTypeAdapter(
                INewCamDidEntity::class.java,
                INewCamDidEntity.INewCameraDidEntityDeser()
            )
            .setLenient()
            .create()
    }

    // Koin binds each single by its declared type, so every property here needs a distinct type.
    // Each is read once from the shared RetrofitService and then cached.
    single { get<RetrofitService>().user }
    single { get<RetrofitService>().guest }
    single { get<RetrofitService>().device }
    single { get<RetrofitService>().automation }
    single { get<RetrofitService>().house }
    single { get<RetrofitService>().hub }
    single { get<RetrofitService>().share }
    single { get<RetrofitService>().scenario }
    single { get<RetrofitService>().groupment }
    single { get<RetrofitService>().sensor }
    single { get<RetrofitService>().zigbee }
    single { get<RetrofitService>().tuya }
    single { get<RetrofitService>().script }
    single { get<RetrofitService>().camera }
    single { get<RetrofitService>().verifyWallPanel }
    single { get<RetrofitService>().defaultSettings }
    single { get<RetrofitService>().statistics }
    single { get<RetrofitService>().tariff }
    single { get<RetrofitService>().mubox }
    single { get<RetrofitService>().firmware }
    single { get<RetrofitService>().service }
    single { get<RetrofitService>().history }
    single { get<RetrofitService>().push }
    single { get<RetrofitService>().iot }
    single { get<RetrofitService>().invite }
    single { get<RetrofitService>().feedbackApi }

}

internal val teploluxApi = module {
    single { get<RetrofitService>().wallPanel }
    single { get<RetrofitService>().advancedDeviceStructure }
}

internal val mApiModule = module {
    single { get<RetrofitService>().mApi }
}

internal val core = module {
    single { get<RetrofitService>().retrofit }
}

internal val iot = module {

    single { get<RetrofitService>().iot }

}
