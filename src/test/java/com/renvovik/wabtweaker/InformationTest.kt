/*
 * Tests the settings section's information page and the credits and web pages it leads to.
 * information() resets the phone, opens the main screen and returns the section's second page.
 * tap() clicks and then idles the main looper so the fragment transaction commits. shown() reads
 * whatever contentContainer now holds.
 */
package com.renvovik.wabtweaker

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import com.renvovik.wabtweaker.activities.MainActivity
import com.renvovik.wabtweaker.fragments.ChangelogFragment
import com.renvovik.wabtweaker.fragments.CreditsFragment
import com.renvovik.wabtweaker.fragments.WebViewFragment
import com.renvovik.wabtweaker.info.InformationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The information tab, the credits and the web page. */
@RunWith(RobolectricTestRunner::class)
class InformationTest {
    /**
     * Assigned by information(), so each test must call that first.
     */
    private lateinit var main: MainActivity

    private fun information(w4bVersion: String? = "2.18.150"): InformationFragment {
        Phone.setUp(w4bVersion)
        main = Phone.openMain()
        return Phone.pages(Phone.show(main, R.id.navigation_settings))[1] as InformationFragment
    }

    private fun tap(view: android.view.View, id: Int) = view.findViewById<android.view.View>(id).performClick().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun shown() = main.supportFragmentManager.findFragmentById(R.id.contentContainer)

    @Test
    fun theTabShowsTheOtherAppsVersion() {
        assertEquals("2.18.150", information().requireView().findViewById<TextView>(R.id.info_version).text)
        // setUp installs the package but never removes it, so it is deleted here before the second
        // call passes null.
        shadowOf(Phone.app.packageManager).deletePackage(Phone.W4B)
        assertEquals("not installed", information(null).requireView().findViewById<TextView>(R.id.info_version).text)
    }

    @Test
    fun changelogOpensTheChangelogScreen() {
        tap(information().requireView(), R.id.info_changelog)
        assertTrue(shown() is ChangelogFragment)
    }

    @Test
    fun aCreditsCardOpensItsPageAndBackReturns() {
        tap(information().requireView(), R.id.info_credits)
        val credits = shown() as CreditsFragment
        tap(credits.requireView(), R.id.card_okhttp3)
        val page = shown() as WebViewFragment
        assertEquals("https://github.com/square/okhttp", shadowOf(page.requireView() as WebView).lastLoadedUrl)
        // Back pops the entry added when the page opened, returning to the credits list.
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is CreditsFragment)
    }

    @Test
    fun aTelegramLinkOpensTheChannelInTelegramWhereItIsInstalled() {
        tap(information().requireView(), R.id.info_credits)
        tap(shown()!!.view!!, R.id.card_glide)
        val webView = shown()!!.view as WebView
        fun openLink(): Intent {
            // True means the web view client handled the tg: link itself by starting an activity
            // instead of loading it.
            assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "tg:resolve?domain=channel"))
            return shadowOf(main).nextStartedActivity
        }
        // Without the messenger package installed, the intent is a plain VIEW of the web address
        // with no package, so any browser can take it.
        val browser = openLink()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("http://telegram.me/WABetaInfo", browser.dataString)
        assertNull(browser.`package`)

        // Once that package exists, the same link is aimed at it.
        shadowOf(main.packageManager).installPackage(PackageInfo().apply { packageName = "org.telegram.messenger" })
        assertEquals("org.telegram.messenger", openLink().`package`)
    }
}
