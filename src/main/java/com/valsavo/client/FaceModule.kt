/*
 * Declares the Koin dependency graph for the face feature. Repositories and interactors are
 * registered with single, so one instance is shared per Koin container, while view models use
 * factory and are built fresh on each request. Each get() is resolved from the constructor
 * parameter type, so every needed type must be registered in a loaded module or resolution fails
 * at runtime.
 */
package com.valsavo.client

import com.valsavo.client.modules.iot.faces.CacheFacesInteractor
import com.valsavo.client.modules.iot.faces.CheckFaceIdAvailableInteractor
import com.valsavo.client.modules.iot.faces.FacePreferenceRepositoryImpl
import com.valsavo.client.modules.iot.faces.FaceRepository
import com.valsavo.client.modules.iot.faces.FaceRepositoryImpl
import com.valsavo.client.modules.iot.faces.core.FacePreferenceRepository
import com.valsavo.client.modules.iot.faces.ui.actions.FaceActionsInteractor
import com.valsavo.client.modules.iot.faces.ui.actions.FaceActionsViewModel
import com.valsavo.client.modules.iot.faces.ui.add.photo.CheckPhotoInteractor
import com.valsavo.client.modules.iot.faces.ui.add.photo.CheckPhotoViewModel
import com.valsavo.client.modules.iot.faces.ui.add.photo.PreparePhotoInteractor
import com.valsavo.client.modules.iot.faces.ui.add.title.AddTitleViewModel
import com.valsavo.client.modules.iot.faces.ui.add.title.SaveTitleInteractor
import com.valsavo.client.modules.iot.faces.ui.all.AllFaceInteractor
import com.valsavo.client.modules.iot.faces.ui.all.AllFaceViewModel
import com.valsavo.client.modules.iot.faces.ui.main.FaceViewModel
import com.valsavo.client.modules.iot.faces.ui.privacypolicy.FacePrivacyPolicyViewModel

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val faceModule = module {

    // bind also registers the instance under the interface, so lookups by either type return the
    // same singleton.
    single { FacePreferenceRepositoryImpl(get()) } bind FacePreferenceRepository::class

    single { FaceRepositoryImpl(get()) } bind FaceRepository::class

    single { CheckPhotoInteractor(get()) }

    single { SaveTitleInteractor(get()) }

    single { AllFaceInteractor(get()) }

    // androidContext() works only if a context was supplied when Koin started; otherwise creating
    // this interactor throws.
    single { PreparePhotoInteractor(androidContext()) }

    single { FaceActionsInteractor(get()) }

    single { CheckFaceIdAvailableInteractor() }

    single { CacheFacesInteractor(get(), get()) }

    // factory gives each request its own view model, so its state is never shared.
    factory { FaceActionsViewModel(get()) }

    factory { FaceViewModel(get(), get(), get()) }

    factory { FacePrivacyPolicyViewModel(get()) }

    factory { CheckPhotoViewModel(get(), get()) }

    factory { AddTitleViewModel(get()) }

    factory { AllFaceViewModel(get(), get(), get(), get()) }
}
