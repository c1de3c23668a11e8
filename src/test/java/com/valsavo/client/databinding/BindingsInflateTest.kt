package com.valsavo.client.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.valsavo.client.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

// Resources only: a plain Application, so the layouts are checked apart from the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsInflateTest {

    private val inflater: LayoutInflater
        get() = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    /** Every view a binding binds is found in its layout with its type, includes too (the default layout holds the
     *  views that other configurations add). */
    @Test
    fun layoutsHoldTheViewsTheirBindingsBind() {
        listOf(
            ActivityAuthBinding::class.java,
            ActivityAddHouseBinding::class.java,
            ActivityChooseThemeBinding::class.java,
            ActivityDevelopersSettingsBinding::class.java,
            ItemSingleChooseBinding::class.java,
        ).forEach { type ->
            val binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            assertBound(binding)
        }
    }

    /** A <merge> layout's views land in the parent it is given. */
    @Test
    fun mergeLayoutsInflateIntoTheirParent() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val binding = CellSettingAboutSelectorBinding.inflate(inflater, parent)
        assertBound(binding)
        assertTrue(parent.childCount > 0)
    }

    private fun assertBound(binding: ViewBinding) {
        assertNotNull(binding.root)
        binding.javaClass.fields
            .filter { !Modifier.isStatic(it.modifiers) }
            .forEach { assertNotNull("${binding.javaClass.simpleName}.${it.name}", it.get(binding)) }
    }
}
