package com.valsavo.client.cameras

import android.Manifest
import android.content.ContentUris
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.fenrofen.sdk.FenrofenDeviceController
import com.google.android.material.chip.Chip
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.cameras.new_control.records.PlaybackFragment
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.valsavo.client.Placement
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FenrofenLiveViewTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun liveViewControlsShowTheCamerasStateChangeItTakeItsPictureAndLeadToItsRecords() {
        val houseId = FenrofenSteps.houseWithCamera(EMAIL, ID, NAME, "Garden")
        // A pan-and-tilt model, guarded, its sound muted, as the server keeps it.
        CloudIotStandIn.addDevice(houseId, JsonObject().apply {
            addProperty("natural_id", ID)
            add("custom_data", JsonObject().apply {
                addProperty("model", "RV-3421")
                addProperty("alarm", true)
                addProperty("mute", true)
            })
        })
        // The camera is switched on, an empty memory card in it.
        FenrofenDeviceController.switchOn(ID)
        FenrofenDeviceController.insertSdCard(ID)
        val main = StartFollower.signedInMain(EMAIL)
        // The phone has since taken the microphone back from the app (as from an app left unused): it is not held,
        // and, never asked for since, no rationale is due.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val monitor = FenrofenSteps.openMonitor(main, NAME)
        val defence = monitor.findViewById<View>(R.id.lay_defence)
        val sound = monitor.findViewById<View>(R.id.lay_sound)

        // The defence button shows the camera guarded; the four-way pad of a pan-and-tilt camera shows.
        assertTrue("defence not shown on", StartFollower.waitFor(40_000) { defence.isSelected })
        assertTrue(monitor.findViewById<View>(R.id.controls_hv).isShown)
        assertFalse(monitor.findViewById<View>(R.id.controls_horizontal).isShown)
        // The video under the toolbar, and the "Management" and "Records" chips with the controls below it.
        val root = monitor.window.decorView
        Placement.check(root)
        // No quality choice lies over the video's edge until the quality button asks for it.
        assertFalse(monitor.findViewById<View>(R.id.quality_selector).isShown)
        // The live video starts with the stored mute sent to the camera; a tap on the sound button unmutes it.
        assertTrue(StartFollower.waitFor(40_000) { monitor.isMuteApplied && FenrofenDeviceController.isMuted(ID) })
        assertFalse(sound.isSelected)
        MainSteps.tapMiddle(sound)
        assertTrue("the camera stays muted", StartFollower.waitFor(20_000) { !FenrofenDeviceController.isMuted(ID) && sound.isSelected })
        // A tap on the defence button takes the guard off, and the server keeps it.
        MainSteps.tapMiddle(defence)
        assertTrue(StartFollower.waitFor(20_000) {
            !defence.isSelected && CloudIotStandIn.device(houseId, ID)!!.getAsJsonObject("custom_data")["alarm"]?.asBoolean == false
        })

        // A finger on "Camera screenshot" saves the camera's picture among the phone's pictures, named as the app names
        // its screenshots, says so, and the live video plays on.
        val resolver = monitor.contentResolver
        val pictures = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val columns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME)
        fun saved(): List<Pair<String, Uri>> = resolver.query(pictures, columns, null, null, null)!!.use {
            generateSequence { if (it.moveToNext()) it.getString(1) to ContentUris.withAppendedId(pictures, it.getLong(0)) else null }.toList()
        }
        MainSteps.tapMiddle(MainSteps.viewWithText(root, monitor.getString(StringsR.string.camera_screenshot))!!)
        assertTrue("no picture saved", StartFollower.waitFor(20_000) { saved().isNotEmpty() })
        val savedWords = monitor.getString(StringsR.string.camera_screenshot_save)
        assertTrue("no word of the saved picture", StartFollower.waitFor(10_000) { StartFollower.texts(monitor.window.decorView).contains(savedWords) })
        val (file, uri) = saved().single()
        assertTrue(file, file.startsWith("Screenshot_${NAME}_"))
        // It ends in a single ".jpg", not ".jpg.jpg".
        assertTrue(file, file.endsWith(".jpg") && !file.endsWith(".jpg.jpg"))
        assertEquals("image/jpeg", resolver.getType(uri))
        val picture = resolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(FenrofenDeviceController.SNAPSHOT_WIDTH, picture?.width)
        assertTrue(ConnectionManager.isPreviewing())
        assertTrue(monitor.findViewById<View>(R.id.progress).visibility != View.VISIBLE)
        assertTrue(monitor.findViewById<View>(R.id.imgError).visibility != View.VISIBLE)

        // The live view asked for the microphone by the system prompt when it opened. The user declines it for good:
        // "Talk" then starts no talk and offers the app's settings instead.
        val asked = shadowOf(monitor).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), asked?.requestedPermissions?.toList())
        monitor.onRequestPermissionsResult(asked!!.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        MainSteps.tapMiddle(MainSteps.viewWithText(root, monitor.getString(StringsR.string.camera_talk))!!)
        val settingsWords = monitor.getString(StringsR.string.audio_permission_required_cam)
        fun settingsOffer() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && StartFollower.texts(it.window!!.decorView).contains(settingsWords) }
        assertTrue("no settings offered", StartFollower.waitFor(10_000) { settingsOffer() != null })
        assertFalse(FenrofenDeviceController.isTalking(ID))
        MainSteps.tapMiddle(MainSteps.viewWithText(settingsOffer()!!.window!!.decorView, monitor.getString(R.string.common_cancel))!!)
        assertTrue(StartFollower.waitFor(5_000) { settingsOffer() == null })

        // The records switch opens the playback page in place of the controls.
        val records = monitor.findViewById<Chip>(R.id.chip_video)
        assertEquals(monitor.getString(R.string.camera_records), records.text.toString())
        MainSteps.tapMiddle(records)
        assertTrue(StartFollower.waitFor(10_000) { monitor.supportFragmentManager.fragments.any { it is PlaybackFragment && it.isVisible } })
        assertTrue(records.isChecked)
        assertFalse(monitor.findViewById<View>(R.id.page_controls).isShown)
        // The empty card has no records: the page says so.
        val none = monitor.getString(StringsR.string.smartcamera_record_novideo)
        assertTrue("no empty records page: " + StartFollower.texts(root), StartFollower.waitFor(30_000) { MainSteps.viewWithText(root, none) != null })
        Placement.check(root)
    }

    companion object {
        const val EMAIL = "user@example.com"
        const val ID = "FFCAM0004"
        const val NAME = "Garden camera"
    }
}
