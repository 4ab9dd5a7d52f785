package com.renvovik.wabtweaker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.preference.PreferenceManager
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import com.renvovik.wabtweaker.activities.MainActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.nio.file.attribute.PosixFilePermissions

/**
 * The phone's stand-ins for runs and tests: com.whatsapp.w4b installed with its preferences folder,
 * a signed build of this app, the update site on a local server, root through this machine's su,
 * and a user who answers the storage permission request.
 */
object Phone {
    const val W4B = "com.whatsapp.w4b"
    val prefsFile = File("/data/data/com.whatsapp.w4b/shared_prefs/com.whatsapp.w4b_preferences.xml")
    val app get() = RuntimeEnvironment.getApplication()

    /** Sets the phone up; [w4bVersion] null leaves the other app uninstalled. */
    fun setUp(w4bVersion: String? = "2.18.150", rooted: Boolean = true) {
        if (rooted) System.clearProperty("stubs.su") else System.setProperty("stubs.su", "false")
        val packages = shadowOf(app.packageManager)
        if (w4bVersion != null) packages.installPackage(PackageInfo().apply { packageName = W4B; versionName = w4bVersion })
        // An installed build carries its signing certificate; this one is not the developer's.
        packages.getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("30820122".repeat(8)))
        prefsFile.parentFile!!.mkdirs()
        prefsFile.delete()
        // The modes that Android gives an app's folder and its preferences folder
        Files.setPosixFilePermissions(prefsFile.parentFile!!.parentFile!!.toPath(), PosixFilePermissions.fromString("rwxr-x--x"))
        Files.setPosixFilePermissions(prefsFile.parentFile!!.toPath(), PosixFilePermissions.fromString("rwxrwx--x"))
    }

    /** Starts a local update site answering [version], or [status] without a body, and points the app at it. */
    fun site(version: String = "1.0.1", status: Int = 200): MockWebServer = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/updates/wabtweaker.version" && status == 200) MockResponse().setBody(version)
                else MockResponse().setResponseCode(if (status == 200) 404 else status)
        }
        start()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("site_url", url("/").toString().trimEnd('/')).commit()
    }

    /** Taps the launcher icon: the manifest's launcher activity, created, started and resumed. */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** The user's answer to the storage permission request that [activity] made. */
    fun answerPermission(activity: Activity, grant: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity).nextStartedActivity // the system's permission dialog, which the user answers
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    /** Runs the main looper until [done] holds, while background threads (the update check) work. */
    fun <T> waitFor(seconds: Int = 10, done: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** The activity that [from] started next, opened as the system opens it. */
    fun follow(from: Activity): Activity {
        val intent = waitFor { shadowOf(from).nextStartedActivity }
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    fun openMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Taps a bottom navigation item and answers the section that contentContainer shows. */
    fun show(main: MainActivity, item: Int): Fragment {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = item
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentById(R.id.contentContainer)!!
    }

    /** The pages of a tabbed section's pager. */
    fun pages(section: Fragment): List<Fragment> {
        val adapter = section.view!!.let { it as? ViewPager ?: it.findViewById(AppResources.IdResources.viewpager) }.adapter!!
        return (0 until adapter.count).map { (adapter as FragmentPagerAdapter).getItem(it) }
    }

    /** Writes the other app's preferences file, as that app keeps it. */
    fun writePrefs(vararg entries: String) {
        prefsFile.writeText("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n${entries.joinToString("\n")}\n</map>\n")
        Files.setPosixFilePermissions(prefsFile.toPath(), PosixFilePermissions.fromString("rw-rw----"))
    }

    /** The modes of the other app's folder, its preferences folder and its preferences file. */
    fun modes() = listOf(prefsFile.parentFile!!.parentFile!!, prefsFile.parentFile!!, prefsFile)
        .map { PosixFilePermissions.toString(Files.getPosixFilePermissions(it.toPath())) }

    /** Saves what [activity] shows as a PNG. */
    fun screenshot(activity: Activity, file: File) {
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
