/*
 * Keeps the user's subscriptions, the available plans and the owned houses in in-memory state
 * flows. Each sync fills them first from the preference cache and then, when a connection is
 * active, from the IoT API. A sync runs in the subscription scope: it fetches subscriptions and
 * plans in parallel, derives the house list from the plans, and moves syncState from ActiveSync to
 * Completed or Fail. The public flows are built from syncState or the data flows, while the
 * synchronous queries read current values, so they reflect whatever the last sync left behind.
 */
package com.valsavo.client.repositories.subscription.repository.main

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.subscriptions.UserPlan
import com.valsavo.android.iot.api.personal.subscriptions.UserSubscription
import com.valsavo.android.iot.api.personal.subscriptions.discardSubscription
import com.valsavo.android.iot.api.personal.subscriptions.getAvailablePlans
import com.valsavo.android.iot.api.personal.subscriptions.getUserSubscriptions
import com.valsavo.client.base.entities_utils.isOwner
import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.di.interfaces.ILocaleRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.scope.Dispatchers
import com.valsavo.client.repositories.subscription.model.SubscriptionType
import com.valsavo.client.repositories.subscription.repository.preference.SubscriptionPreferenceRepository
import com.valsavo.client.utils.connection.NetworkStatusTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

internal class SubscriptionRepositoryImpl : SubscriptionRepository, KoinComponent {

    /**
     * Resolved through Koin on every access rather than once, unlike the injected fields below.
     */
    private val subscriptionPreferenceRepository: SubscriptionPreferenceRepository
        get() = get()
    private val networkStatusTracker: NetworkStatusTracker by inject()
    private val houseManager: HouseManager by inject()
    private val localeRepository: ILocaleRepository by inject()

    /**
     * Replaced by the cached list at the start of each request; after a successful fetch it holds
     * only subscriptions bound to a house.
     */
    internal val userSubscriptions: MutableStateFlow<List<UserSubscription>> = MutableStateFlow(emptyList())
    private val userPlans: MutableStateFlow<List<UserPlan>> = MutableStateFlow(emptyList())
    /**
     * The part of userSubscriptions whose home id matches the active house. It is recomputed on
     * house changes and at the end of requestUserSubscriptions, and read by
     * hasActiveSubscriptionNamed and getGuestsLimit.
     */
    private val activeSubscriptions: MutableStateFlow<List<UserSubscription>> = MutableStateFlow(emptyList())
    /**
     * Owned houses whose id appears in some plan's home list, filled by requestAvailableHouses.
     */
    internal val houses: MutableStateFlow<List<House>> = MutableStateFlow(emptyList())

    /**
     * Starts at NeedSync so that the first collector of getUserPlans or getUserSubscriptions
     * starts a sync.
     */
    internal val syncState: MutableStateFlow<SyncState> = MutableStateFlow(SyncState.NeedSync)

    private fun getUserPlanFlow() = userPlans.map { plans ->
        plans.toList()
    }

    private fun getUserSubscriptionsClient() = userSubscriptions.map { subscriptions ->
        subscriptions.toList()
    }

    init {
        // Filters the current userSubscriptions, so a house change before the first sync yields an
        // empty list until requestUserSubscriptions refilters; a null house matches only null home
        // ids.
        houseManager.activeHouseChanges()
            .onEach { house ->
                activeSubscriptions.value = userSubscriptions.value.filter { it.shHomeId == house?.houseIdV5 }
            }
            .launchIn(Dispatchers.subscriptionScope)

        // Retries only after Fail; a reconnect while in NeedSync, ActiveSync or Completed does
        // nothing.
        networkStatusTracker.watchNetwork()
            .onEach { isNetworkActive ->
                if (isNetworkActive && syncState.value is SyncState.Fail) {
                    sync()
                }
            }
            .launchIn(Dispatchers.subscriptionScope)
    }

    override fun getUserPlans(): Flow<List<UserPlan>> {
        // The branch reads syncState.value instead of the emitted state. On NeedSync it starts a
        // sync, which runs asynchronously, then checks visibility against data already in memory;
        // with nothing visible it yields an empty flow, so that emission produces no lists.
        return syncState.flatMapConcat {
            if (syncState.value is SyncState.NeedSync) {
                sync()
                if (hasAnyVisibleSubscription()) getUserPlanFlow() else emptyFlow()
            } else {
                getUserPlanFlow()
            }
        }
    }

    override fun getUserSubscriptions(): Flow<List<UserSubscription>> {
        return syncState.flatMapConcat {
            if (syncState.value is SyncState.NeedSync) {
                sync()
                if (hasAnyVisibleSubscription()) getUserSubscriptionsClient() else emptyFlow()
            } else {
                getUserSubscriptionsClient()
            }
        }
    }

    /**
     * Looks in the available plans first, then in plans embedded in subscriptions; first throws
     * NoSuchElementException when neither has the id.
     */
    override fun getUserPlan(planSubscriptionId: Int): UserPlan {
        return findUserPlanById(userPlans, planSubscriptionId)
            ?: userSubscriptions.value.first { it.servicePlan.id == planSubscriptionId }.servicePlan
    }

    /**
     * Collects home ids from plans of the given type, drops duplicates and maps each id to a
     * loaded house, skipping ids with no match. Example: plans with homes [h1, h2] and [h2] give
     * [h1, h2], then only those found in houses.
     */
    override fun getHouseWithoutSubscription(subscriptionType: SubscriptionType): List<House> {
        return userPlans.value
            .filter { it.isPlanOfType(subscriptionType) }
            .flatMap { plan -> plan.shHomesList ?: emptyList() }
            .distinct()
            .mapNotNull { shHomeId -> houses.value.find { it.houseIdV5 == shHomeId } }
    }

    override fun getUserPlansUnActiveOneHouseByType(
        houseIdV5: String,
        subscriptionType: SubscriptionType
    ): List<UserPlan> {
        // A plan whose home list is null never matches.
        return userPlans.value.filter {
            it.shHomesList?.contains(houseIdV5) == true && it.isPlanOfType(subscriptionType)
        }
    }

    override fun getUserPlansIsActiveOneHouseByType(
        houseIdV5: String,
        subscriptionType: SubscriptionType
    ): List<UserPlan> {
        // Uses actual subscriptions bound to the house and returns their embedded plans, so the
        // same plan can appear more than once.
        return userSubscriptions.value
            .filter {
                it.shHomeId == houseIdV5 && it.servicePlan.isPlanOfType(subscriptionType)
            }.map { it.servicePlan }
    }

    override fun getSubscriptionTypeActiveHouse(): SubscriptionType? {
            // Pro is checked first, so a house with both Pro and Standard active reports Pro.
            return if (hasActiveSubscriptionNamed("pro")) {
                SubscriptionType.Pro
            } else if (hasActiveSubscriptionNamed("standard")) {
                SubscriptionType.Standard
            } else {
                null
            }
        }

    override fun isNotEmptyHouseList(planSubscriptionId: Int): Boolean {
        // False when the plan is unknown or its home list is null or empty.
        return findUserPlanById(userPlans, planSubscriptionId)?.shHomesList?.isNotEmpty() == true
    }

    /**
     * Recomputed on every change of userSubscriptions; gives UNKNOWN (-1) when the active house
     * has no active subscription or its plan has no faces limit.
     */
    override fun getPhotoLimits(): Flow<Int> = userSubscriptions.map { subscriptions ->
            subscriptions.withoutHidden().activeHouseSubscriptionPlan()?.facesLimit ?: UNKNOWN
        }

    override fun getGuestsLimit(): Int {
            // Only active, non-hidden pro subscriptions of the active house count; the largest
            // guestsLimit wins, otherwise -1.
            return activeSubscriptions.value
                .filter { it.status == ACTIVE && it.servicePlan.name == "pro" && !it.isHidden }
                .maxByOrNull { it.servicePlan.guestsLimit }
                ?.servicePlan
                ?.guestsLimit ?: UNKNOWN
        }

    /**
     * Null while NeedSync or ActiveSync is filtered out, so this emits only after a sync has ended
     * either way.
     */
    override fun hasAvailableSubscription(): Flow<Boolean> = syncState.map { state ->
        if (state is SyncState.Completed || state is SyncState.Fail) houses.value.isNotEmpty() else null
    }.filterNotNull()

    internal suspend fun requestUserPlans() {
        // Loads the cache first so that an offline or failed request still leaves the last saved
        // plans; exceptions are printed and swallowed.
        userPlans.value = subscriptionPreferenceRepository.getUserPlans() ?: emptyList()

        if (!networkStatusTracker.checkActiveConnection()) return

        runCatching {
            IOTApi.getAvailablePlans(localeRepository.helpLanguage).body()
        }.onSuccess { plans ->
            if (plans != null) {
                userPlans.value = plans
                subscriptionPreferenceRepository.setUserPlans(userPlans.value)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    internal suspend fun requestUserSubscriptions() {
        // Cached subscriptions are loaded before the network call, and a fresh list is saved only
        // when the body is non-null.
        userSubscriptions.value = subscriptionPreferenceRepository.getUserSubscriptions() ?: emptyList()

        if (networkStatusTracker.checkActiveConnection()) {
            runCatching {
                IOTApi.getUserSubscriptions().body()
            }.onSuccess { plans ->
                if (plans != null) {
                    //info: отображается только та подписка, которая привязана к дому
                    userSubscriptions.value = plans.filter { it.shHomeId != null }
                    subscriptionPreferenceRepository.setUserSubscriptions(userSubscriptions.value)
                }
            }.onFailure {
                it.printStackTrace()
            }
        }

        // Runs on every path, including offline, so activeSubscriptions always matches whatever
        // userSubscriptions holds now.
        val activeHouseId = houseManager.requireActiveHouse().houseIdV5
        activeSubscriptions.value = userSubscriptions.value.filter { it.shHomeId == activeHouseId }
    }

    /**
     * Emits nothing when offline, on failure or on a null body. On success the returned
     * subscription is appended to userSubscriptions without removing an entry with the same id,
     * and houses are recomputed.
     */
    override fun discardSubscription(subscriptionId: Int): Flow<UserSubscription> {
        return flow {
            if (!networkStatusTracker.checkActiveConnection()) return@flow

            emitAll(
                flow {
                    runCatching {
                        IOTApi.discardSubscription(subscriptionId).body()
                    }.onSuccess { plans ->
                        if (plans != null) {
                            emit(plans)
                        }
                    }.onFailure {
                        it.printStackTrace()
                    }
                }.map { subscription ->
                    userSubscriptions.value = userSubscriptions.value.toMutableList().apply {
                        add(subscription)
                    }
                    requestAvailableHouses()
                    subscription
                }
            )
        }
    }

    override fun sync() {
        val current = syncState.value
        // compareAndSet stops two callers from both starting a sync. Example: both read Completed;
        // the first swap to ActiveSync succeeds, and the second fails because the value is no
        // longer Completed.
        if (current !is SyncState.ActiveSync && syncState.compareAndSet(current, SyncState.ActiveSync)) {
            syncInternal()
        }
    }

    private fun syncInternal(): Job {
        return Dispatchers.subscriptionScope.launch {
            syncState.value = SyncState.ActiveSync

            val userSubscriptionsDeferred = async {
                requestUserSubscriptions()
            }
            val userPlansDeferred = async {
                requestUserPlans()
            }

            userSubscriptionsDeferred.start()
            userPlansDeferred.start()

            // Both requests must finish before requestAvailableHouses, because houses are derived
            // from userPlans.
            userSubscriptionsDeferred.await()
            userPlansDeferred.await()

            requestAvailableHouses()

            // The final state depends only on connectivity at this moment, not on whether the
            // requests succeeded.
            val isSync = networkStatusTracker.checkActiveConnection()

            if (isSync) {
                syncState.value = SyncState.Completed
            } else if (!isSync) {
                syncState.value = SyncState.Fail
            }
        }
    }

    override fun hasSubscriptionSync(): Flow<Boolean> {
        // True only while the state is Completed; it becomes false again during a later sync.
        return syncState.map { it is SyncState.Completed }
    }

    /**
     * Like hasAvailableSubscription, it emits only once a sync has reached Completed or Fail.
     */
    override fun hasAnyOneSubscription(): Flow<Boolean> = syncState.map { state ->
        if (state is SyncState.Completed || state is SyncState.Fail) hasAnyVisibleSubscription() else null
    }.filterNotNull()

    override fun hasProSubscriptionUser(): Boolean {
        // Counts active pro subscriptions across all houses, not only the active one.
        return userSubscriptions.value.filter { it.status == ACTIVE }.any { it.servicePlan.name == "pro" }
    }

    /**
     * NeedSync goes to ActiveSync, then to Completed or Fail; Fail goes back to ActiveSync through
     * a network recovery or a call to sync.
     */
    sealed class SyncState {
        data object NeedSync : SyncState()
        data object ActiveSync : SyncState()
        data object Fail : SyncState()
        data object Completed : SyncState()
    }

    /**
     * Keeps only houses the user owns whose id is among the plans' home ids, with duplicates
     * removed.
     */
    internal suspend fun requestAvailableHouses() {
        // Plans without bound houses are marked with EMPTY_SH_HOME
        houses.value = userPlans.value
            .flatMapIndexed { index, userPlan ->
                userPlan.shHomesList.orEmpty().ifEmpty { listOf(EMPTY_SH_HOME) }
            }
            .distinct()
            .let { availableSharedHomeIds ->
                houseManager.getHouses().filter { it.isOwner() && it.houseIdV5 in availableSharedHomeIds }
            }
    }

    private fun hasActiveSubscriptionNamed(subscriptionName: String): Boolean {
        // A subscription matches if its servicePlanId belongs to a loaded plan with that name, or
        // if its embedded plan carries the name.
        return activeSubscriptions.value
            .filter { it.status == ACTIVE }
            .any { subscription ->
                userPlans.value
                    .filter { it.name == subscriptionName }
                    .any { plan -> plan.id == subscription.servicePlanId }
                    || subscription.servicePlan.name == subscriptionName
            }
    }

    private fun findUserPlanById(planFlow: MutableStateFlow<List<UserPlan>>, planId: Int): UserPlan? {
        return planFlow.value.find { it.id == planId }
    }

    internal fun hasAnyVisibleSubscription(): Boolean {
        // False only when no subscription is visible and no plan is bound to at least one home,
        // which includes both lists being empty.
        val clientSubscriptions = userSubscriptions.value.any { subscription ->
            !subscription.isHidden
        }
        val plansWithHouses = userPlans.value.any { plan ->
            plan.shHomesList.orEmpty().isNotEmpty()
        }
        return clientSubscriptions || plansWithHouses
    }

    internal fun List<UserSubscription>.withoutHidden(): List<UserSubscription> {
        // Returns the same list unchanged when nothing is hidden.
        return if (any { it.isHidden }) filter { !it.isHidden } else this
    }

    /**
     * Compares against the server-side name of the type.
     */
    private fun UserPlan.isPlanOfType(subscriptionType: SubscriptionType): Boolean {
        return name == subscriptionType.subscriptionServerName
    }

    private suspend fun List<UserSubscription>.activeHouseSubscriptionPlan(): UserPlan? {
        // Picks the active subscription of the active house with the largest faces limit, counting
        // a null limit as -1.
        val activeHouseId = houseManager.requireActiveHouse().houseIdV5
        return filter { subscription ->
            subscription.shHomeId == activeHouseId && subscription.status == ACTIVE
        }.maxByOrNull { subscription ->
            subscription.servicePlan.facesLimit ?: UNKNOWN
        }?.servicePlan
    }

    companion object {
        const val NO_LIMIT_FACES = 999
        private const val ACTIVE = "active"
        private const val EMPTY_SH_HOME = "empty"
        /**
         * Returned by the limit getters when no matching subscription or limit exists.
         */
        private const val UNKNOWN = -1
    }
}
