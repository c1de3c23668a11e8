/*
 * Registers the subscription and payment dependencies into whatever Koin module it is invoked
 * with. Interactors are declared as singles, so the container keeps one shared instance of each
 * and hands it to every view model that asks for it. View models are declared as factories and
 * rebuilt on each request. Definitions come from factory objects, from Di…Definition objects, or
 * from inline lambdas whose arguments Koin resolves by type. Declaration order here does not limit
 * resolution, because lookups happen only when an instance is requested.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.app.payment_methods.PaymentMethodsViewModel
import com.valsavo.client.modules.settings.app.subscription.data.interactor.ActiveSubscriptionInteractor
import com.valsavo.client.modules.settings.app.subscription.data.interactor.AvailableSubscriptionInteractor
import com.valsavo.client.modules.settings.app.subscription.data.interactor.CardsUserInteractor
import com.valsavo.client.modules.settings.app.subscription.data.interactor.ChoiceAddressSubInteractor
import com.valsavo.client.modules.settings.app.subscription.data.interactor.CloudPaymentInteractor
import com.valsavo.client.modules.settings.app.subscription.data.interactor.IOTPaymentInteractor
import com.valsavo.client.modules.settings.app.subscription.data.interactor.PlansSubscriptionInteractor
import com.valsavo.client.modules.settings.app.subscription.ui.address.ChoiceAddressViewModel
import com.valsavo.client.modules.settings.app.subscription.ui.main.SubscriptionViewModel
import com.valsavo.client.modules.settings.app.subscription.ui.payment.card.PaymentCardViewModel
import com.valsavo.client.modules.settings.app.subscription.ui.payment.ending.PaymentEndingViewModel
import com.valsavo.client.modules.settings.app.subscription.ui.payment_method.PaymentMethodViewModel
import com.valsavo.client.modules.settings.app.subscription.ui.paywall.PayWallViewModel
import com.valsavo.client.modules.settings.app.subscription.ui.period.ChoicePeriodViewModel

import org.koin.core.module.Module

internal object DiSubscriptionModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Each single's definition is taken from the instance of the matching factory object; Koin
        // calls it on first request and caches the result.
        module.single<CloudPaymentInteractor>(definition = CloudPaymentInteractorFactory.instance)

        module.single<IOTPaymentInteractor>(definition = IOTPaymentInteractorFactory.instance)

        module.single<AvailableSubscriptionInteractor>(definition = AvailableSubscriptionInteractorFactory.instance)

        module.single<ActiveSubscriptionInteractor>(definition = ActiveSubscriptionInteractorFactory.instance)

        module.single<PlansSubscriptionInteractor>(definition = PlansSubscriptionInteractorFactory.instance)

        module.single<ChoiceAddressSubInteractor>(definition = ChoiceAddressSubInteractorFactory.instance)

        module.single<CardsUserInteractor>(definition = CardsUserInteractorFactory.instance)

        // View models are factories, so each request builds a new instance; this one's constructor
        // arguments are resolved by DiSubscriptionDefinition.
        module.factory<SubscriptionViewModel>(definition = DiSubscriptionDefinition)

        // The requester must pass a SubscriptionType as parameter 0; see DiChoiceAddressDefinition.
        module.factory<ChoiceAddressViewModel>(definition = DiChoiceAddressDefinition)

        module.factory<ChoicePeriodViewModel>(definition = ChoicePeriodViewModelFactory.instance)

        module.factory<PaymentMethodViewModel>(definition = PaymentMethodViewModelFactory.instance)

        // The two get() calls resolve constructor arguments by the parameter types of
        // PaymentMethodsViewModel, so each type must be registered in the container or the request
        // fails.
        module.factory<PaymentMethodsViewModel> { PaymentMethodsViewModel(get(), get()) }

        module.factory<PaymentCardViewModel>(definition = PaymentCardViewModelFactory.instance)

        // Same inline pattern: both arguments of PaymentEndingViewModel are looked up by type each
        // time a new instance is built.
        module.factory<PaymentEndingViewModel> { PaymentEndingViewModel(get(), get()) }

        module.factory<PayWallViewModel>(definition = PayWallViewModelFactory.instance)
    }
}
