package com.valsavo.client.api.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valsavo.client.api.models.ServerDevice
import com.valsavo.client.api.models.fenrofen.AuthFenrofen
import com.valsavo.client.database.entities.INewCamDidEntity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the shared Gson. registerTypeAdapter applies to the exact class only, not
 * subclasses; setLenient makes parsing accept malformed JSON.
 */
internal object GsonDefinition : Function2<Scope, ParametersHolder, Gson> by {
    _: Scope,
    _: ParametersHolder -> GsonBuilder()
        .registerTypeAdapter(AuthFenrofen::class.java, AuthFenrofen.AuthFenrofenDes())
        .registerTypeAdapter(ServerDevice::class.java, ServerDevice.ServerDeviceDeser())
        .registerTypeAdapter(INewCamDidEntity::class.java, INewCamDidEntity.INewCameraDidEntityDeser())
        .setLenient()
        .create()
}
