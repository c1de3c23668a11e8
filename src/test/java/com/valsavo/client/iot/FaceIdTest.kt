package com.valsavo.client.iot

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.iot.faces.ui.main.FaceActivity
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepository
import com.valsavo.client.settings.SettingsFollower
import com.valsavo.standin.CloudIotStandIn
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Face ID from the app settings: after its privacy policy the faces list shows; adding a face needs a "pro" plan.
 * With it, a face added with a photo from the gallery and a name is listed, kept on the server, and deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class FaceIdTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aFaceNeedsAProPlanThenOneAddedWithAPhotoAndANameIsListedAndDeleted() {
        val email = "user@example.com"
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse(email, "Home").get("id").asString
        store.activateSubscription(email, houseId, "standard")
        val main = StartFollower.signedInMain(email)
        // A phone with a camera: the settings show the Face ID row only then.
        shadowOf(main.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        val settings = SettingsFollower.appSettings(main)
        MainSteps.clickText(settings.window.decorView, settings.getString(com.valsavo.client.strings.R.string.face_id_title))
        val faces = MainSteps.follow(settings, FaceActivity::class.java)

        StartFollower.waitFor(30_000) { faces.findViewById<View>(R.id.accept) != null }
        // Each step's button is tapped by the word it shows.
        MainSteps.clickText(faces.window.decorView, faces.getString(com.valsavo.client.strings.R.string.common_action_continue))
        // The add tile, by its picture.
        fun addTile() = MainSteps.imageShowing(faces.window.decorView, R.drawable.ic_add_face_id_item_selector)
        StartFollower.waitFor(30_000) { addTile() != null }
        addTile()!!.performClick()
        assertNotNull("a standard plan let a face be added", StartFollower.started(faces, SubscriptionActivity::class.java))

        // The account takes "pro" (the test stands in for the payment), here a plan of one face; the settings, opened again, read the plans.
        store.activateSubscription(email, houseId, "pro").getAsJsonObject("service_plan").addProperty("faces_limit", 1)
        faces.finish()
        val again = SettingsFollower.appSettings(main)
        val accountPlans = GlobalContext.get().get<SubscriptionRepository>()
        StartFollower.waitFor(30_000) { accountPlans.hasProSubscriptionUser() }
        MainSteps.clickText(again.window.decorView, again.getString(com.valsavo.client.strings.R.string.face_id_title))
        val adding = MainSteps.follow(again, FaceActivity::class.java)
        // With pro and no face yet, Face ID opens on adding one.
        StartFollower.waitFor(15_000) { adding.findViewById<View>(R.id.gallery_photo) != null }

        // The gallery hands back a photo of its own, as Android returns a picked image.
        MainSteps.clickText(adding.window.decorView, adding.getString(com.valsavo.client.strings.R.string.gallery))
        val pick = StartFollower.nextStarted(adding)!!
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val photo = Uri.parse("content://media/external/images/media/7")
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        shadowOf(adding.contentResolver).registerInputStream(photo, jpeg.toByteArray().inputStream())
        shadowOf(adding).receiveResult(pick, Activity.RESULT_OK, Intent().setData(photo))

        // The server takes the photo; then the face gets its name.
        StartFollower.waitFor(30_000) { adding.findViewById<View>(R.id.success_btn)?.isShown == true }
        assertTrue("the check shows no success mark", StartFollower.waitFor(5_000) { MainSteps.imageShowing(adding.window.decorView, R.drawable.ic_add_device_success_mark) != null })
        MainSteps.clickText(adding.window.decorView, adding.getString(com.valsavo.client.strings.R.string.common_next))
        StartFollower.waitFor(15_000) { adding.findViewById<View>(R.id.add) != null }
        // Back from the name: the check still tells the face is taken; it is not sent once more.
        adding.onBackPressedDispatcher.onBackPressed()
        val checked = adding.getString(com.valsavo.client.strings.R.string.face_photo_check_success)
        assertTrue("back checked the photo again", StartFollower.waitFor(15_000) { MainSteps.viewWithText(adding.window.decorView, checked) != null })
        MainSteps.clickText(adding.window.decorView, adding.getString(com.valsavo.client.strings.R.string.common_next))
        StartFollower.waitFor(15_000) { adding.findViewById<View>(R.id.add) != null }
        adding.findViewById<EditText>(R.id.name).setText("Anna")
        MainSteps.clickText(adding.window.decorView, adding.getString(com.valsavo.client.strings.R.string.save))

        fun listed() = (adding.findViewById<View>(R.id.face_id_photo)?.parent as? View)?.findViewById<TextView>(R.id.face_id_name)?.text?.toString()
        StartFollower.waitFor(30_000) { listed() == "Anna" }
        assertEquals("Anna", listed())
        val face = store.faces(email).single()
        assertEquals("Anna", face["title"].asString)
        assertTrue("the face has no photo", store.facePhoto(face["id"].asInt)?.isNotEmpty() == true)

        // The plan's one face is taken: the faded add tile tells the limit.
        fun faded() = MainSteps.imageShowing(adding.window.decorView, R.drawable.ic_add_face_id_item_selector)?.takeIf { !it.isSelected }
        StartFollower.waitFor(15_000) { faded() != null }
        faded()!!.performClick()
        val limit = ShadowDialog.getLatestDialog()
        val told = limit.findViewById<TextView>(android.R.id.message).text.toString()
        assertTrue(told, told.endsWith(": 1"))
        limit.dismiss()

        // A long press offers to delete it, by the word "Delete" next to "Cancel".
        adding.findViewById<View>(R.id.face_id_photo).performLongClick()
        StartFollower.waitFor(15_000) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.delete) != null }
        val actions = ShadowDialog.getLatestDialog().window!!.decorView
        assertNotNull(MainSteps.viewWithText(actions, "Cancel"))
        MainSteps.viewWithText(actions, "Delete")!!.performClick()
        StartFollower.waitFor(30_000) { adding.findViewById<View>(R.id.face_id_photo) == null }
        assertEquals(null, listed())
        assertEquals(0, store.faces(email).size)

        // Back from adding a face, opened by the add tile, goes back to the list.
        fun tile() = MainSteps.imageShowing(adding.window.decorView, R.drawable.ic_add_face_id_item_selector)
        StartFollower.waitFor(15_000) { tile()?.isSelected == true }
        tile()!!.performClick()
        StartFollower.waitFor(15_000) { adding.findViewById<View>(R.id.gallery_photo) != null }
        adding.onBackPressedDispatcher.onBackPressed()
        assertTrue("back closed Face ID", StartFollower.waitFor(15_000) { !adding.isFinishing && adding.findViewById<View>(R.id.gallery_photo) == null && tile() != null })
    }
}
