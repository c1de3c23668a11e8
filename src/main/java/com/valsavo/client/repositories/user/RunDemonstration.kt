package com.valsavo.client.repositories.user

import android.content.Context
import android.content.Intent
import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.house.HouseManager

// Switches to demo mode, fills a demo house and then starts the given activity
internal suspend fun runDemonstration(context: Context, intent: Intent) {
    DemoRepository.demoModePrefs.setDemoModeEnabled(true)
    HouseManager.DEMO = true

    // A new DemoDeviceService replaces any previous one, whose looper thread is quit, before
    // devices are added.
    DemoRepository.demoDeviceService?.quit()
    DemoRepository.demoDeviceService = DemoRepository.DemoDeviceService()
    val controlCenter: House = DemoRepository.houseManager.addDemoHouse()

    DemoRepository.addDevices(controlCenter, context)

    DemoRepository.addScenarios(controlCenter, context)

    DemoRepository.addCamera(controlCenter, context)

    DemoRepository.addMeters(controlCenter)

    // The activity starts only after every add call has returned.
    context.startActivity(intent)
}
