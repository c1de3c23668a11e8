/*
 * Registers repository and interactor classes with Koin and gathers their modules into one list
 * for startup loading. Most entries are singletons; the notification cleaner is a factory.
 * Interfaces are bound either to a single built here or to an instance used as is without
 * construction, so any of these types can be requested by its interface.
 */
package com.valsavo.client.repositories.di

import com.valsavo.client.di.interfaces.IHouseManager
import com.valsavo.client.di.interfaces.IHouseUploader
import com.valsavo.client.di.interfaces.IPreviewRepository
import com.valsavo.client.di.interfaces.IUserSettingsRepository
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.repositories.devices.iot.devices.MeterStatisticRepository
import com.valsavo.client.repositories.devices.iot.intercom.IntercomSectionsInteractor
import com.valsavo.client.repositories.devices.preview.CamPreviewTickUpdateInteractor
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import com.valsavo.client.repositories.group.GroupmentInteractor
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.repositories.house.sync.HousesDownloader
import com.valsavo.client.repositories.notification.cc.NotificationCCEventsCleaner
import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepository
import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepositoryImpl
import com.valsavo.client.repositories.subscription.repository.preference.SubscriptionPreferenceRepository
import com.valsavo.client.repositories.subscription.repository.preference.SubscriptionPreferenceRepositoryImpl
import com.valsavo.client.repositories.user.RoomConditionRepository
import com.valsavo.client.repositories.user.UserSettingsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

// Lazy, so the modules declared below are initialized before the list is built
val repositoryModules by lazy {
    // Only modules in this list are returned to the caller; a module declared below but left out
    // of it has no resolvable definitions.
    listOf(
        groupment,
        house,
        iotCamera,
        fenrofen,
        statistics,
        widget,
        coreModuleUtils,
        subscription,
        entitiesSorting,
        notification
    )
}

private val groupment = module {
    single { GroupmentInteractor() }
}

private val house = module {
    // The dao is resolved by type when the manager is first created, so a definition for it must
    // be loaded with these modules or that first request fails.
    single { HouseManager(dao = get()) }
    single { HousesDownloader() }
    // Resolving the interface through get<HouseManager>() returns the same single instance instead
    // of building a second manager.
    single<IHouseManager> { get<HouseManager>() }
}

private val iotCamera = module {
    single { CamPreviewTickUpdateInteractor() }
    // PreviewRepository is used as a value without construction, so the interface resolves to that
    // one existing instance.
    single<IPreviewRepository> { PreviewRepository }
}

private val fenrofen = module {
    single {
        // Both arguments are resolved by their parameter types from whatever modules are loaded.
        FenrofenCamRepository(get(), get())
    }
}

private val notification = module {
    // A factory builds a new cleaner on every request, and androidContext() needs Koin to have
    // been started with an Android context.
    factory {
        NotificationCCEventsCleaner(
            context = androidContext(),
            notificationManager = get(),
        )
    }
}

private val statistics = module {
    single {
        MeterStatisticRepository(dao = get())
    }
}

private val subscription = module {
    single {
        SubscriptionPreferenceRepositoryImpl(
            context = androidContext(),
        )
    }.bind<SubscriptionPreferenceRepository>()
    single {
        SubscriptionRepositoryImpl()
    }.bind<SubscriptionRepository>()
}

private val widget = module {
    single { IntercomSectionsInteractor() }
}

private val coreModuleUtils = module {
    single<IHouseUploader> { HouseUploader }
    single<IUserSettingsRepository> { UserSettingsRepository }
}

private val entitiesSorting = module {
    // With no interface given, this is resolvable only by its own type.
    single { RoomConditionRepository }
}
