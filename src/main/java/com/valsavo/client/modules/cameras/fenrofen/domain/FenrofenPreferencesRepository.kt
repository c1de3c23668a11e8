/*
 * Gives the Fenrofen module its own preference repository type, adding nothing to
 * IPreferenceCameraIteractor.
 */
package com.valsavo.client.modules.cameras.fenrofen.domain

import com.valsavo.client.modules.cameras.new_control.controls.interfaces.IPreferenceCameraIteractor

interface FenrofenPreferencesRepository : IPreferenceCameraIteractor
