/*
 * Tests the root tweaks page, the first page of the tweaks section. It checks how the page fills
 * its checkboxes and seek bars from the other app's preferences file, and what each control writes
 * back. open() resets the phone and writes the given entries before the screen is created, so the
 * page reads them, then returns the page's view. file() rereads the text after each action.
 */
package com.renvovik.wabtweaker

import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.AppCompatSeekBar
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.renvovik.wabtweaker.activities.MainActivity
import com.renvovik.wabtweaker.info.RootTweaksFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The root tweaks tab. */
@RunWith(RobolectricTestRunner::class)
class RootTweaksTest {
    private lateinit var main: MainActivity

    private fun open(vararg prefs: String): View {
        Phone.setUp()
        Phone.writePrefs(*prefs)
        main = Phone.openMain()
        return (Phone.pages(Phone.show(main, R.id.navigation_tweaks))[0] as RootTweaksFragment).requireView()
    }

    private fun file() = Phone.prefsFile.readText()

    @Test
    fun theScreenShowsWhatTheFileHolds() {
        val view = open("<int name=\"image_quality\" value=\"100\" />", "<int name=\"document_limit_mb\" value=\"150\" />")
        assertTrue(view.findViewById<AppCompatCheckBox>(R.id.resolution_checkbox).isChecked)
        // Its key is absent from the file, so the checkbox shows unchecked.
        assertFalse(view.findViewById<AppCompatCheckBox>(R.id.status_quality).isChecked)
        assertEquals(150, view.findViewById<AppCompatSeekBar>(R.id.seekBar_doc_mb_limit).progress)
        // There is no media limit entry, so the bar shows 64.
        assertEquals(64, view.findViewById<AppCompatSeekBar>(R.id.seekBar_media_mb_limit).progress)
        // Reading the file leaves its own mode as it was written.
        assertEquals("rw-rw----", Phone.modes()[2])
    }

    @Test
    fun gifProvidersAndCheckboxesWriteTheirValues() {
        val view = open()
        view.findViewById<View>(R.id.giphy_gif_provider).performClick()
        // The first provider button stores 1 and the second stores 0; the toast appends the
        // provider's name to the done text.
        assertTrue(file().contains("<int name=\"gif_provider\" value=\"1\" />"))
        assertEquals(view.context.getString(R.string.done) + ": GIPHY", ShadowToast.getTextOfLatestToast())
        view.findViewById<View>(R.id.tenor_gif_provider).performClick()
        assertTrue(file().contains("<int name=\"gif_provider\" value=\"0\" />"))

        view.findViewById<View>(R.id.resolution_checkbox).performClick()
        // One checkbox writes two ints.
        assertTrue(file().contains("<int name=\"image_max_edge\" value=\"8000\" />") && file().contains("<int name=\"image_quality\" value=\"100\" />"))
        view.findViewById<View>(R.id.disable_server_prefs).performClick()
        // Written as a long: 2592000000 exceeds the int maximum of 2147483647.
        assertTrue(file().contains("<long name=\"server_props:refresh\" value=\"2592000000\" />"))
        assertEquals(view.context.getString(R.string.done), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSeekBarWritesItsProgressWhenTheTouchEnds() {
        val seekBar = open().findViewById<AppCompatSeekBar>(R.id.seekBar_group_description_limit)
        val listener = shadowOf(seekBar).onSeekBarChangeListener
        listener.onStartTrackingTouch(seekBar)
        seekBar.progress = 1024
        // Setting progress in code writes nothing; only onStopTrackingTouch writes the value.
        assertFalse(file().contains("group_description_length"))
        listener.onStopTrackingTouch(seekBar)
        assertTrue(file().contains("<int name=\"group_description_length\" value=\"1024\" />"))
    }

    @Test
    fun theMenuGivesTheTutorial() {
        open()
        shadowOf(main).clickMenuItem(R.id.tutorial)
        assertEquals(main.getString(R.string.menu_tutorial), (ShadowDialog.getLatestDialog() as MaterialDialog).contentView!!.text.toString())
    }
}
