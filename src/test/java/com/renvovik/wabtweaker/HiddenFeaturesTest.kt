/*
 * Robolectric tests for the hidden features screen, which is the section MainActivity shows first,
 * and for PrefsWriter. Each test begins from a reset phone and may write entries into the other
 * app's preferences file. It then opens the main screen and clicks switches, buttons or menu
 * items. Finally it checks the file's text together with the latest toast or dialog.
 */
package com.renvovik.wabtweaker

import android.provider.Settings
import android.support.v7.widget.SwitchCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.renvovik.wabtweaker.activities.MainActivity
import com.renvovik.wabtweaker.utils.PrefsWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The hidden features screen and the writer of the other app's preferences. */
@RunWith(RobolectricTestRunner::class)
class HiddenFeaturesTest {
    /**
     * checked() reports states in this order, so index 0 is the group admin tools switch, and the
     * seven entries match the List(7) expectations below.
     */
    private val switches = listOf(R.id.switch_admin_tools_groups, R.id.switch_stickers, R.id.switch_shake_report, R.id.switch_forwarded_alert,
        R.id.switch_search_in_doodle, R.id.switch_gifs_categories, R.id.switch_product_catalog)

    @Before
    fun setUp() = Phone.setUp()

    private fun MainActivity.checked() = switches.map { findViewById<SwitchCompat>(it).isChecked }

    /**
     * The !! fails the test if the latest dialog has no content text.
     */
    private fun latestDialogContent() = (ShadowDialog.getLatestDialog() as MaterialDialog).contentView!!.text.toString()

    @Test
    fun theSwitchesShowTheFileAndWriteTheirKeys() {
        // An int 1001 under announcement_groups and stickers set to true turn on the first two
        // switches; the five keys left out read as off.
        Phone.writePrefs("<int name=\"announcement_groups\" value=\"1001\" />", "<boolean name=\"stickers\" value=\"true\" />")
        val main = Phone.openMain()
        assertEquals(listOf(true, true, false, false, false, false, false), main.checked())

        // A switch's stored key can differ from its id: the shake report switch writes
        // rage_shake_enabled.
        main.findViewById<SwitchCompat>(R.id.switch_shake_report).performClick()
        assertTrue(Phone.prefsFile.readText().contains("<boolean name=\"rage_shake_enabled\" value=\"true\" />"))
        assertEquals(main.getString(R.string.feature_enabled), ShadowToast.getTextOfLatestToast())
        // Turning off an int-backed switch writes 0 rather than a boolean false.
        main.findViewById<SwitchCompat>(R.id.switch_admin_tools_groups).performClick()
        assertTrue(Phone.prefsFile.readText().contains("<int name=\"announcement_groups\" value=\"0\" />"))
        assertEquals(main.getString(R.string.feature_disabled), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun readingAndWritingLeaveTheOtherAppsFilesAsPrivateAsTheyWere() {
        Phone.writePrefs()
        // These are the modes of the app folder, the preferences folder and the file. They are
        // equal before and after both reading and writing, which shows that any mode change made
        // to reach the file is put back.
        val before = Phone.modes()
        val main = Phone.openMain()
        assertEquals(before, Phone.modes())
        main.findViewById<SwitchCompat>(R.id.switch_stickers).performClick()
        assertTrue(Phone.prefsFile.readText().contains("<boolean name=\"stickers\" value=\"true\" />"))
        assertEquals(before, Phone.modes())
    }

    @Test
    fun enableAllSetsEverySwitchAndDisableAllClearsThem() {
        val main = Phone.openMain()
        main.findViewById<android.view.View>(R.id.enable_all_button).performClick()
        assertEquals(List(7) { true }, main.checked())
        // Enable all also writes doc_detection_enabled, a key that none of the listed switches
        // shows.
        assertTrue(Phone.prefsFile.readText().contains("<boolean name=\"doc_detection_enabled\" value=\"true\" />"))
        main.findViewById<android.view.View>(R.id.disable_all_button).performClick()
        assertEquals(List(7) { false }, main.checked())
    }

    @Test
    fun theMenuGivesShowAllsToastAndTheTutorial() {
        val main = Phone.openMain()
        shadowOf(main).clickMenuItem(R.id.showAll)
        assertEquals(main.getString(R.string.no_old_hidden_features), ShadowToast.getTextOfLatestToast())
        shadowOf(main).clickMenuItem(R.id.tutorial)
        assertEquals(main.getString(R.string.menu_tutorial), latestDialogContent())
    }

    @Test
    fun airplaneModeAndAForeignSignatureEachGiveTheirDialog() {
        // Set before opening, so the check made while the screen is created sees airplane mode on.
        Settings.Global.putInt(Phone.app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 1)
        val main = Phone.openMain()
        val contents = ShadowDialog.getShownDialogs().map { (it as MaterialDialog).contentView!!.text.toString() }
        // Both dialogs appear at once, the compromised build dialog first, and neither dismisses
        // the other.
        assertEquals(listOf(R.string.apk_compromised, R.string.airplane_mode_detected).map(main::getString), contents)
        assertTrue(ShadowDialog.getShownDialogs().all { it.isShowing })
    }

    @Test
    fun prefsWriterWritesEachTypeAndRefusesAnother() {
        val writer = PrefsWriter()
        assertTrue(writer.writePreference(Phone.app, arrayOf("s"), "string", "text"))
        // One value with two keys writes an entry for each key.
        assertTrue(writer.writePreference(Phone.app, arrayOf("i1", "i2"), "int", 7))
        assertTrue(writer.writePreference(Phone.app, arrayOf("l"), "long", 8L))
        assertTrue(writer.writePreference(Phone.app, arrayOf("b"), "boolean", true))
        // String, int, long and boolean succeed; a double is refused with false, and the final
        // check shows nothing named d was written.
        assertFalse(writer.writePreference(Phone.app, arrayOf("d"), "double", 1.5))
        val file = Phone.prefsFile.readText()
        for (entry in listOf("<string name=\"s\">text</string>", "<int name=\"i1\" value=\"7\" />", "<int name=\"i2\" value=\"7\" />",
                "<long name=\"l\" value=\"8\" />", "<boolean name=\"b\" value=\"true\" />")) assertTrue(entry, file.contains(entry))
        assertFalse(file.contains("\"d\""))
    }
}
