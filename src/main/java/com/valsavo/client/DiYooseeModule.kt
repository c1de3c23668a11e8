/*
 * Registers the Yoosee camera bindings into whatever Koin Module it is invoked with: one local
 * manager and nine interactors as singletons, plus the monitor ViewModel as a factory. Each
 * binding hands its construction to a separate definition object, so this object only decides the
 * type key and lifetime of each entry. It holds no state.
 */
package com.valsavo.client

import com.valsavo.client.modules.add_device.cam.yoosee.shake.YooseeLocalManager
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeCCRecordsInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeCheckPasswordInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeDefenceInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeLocalRecordsInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeRecordTypeInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeScreenshotInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeSdCardInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeSdRecordsInteractor
import com.valsavo.client.modules.cameras.yoosee.interactor.YooseeSpectatorsInteractor
import com.valsavo.client.modules.cameras.yoosee.monitor.YooseeMonitorViewModel
import org.koin.core.module.Module

/**
 * Implemented as an object of type (Module) -> Unit, so the same registration code can be passed
 * around as a function value.
 */
internal object DiYooseeModule : Function1<Module, Unit> {
	override fun invoke(module: Module) {
        // apply makes the module the receiver, so the unqualified single and factory calls below
        // register on it.
        module.apply {
            // Singletons in the root scope, created at start only if the module asks for it
            single<YooseeLocalManager>(definition = YooseeLocalManagerDefinition)

            // The explicit type argument is the key other code resolves by, and each of these
            // singletons returns the same instance on every lookup.
            single<YooseeDefenceInteractor>(definition = YooseeDefenceInteractorDefinition)

            single<YooseeSpectatorsInteractor>(definition = YooseeSpectatorsInteractorDefinition)

            single<YooseeSdCardInteractor>(definition = YooseeSdCardInteractorDefinition)

            single<YooseeSdRecordsInteractor>(definition = YooseeSdRecordsInteractorDefinition)

            single<YooseeCCRecordsInteractor>(definition = YooseeCCRecordsInteractorDefinition)

            single<YooseeRecordTypeInteractor>(definition = YooseeRecordTypeInteractorDefinition)

            single<YooseeLocalRecordsInteractor>(definition = YooseeLocalRecordsInteractorDefinition)

            single<YooseeScreenshotInteractor>(definition = YooseeScreenshotInteractorDefinition)

            single<YooseeCheckPasswordInteractor>(definition = YooseeCheckPasswordInteractorDefinition)

            // A new instance on every request
            factory<YooseeMonitorViewModel>(definition = YooseeMonitorViewModelDefinition)
        }
	}
}
