/*
 * Exposes BuildConfig fields to Koin by registering each one as a singleton under a string
 * qualifier that matches its field name.
 */
package com.valsavo.client

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal class DiSubModuleBuildConfig : (Module) -> Unit {
  override fun invoke(
    module: Module
  ) {
    // Consumers must request both the same qualifier and the same type, for example a Boolean
    // named DEBUG. Asking for a String under that name will not resolve to this entry.
    module.single<Boolean>(named("DEBUG")) { BuildConfig.DEBUG }
    module.single<String>(named("BRANCH")) { BuildConfig.BRANCH }
    module.single<String>(named("VERSION_NAME")) { BuildConfig.VERSION_NAME }
    module.single<Boolean>(named("systemUser")) { BuildConfig.systemUser }
    module.single<String>(named("FLAVOR_mode")) { BuildConfig.FLAVOR_mode }
    module.single<String>(named("FLAVOR")) { BuildConfig.FLAVOR }
    module.single<String>(named("FLAVOR_launcher")) { BuildConfig.FLAVOR_launcher }
    module.single<Boolean>(named("firebaseEnabled")) { BuildConfig.firebaseEnabled }
  }

  companion object {
    internal val instance: DiSubModuleBuildConfig = DiSubModuleBuildConfig()
  }
}
