/*
 * Builds a new list of Koin modules: every modulesIOT entry first, then api, teploluxApi and
 * mApiModule, in that order.
 */
package com.valsavo.client.api.di

import org.koin.core.module.Module

object ApiModules : () -> List<Module> {
    override fun invoke(): List<Module> {
        val modules: ArrayList<Module> = ArrayList()
        modules.addAll(modulesIOT)
        modules.add(api)
        modules.add(teploluxApi)
        modules.add(mApiModule)
        return modules
    }
}
