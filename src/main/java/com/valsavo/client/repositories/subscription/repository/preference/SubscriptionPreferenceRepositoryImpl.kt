/*
 * Keeps plan and subscription lists as Gson JSON strings under two keys in one private
 * SharedPreferences file. Writes go through setList on the IO dispatcher. Reads parse on the
 * calling thread and return null when nothing was stored under the key. logout wipes the whole
 * file, so both lists go at once.
 */
package com.valsavo.client.repositories.subscription.repository.preference

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valsavo.android.iot.api.personal.subscriptions.UserPlan
import com.valsavo.android.iot.api.personal.subscriptions.UserSubscription
import com.valsavo.client.repositories.scope.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionPreferenceRepositoryImpl(context: Context) : SubscriptionPreferenceRepository {

    companion object {
        private const val SUBSCRIPTION_PREFERENCES = "subscriptionPreferences"

        private const val SUBSCRIPTION_PLAN_LIST = "subscriptionPlanList"
        private const val SUBSCRIPTION_LIST = "subscriptionList"
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(SUBSCRIPTION_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Serialises any list to JSON and commits it under the given key. commit blocks until the
     * write finishes, so the suspend call returns only after it is stored. An empty list is stored
     * as "[]" and reads back as an empty list, not null.
     */
    private suspend fun <T> setList(preferencesKey: String, list: List<T>) {
        withContext(Dispatchers.dispatcherIO) {
            preferences.edit()
                    .putString(preferencesKey, Gson().toJson(list))
                    .commit()
        }
    }

    override suspend fun setUserPlans(planList: List<UserPlan>) {
        setList(SUBSCRIPTION_PLAN_LIST, planList)
    }

    override fun getUserPlans(): List<UserPlan>? {
        val json = preferences.getString(SUBSCRIPTION_PLAN_LIST, null)
        return json?.let {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds UserPlan objects instead of generic maps.
            val type = object : TypeToken<List<UserPlan>>() {}.type
            return@let Gson().fromJson<List<UserPlan>>(it, type)
        }
    }

    override suspend fun setUserSubscriptions(subList: List<UserSubscription>) {
        setList(SUBSCRIPTION_LIST, subList)
    }

    override fun getUserSubscriptions(): List<UserSubscription>? {
        val json = preferences.getString(SUBSCRIPTION_LIST, null)
        return json?.let {
            val type = object : TypeToken<List<UserSubscription>>() {}.type
            return@let Gson().fromJson<List<UserSubscription>>(it, type)
        }
    }

    /**
     * apply writes to disk asynchronously, unlike the commit in setList. The in-memory preferences
     * are cleared at once, so the getters return null right after this call.
     */
    override fun logout() {
        preferences.edit().clear().apply()
    }

}
