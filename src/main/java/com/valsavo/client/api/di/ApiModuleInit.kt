// Koin's registration internals (indexPrimaryType, _createdAtStart, rootScopeQualifier) are @PublishedApi internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsavo.client.api.di

import com.google.gson.Gson
import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.AuthApi
import com.valsavo.client.api.apis.CameraApi
import com.valsavo.client.api.apis.CloudApi
import com.valsavo.client.api.apis.DeviceApi
import com.valsavo.client.api.apis.DeviceDirectApi
import com.valsavo.client.api.apis.FavoriteApi
import com.valsavo.client.api.apis.FeedbackApi
import com.valsavo.client.api.apis.FirmwareApi
import com.valsavo.client.api.apis.GroupmentApi
import com.valsavo.client.api.apis.GuestApi
import com.valsavo.client.api.apis.HouseApi
import com.valsavo.client.api.apis.InviteApi
import com.valsavo.client.api.apis.IotApi
import com.valsavo.client.api.apis.FenrofenApi
import com.valsavo.client.api.apis.NotificationsCloudApi
import com.valsavo.client.api.apis.PushApi
import com.valsavo.client.api.apis.ScriptsApi
import com.valsavo.client.api.apis.ShareDeviceApi
import com.valsavo.client.api.apis.StatisticsApi
import com.valsavo.client.api.apis.TariffApi
import com.valsavo.client.api.apis.UserApi
import com.valsavo.client.api.apis.UserSettingsApi

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Registers Gson, RetrofitService and 22 API types into the Koin module it is handed, each as a
 * root-scope singleton with no qualifier, by building every factory directly. Being a (Module) ->
 * Unit, it can be called directly or passed wherever such a function is accepted.
 */
internal object ApiModuleInit : Function1<Module, Unit> {
    /**
     * Only writes into the given module. Nothing is built in this call: instances are created
     * later by Koin, either at startup or on first request. Koin reads the mappings written here
     * when it loads the module, so this must run before that load.
     */
    override fun invoke(module: Module) {
        // Each run block takes the same steps: wrap a BeanDefinition in a SingleInstanceFactory,
        // index it by type, queue it for eager creation if the module asks for that, and pair it
        // with the module.
        run {
            // The BeanDefinition arguments are, in order: the root scope qualifier, a null
            // qualifier, GsonDefinition as the Scope-and-parameters function that builds the
            // instance (the same shape ApiCoreClient has), Kind.Singleton, and no secondary types.
            // The factory calls that function on the first request and returns the stored result
            // afterwards.
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, Gson::class, null, GsonDefinition, Kind.Singleton, emptyList())
            )
            // The index key combines the class, the null qualifier and the root scope qualifier.
            // So get<Gson>() with no qualifier finds this factory, while get<Gson>(named("x"))
            // does not. Because no secondary types are listed, a lookup by a supertype or
            // interface of Gson also misses.
            module.indexPrimaryType(factory)
            // The _createdAtStart flag reflects how the module itself was declared. When it is
            // true, the factory joins the instances Koin builds eagerly at startup, so a
            // definition that throws fails startup instead of the first lookup.
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            // KoinDefinition only pairs the module with the factory. Registration has already
            // happened in the two calls above.
            KoinDefinition(module, factory)
        }
        run {
            // RetrofitService comes right after Gson, but the order of blocks does not decide
            // resolution. A definition that asks the scope for another type runs only at request
            // time, and by then every block here has been indexed.
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, RetrofitService::class, null, RetrofitServiceDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        run {
            // As a singleton, one CameraApi instance is shared by all callers. The
            // ParametersHolder given by the first caller is the only one CameraApiDefinition ever
            // sees; parameters passed on later gets are ignored because the stored instance is
            // returned.
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, CameraApi::class, null, CameraApiDefinition, Kind.Singleton, emptyList())
            )
            // Each indexPrimaryType call writes a single key. A second block for CameraApi with
            // the same null qualifier would collide with this one, so a variant of the same class
            // needs its own qualifier.
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        run {
            // CloudApi and NotificationsCloudApi are different classes and therefore different
            // keys. Both can be root singletons with null qualifiers without clashing.
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, CloudApi::class, null, CloudApiDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        run {
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, NotificationsCloudApi::class, null, NotificationsCloudApiDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        run {
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, DeviceApi::class, null, DeviceApiDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        run {
            // DeviceDirectApi is indexed only under its own class. Even if it extended DeviceApi,
            // get<DeviceApi>() would still return the DeviceApi block's instance, because no
            // secondary types are listed here.
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, DeviceDirectApi::class, null, DeviceDirectApiDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        run {
            // AuthApi, like every type here, takes no qualifier. This differs from the DEBUG and
            // FLAVOR values that ApiCoreClient reads by named qualifiers, which are not registered
            // in this function.
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, AuthApi::class, null, AuthApiDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        run {
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, FavoriteApi::class, null, FavoriteApiDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        run {
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, FeedbackApi::class, null, FeedbackApiDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        run {
            // Using rootScopeQualifier ties the bean to the root scope. It can be resolved through
            // any child scope, and it is not dropped when a child scope closes.
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, FirmwareApi::class, null, FirmwareApiDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        run {
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, GroupmentApi::class, null, GroupmentApiDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        run {
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, GuestApi::class, null, GuestApiDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        run {
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, HouseApi::class, null, HouseApiDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        run {
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, InviteApi::class, null, InviteApiDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        run {
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, IotApi::class, null, IotApiDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        run {
            // If PushApiDefinition throws, the factory stores nothing, so the next get runs the
            // definition again. A value is cached only after the definition returns.
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, PushApi::class, null, PushApiDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        run {
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, ScriptsApi::class, null, ScriptsApiDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        run {
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, ShareDeviceApi::class, null, ShareDeviceApiDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        run {
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, StatisticsApi::class, null, StatisticsApiDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        run {
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, TariffApi::class, null, TariffApiDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        run {
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, UserApi::class, null, UserApiDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        run {
            // Trace for get<UserSettingsApi>() with no qualifier: the key built from
            // UserSettingsApi, null and the root qualifier matches this factory. The first call
            // runs UserSettingsApiDefinition and stores the result, and every later call returns
            // that same object.
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, UserSettingsApi::class, null, UserSettingsApiDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
        // `FenrofenApi` follows the same steps as the others. Its position after `UserSettingsApi`
        // has no effect on lookup.
        run {
            val factory = SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, FenrofenApi::class, null, FenrofenApiDefinition, Kind.Singleton, emptyList())
            )
            module.indexPrimaryType(factory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
    }
}
