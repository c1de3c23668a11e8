package com.valsavo.client.iot

import android.content.pm.PackageManager
import android.view.View
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.iot.faces.ui.main.FaceActivity
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import com.valsavo.client.settings.SettingsFollower
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Face ID from the app settings: after its privacy policy the faces list shows; adding a face needs a "pro" plan. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class FaceIdTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun addingAFaceWithoutAProPlanOpensThePlans() {
        Intercoms.houseWithIntercom(plan = "standard")
        val main = StartFollower.signedInMain()
        // A phone with a camera: the settings show the Face ID row only then.
        shadowOf(main.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        val settings = SettingsFollower.appSettings(main)
        MainSteps.clickText(settings.window.decorView, settings.getString(com.valsavo.client.strings.R.string.face_id_title))
        val faces = MainSteps.follow(settings, FaceActivity::class.java)

        StartFollower.waitFor(30_000) { faces.findViewById<View>(R.id.accept) != null }
        faces.findViewById<View>(R.id.accept).performClick()
        StartFollower.waitFor(30_000) { faces.findViewById<View>(R.id.face_id_add) != null }
        faces.findViewById<View>(R.id.face_id_add).performClick()

        assertNotNull("a standard plan let a face be added", StartFollower.started(faces, SubscriptionActivity::class.java))
    }
}
