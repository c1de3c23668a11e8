/*
 * Drops the current controller connection, creates an empty house named after the controller,
 * starts uploading it with uploadHouses(false, house) and returns the new house.
 */
package com.valsavo.client.presenter;

import com.valsavo.client.activities.AddHouseActivity;
import com.valsavo.client.base.mvp.BasePresenter;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.HouseUploader;
import com.valsavo.client.house.model.House;

public class AddHousePresenter extends BasePresenter<AddHouseActivity> {


    private HouseManager houseManager = HouseManager.getInstance();


    public House saveHouse(String controllerName) {
        ValsavoManager.getInstance().getConnector().disconnect();
        House house = houseManager.addEmptyHouse(controllerName);
        HouseUploader.uploadHouses(false, house);
        return house;
    }
}
