/*
 * Definition lambda that builds RoomsViewModel with one dependency resolved by type.
 */
package com.valsavo.client

import com.valsavo.client.modules.house.rooms.RoomsViewModel
import org.koin.core.definition.Definition

val RoomsViewModelDefinition: Definition<RoomsViewModel> = {
    RoomsViewModel(get())
}
