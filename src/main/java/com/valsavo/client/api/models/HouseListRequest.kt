/*
 * Request body carrying an array of House objects in its houses property.
 */
package com.valsavo.client.api.models

import com.valsavo.client.modules.house.house.model.House

class HouseListRequest(var houses: Array<House>)
