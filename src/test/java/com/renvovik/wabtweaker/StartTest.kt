/*
 * Drives the app from the launcher through Phone and checks what the start leaves behind: the
 * stored version preferences, the WABTweaker folders, the main fragment and the update check's
 * outcome. Each test calls Phone.setUp and Phone.site before start(), which launches the app,
 * grants the permission and follows it into the main screen; each test shuts the site down after.
 * The version the site serves decides the case: the app's own version gives no notification,
 * another version gives notification 1 with two actions, and a 500 status gives a toast.
 */
package com.renvovik.wabtweaker

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.preference.PreferenceManager
import com.renvovik.wabtweaker.activities.DownloadUpdateActivity
import com.renvovik.wabtweaker.activities.MainActivity
import com.renvovik.wabtweaker.activities.NewChangelogActivity
import com.renvovik.wabtweaker.fragments.ChangelogFragment
import com.renvovik.wabtweaker.fragments.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The start from the launcher and the update check. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A getter, so it reads Phone.app on each use; a plain initializer would run when the test
     * class is built, before Phone.setUp.
     */
    private val app get() = Phone.app
    private val notifications get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * The cast throws if the followed activities end anywhere but MainActivity, so every caller
     * also asserts that the start reached it.
     */
    private fun start(): MainActivity {
        val splash = Phone.launch()
        Phone.answerPermission(splash, grant = true)
        return Phone.follow(splash) as MainActivity
    }

    @Test
    fun startStoresTheVersionCreatesTheFoldersAndOpensTheMainScreen() {
        Phone.setUp("2.18.150")
        val site = Phone.site("1.0.1")
        val main = start()

        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // The version "2.18.150" is split at the dots into major "2", minor "18" and revision
        // "150", and the whole string is kept too.
        assertEquals(listOf("2", "18", "150", "2.18.150"),
            listOf("w4b_major", "w4b_minor", "w4b_revision", "w4b_version").map { prefs.getString(it, null) })
        val root = File(Environment.getExternalStorageDirectory(), "WABTweaker")
        for (dir in listOf("Backups", "Data", "Resources", "Updates", "APK", "Temp", "WAStatuses")) assertTrue(dir, File(root, dir).isDirectory)
        assertTrue(File(root, "Resources/.nomedia").isFile)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.contentContainer) is MainFragment)
        // The same version as the app's: no notification.
        assertNull(shadowOf(notifications).getNotification(1))
        // The first request the site received is for the version file.
        assertEquals("/updates/wabtweaker.version", site.takeRequest().path)
        site.shutdown()
    }

    @Test
    fun anotherVersionGivesANotificationWhoseActionsOpenChangelogAndDownload() {
        Phone.setUp()
        val site = Phone.site("1.0.2")
        start()

        val notification = shadowOf(notifications).getNotification(1)
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).contentTitle)
        assertEquals(app.getString(R.string.new_version, "1.0.2"), shadowOf(notification).contentText)
        // Action order matters: index 0 opens the changelog and index 1 the download.
        assertEquals(2, notification.actions.size)

        val changelogIntent = shadowOf(notification.actions[0].actionIntent).savedIntent
        assertEquals(NewChangelogActivity::class.java.name, changelogIntent.component!!.className)
        val changelog = Robolectric.buildActivity(NewChangelogActivity::class.java, changelogIntent).setup().get()
        assertTrue(changelog.supportFragmentManager.findFragmentById(android.R.id.content) is ChangelogFragment)
        assertEquals(app.getString(R.string.new_version, "1.0.2"), changelog.title)

        val downloadIntent = shadowOf(notification.actions[1].actionIntent).savedIntent
        assertEquals(DownloadUpdateActivity::class.java.name, downloadIntent.component!!.className)
        val download = Robolectric.buildActivity(DownloadUpdateActivity::class.java, downloadIntent).setup().get()
        val browser = shadowOf(download).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The APK address is built from the served version, so 1.0.2 gives wabtweaker-1.0.2.apk on
        // the same site.
        assertEquals(site.url("/updates/wabtweaker-1.0.2.apk").toString(), browser.dataString)
        assertTrue(download.isFinishing)
        site.shutdown()
    }

    @Test
    fun aFailedUpdateCheckGivesAToastAndGoesOnToTheMainScreen() {
        Phone.setUp()
        val site = Phone.site(status = 500)
        start()
        assertEquals(app.getString(R.string.something_wrong_check_updates), ShadowToast.getTextOfLatestToast())
        site.shutdown()

        // The site is down now; the permission stays granted.
        ShadowToast.reset()
        assertTrue(Phone.follow(Phone.launch()) is MainActivity)
        assertEquals(app.getString(R.string.something_wrong_check_updates), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(notifications).getNotification(1))
    }
}
