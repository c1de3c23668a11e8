/*
 * Supplies the existing RequestManager object as IRequestManager, so resolving it constructs
 * nothing new.
 */
package com.valsavo.client

import com.valsavo.client.di.interfaces.IRequestManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import org.koin.core.definition.Definition

val RequestManagerDefinition: Definition<IRequestManager> = { RequestManager }
