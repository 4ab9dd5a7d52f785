/*
 * Tests MainActivity's navigation, the tab strips of its tabbed sections, swipe blocking through
 * pagingEnabled, the up arrow, and work the base activity does on pause. Each test starts from a
 * rooted default phone with the main screen open. Phone.show taps a bottom navigation item and
 * returns what contentContainer holds. swipeLeft feeds raw touch events, so the pager's touch
 * listener decides whether the page turns.
 */
package com.renvovik.wabtweaker

import android.os.SystemClock
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.app.ActionBar
import android.view.MotionEvent
import com.crashlytics.android.Crashlytics
import com.renvovik.wabtweaker.activities.MainActivity
import com.renvovik.wabtweaker.fragments.ChatManagerFragment
import com.renvovik.wabtweaker.fragments.CustomizationsFragment
import com.renvovik.wabtweaker.fragments.MainFragment
import com.renvovik.wabtweaker.fragments.SettingsFragment
import com.renvovik.wabtweaker.fragments.TweaksFragment
import com.renvovik.wabtweaker.info.ExtraTweaksFragment
import com.renvovik.wabtweaker.info.InformationFragment
import com.renvovik.wabtweaker.info.RootCustomizationsFragment
import com.renvovik.wabtweaker.info.XposedCustomizationsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.nio.file.attribute.PosixFilePermission
import java.nio.file.attribute.PosixFilePermissions

/** The main screen, its tabbed sections and the base activity's work. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var main: MainActivity
    /**
     * A getter, so each use looks the strip up on the current activity.
     */
    private val tabs get() = main.findViewById<TabLayout>(R.id.tabs)

    @Before
    fun open() {
        Phone.setUp()
        main = Phone.openMain()
    }

    @Test
    fun eachNavigationItemShowsItsSection() {
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.contentContainer) is MainFragment)
        assertTrue(Phone.show(main, R.id.navigation_tweaks) is TweaksFragment)
        assertTrue(Phone.show(main, R.id.navigation_customizations) is CustomizationsFragment)
        assertTrue(Phone.show(main, R.id.navigation_chatManager) is ChatManagerFragment)
        assertTrue(Phone.show(main, R.id.navigation_settings) is SettingsFragment)
        // The hidden features item has no branch of its own and falls through to MainFragment.
        assertTrue(Phone.show(main, R.id.navigation_hidden_features) is MainFragment)
        // The last section shown has no pager, so the strip that showSection hid stays hidden.
        assertFalse(tabs.isShown)
    }

    @Test
    fun tabbedSectionsHandTheTabStripTheirPages() {
        val tweaks = Phone.pages(Phone.show(main, R.id.navigation_tweaks))
        // Tab titles come from each pager's adapter: two fixed strings, then a resource string.
        assertEquals(listOf("ROOT", "XPOSED", main.getString(R.string.tweaks_extra)), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertTrue(tweaks[2] is ExtraTweaksFragment)
        assertTrue(tabs.isShown)

        val customizations = Phone.pages(Phone.show(main, R.id.navigation_customizations))
        assertEquals(listOf("ROOT", "XPOSED"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertTrue(customizations[0] is RootCustomizationsFragment && customizations[1] is XposedCustomizationsFragment)

        val settings = Phone.pages(Phone.show(main, R.id.navigation_settings))
        assertEquals(listOf(R.string.settings_tab, R.string.information).map(main::getString), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertTrue(settings[0] is com.renvovik.wabtweaker.info.SettingsFragment && settings[1] is InformationFragment)
    }

    /**
     * Presses 10 px from the right edge and moves left in ten steps of width/12, lifting at x=10
     * after 110 ms. For a 480 px pager the moves run 430, 390 … 70, and the lift is at 10.
     */
    private fun swipeLeft(pager: ViewPager) {
        val t = SystemClock.uptimeMillis()
        val y = pager.height / 2f
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.width - 10f, y, 0))
        for (step in 1..10) pager.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, pager.width - 10f - step * pager.width / 12f, y, 0))
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 10f, y, 0))
        // A condition that holds at once gives one idle pass, letting the pager settle.
        Phone.waitFor { true }
    }

    @Test
    fun tweaksTurnSwipingOffAndTheChatManagerTurnsItBackOn() {
        Phone.show(main, R.id.navigation_tweaks)
        val pager = main.findViewById<ViewPager>(R.id.viewpager)
        swipeLeft(pager)
        // The tweaks section turned paging off, so the listener consumed the swipe and the page
        // stays at 0.
        assertEquals(0, pager.currentItem)
        assertFalse(main.pagingEnabled)

        Phone.show(main, R.id.navigation_chatManager)
        assertTrue(main.pagingEnabled)
        // pager is still the tweaks pager found earlier, and its listener reads the flag on each
        // touch, so the same swipe now reaches page 1.
        swipeLeft(pager)
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun theBackArrowShowsOnTheHiddenFeaturesAndGoesBack() {
        assertTrue(main.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        // Home runs onSupportNavigateUp, which goes back; with nothing on the back stack, the
        // activity finishes.
        shadowOf(main).clickMenuItem(android.R.id.home)
        assertTrue(main.isFinishing)
    }

    @Test
    fun pausingMakesTheXposedPrefsReadableByOthersAndKeysAreReported() {
        val prefs = File(main.applicationInfo.dataDir, "shared_prefs/wabtweaker_xposed.xml")
        prefs.parentFile!!.mkdirs()
        prefs.writeText("<map />")
        Files.setPosixFilePermissions(prefs.toPath(), PosixFilePermissions.fromString("rw-------"))
        // A new activity is built because the one from open() was already resumed before this file
        // existed; pausing it must add read permission for others.
        Robolectric.buildActivity(MainActivity::class.java).setup().pause()
        assertTrue(PosixFilePermission.OTHERS_READ in Files.getPosixFilePermissions(prefs.toPath()))
        assertEquals(true, Crashlytics.keys["ROOTED"])
        // TOKEN only needs to be present; its value is not checked.
        assertTrue(Crashlytics.keys.containsKey("TOKEN"))
    }
}
