/*
 * Registers nine Koin singletons: ControlCenterManager, the seven objects read off it, and
 * InternalControllerInteractor.
 */
package com.valsavo.client

import org.koin.core.module.Module

/**
 * Singles are created on first request, so the order of this list does not matter.
 */
val CcModule: Module.() -> Unit = {
  single(definition = CcControlCenterManagerFactory)
  single(definition = CcControllerConnectionManagerFactory)
  single(definition = CcConnectorFactory)
  single(definition = CcAddDeleteManagerFactory)
  single(definition = CcSnapshotManagerFactory)
  single(definition = CcScenariosManagerFactory)
  single(definition = CcHomeKitManagerFactory)
  single(definition = CcStatisticsManagerFactory)
  single(definition = CcInternalControllerInteractorFactory)
}
