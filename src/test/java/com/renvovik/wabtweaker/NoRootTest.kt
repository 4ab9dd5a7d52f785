/*
 * Tests start-up from the launcher activity when su refuses root, and when the storage permission
 * is refused. With the update site shut down, the order is: the permission answer, the failed
 * update check's toast, then a single root dialog. That dialog's buttons either close the launcher
 * activity or start MainActivity with or without the root pages.
 */
package com.renvovik.wabtweaker

import android.app.Activity
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.renvovik.wabtweaker.activities.MainActivity
import com.renvovik.wabtweaker.fragments.NotRootedFragment
import com.renvovik.wabtweaker.info.RootCustomizationsFragment
import com.renvovik.wabtweaker.info.RootTweaksFragment
import com.renvovik.wabtweaker.tweaks.XposedTweaksFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The start with root refused, and the start with the storage permission refused. */
@RunWith(RobolectricTestRunner::class)
class NoRootTest {
    private lateinit var splash: Activity

    @Before
    fun startWithoutRoot() {
        Phone.setUp(rooted = false)
        Phone.site().shutdown() // no update site: the check fails and goes on to the root dialog
        splash = Phone.launch()
    }

    @After
    fun giveRootBack() {
        // setUp sets this property only for an unrooted phone, so clearing it keeps later test
        // classes rooted.
        System.clearProperty("stubs.su")
    }

    /** The one dialog that the app shows once the update check is over. */
    private fun rootDialog(): MaterialDialog {
        // takeIf turns false into null, which keeps waitFor looping until the toast has shown.
        Phone.waitFor { ShadowToast.showedToast(splash.getString(R.string.something_wrong_check_updates)).takeIf { it } }
        // single() also fails the test if any other dialog was shown.
        return ShadowDialog.getShownDialogs().single() as MaterialDialog
    }

    private fun press(action: DialogAction): MainActivity {
        rootDialog().getActionButton(action).performClick()
        // The cast fails unless the button started MainActivity.
        return Phone.follow(splash) as MainActivity
    }

    @Test
    fun theDialogOffersCloseIAmRootedAndOpenAnyway() {
        Phone.answerPermission(splash, grant = true)
        val dialog = rootDialog()
        // Negative closes, positive claims root, and neutral opens without it.
        assertEquals(listOf(R.string.alert_close_button, R.string.alert_iam_rooted_button, R.string.alert_open_anyway_button).map(splash::getString),
            listOf(DialogAction.NEGATIVE, DialogAction.POSITIVE, DialogAction.NEUTRAL).map { dialog.getActionButton(it).text.toString() })
        dialog.getActionButton(DialogAction.NEGATIVE).performClick()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun iAmRootedOpensTheMainScreenWithTheRootTabs() {
        Phone.answerPermission(splash, grant = true)
        val main = press(DialogAction.POSITIVE)
        val tweaks = Phone.pages(Phone.show(main, R.id.navigation_tweaks))
        assertTrue(tweaks[0] is RootTweaksFragment && tweaks[1] is XposedTweaksFragment)
        assertTrue(Phone.pages(Phone.show(main, R.id.navigation_customizations))[0] is RootCustomizationsFragment)
    }

    @Test
    fun openAnywayOpensTheMainScreenWithoutTheRootTabs() {
        Phone.answerPermission(splash, grant = true)
        val main = press(DialogAction.NEUTRAL)
        for (section in listOf(R.id.navigation_tweaks, R.id.navigation_customizations)) {
            val pages = Phone.pages(Phone.show(main, section))
            // Without root, the first two pages of both sections are NotRootedFragment.
            assertTrue(pages[0] is NotRootedFragment && pages[1] is NotRootedFragment)
        }
    }

    @Test
    fun aRefusedStoragePermissionGivesAToastAndGoesOnToTheRootStep() {
        Phone.answerPermission(splash, grant = false)
        assertEquals(splash.getString(R.string.no_sd_permissions), ShadowToast.getTextOfLatestToast())
        // The refusal does not stop the flow: the root dialog still follows.
        rootDialog()
    }
}
