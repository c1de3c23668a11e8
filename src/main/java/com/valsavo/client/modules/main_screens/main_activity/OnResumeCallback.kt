package com.valsavo.client.modules.main_screens.main_activity

object OnResumeCallback : (List<@JvmWildcard Any>) -> Unit {
    override fun invoke(it: List<Any>) {
        // The result is ignored
    }
}
