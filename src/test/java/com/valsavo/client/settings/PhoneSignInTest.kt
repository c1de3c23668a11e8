package com.valsavo.client.settings

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.authorization.CodeChooseActivity
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneSignInTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aPhoneSignsInWithItsCountryCodeAndTheChooserFindsACountry() {
        val auth = StartFollower.authScreen()
        // The phone page alone shows, each field and button in its own place.
        Placement.check(auth.window.decorView)
        // Before any choice, the code field holds +7; the chooser later returns the same code for
        // the country it finds.
        assertEquals("+7", auth.findViewById<EditText>(R.id.countryCodeTxt).text.toString())

        // The code row opens the chooser; its search finds a country by name, and a tap returns its code.
        auth.findViewById<View>(R.id.countryCode).performClick()
        // The chooser is built from the intent the phone page started, so it receives whatever the
        // page sent it.
        val chooser = Robolectric.buildActivity(CodeChooseActivity::class.java, StartFollower.started(auth, CodeChooseActivity::class.java)).setup().get()
        val search = chooser.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView
        // setQuery with submit false filters the list as typing would, without submitting the
        // query.
        search.setQuery("kazakh", false)
        val list = chooser.findViewById<ListView>(android.R.id.list)
        // The search must narrow the list to exactly one country.
        assertTrue(StartFollower.waitFor(15_000) { list.adapter?.count == 1 })
        // Position 0 is the only country left by the search.
        list.performItemClick(null, 0, 0)
        val chosen = shadowOf(chooser).resultIntent.getSerializableExtra(CodeChooseActivity.CODE) as AndroidUtils.CodeData
        // Comparing both values as one pair shows the result code and the country code together
        // when either is wrong.
        assertEquals(Activity.RESULT_OK to "+7", shadowOf(chooser).resultCode to chosen.code)

        // The number reaches the server with the code, which "texts" its code to that phone.
        assertNotNull(StartFollower.phoneSignIn(auth, "9991234567"))
    }
}
