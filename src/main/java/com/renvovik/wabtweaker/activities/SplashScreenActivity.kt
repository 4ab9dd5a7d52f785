/*
 * Startup screen that runs a fixed chain of checks and marks a row on screen for each one. It
 * records the installed version of a target package in the default preferences, gets storage
 * permission, creates the app's folders on external storage, shows root status, fetches the latest
 * version from the update site and posts a notification when it differs, then opens MainActivity.
 * Control flows from onCreate to createFolders, or via onRequestPermissionsResult, where a refusal
 * skips straight to handleRootStatus. From there it goes to checkForUpdates (only when online) and
 * then launchMain. The OkHttp callbacks run off the UI thread and post view changes back to it.
 */
package com.renvovik.wabtweaker.activities

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.support.v4.app.NotificationCompat
import android.support.v4.content.res.ResourcesCompat
import android.util.Log
import android.widget.Toast

import androidx.core.content.edit
import com.afollestad.materialdialogs.MaterialDialog
import com.renvovik.wabtweaker.R
import com.renvovik.wabtweaker.WABTweakerApplication
import com.f.a.e_2
import kotlinx.android.synthetic.main.activity_splash_screen.*

import java.io.File
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class SplashScreenActivity : BaseTweakerActivity() {

    private val logTag: String = SplashScreenActivity::class.java.simpleName
    /**
     * The done and error icons are loaded in onCreate before any step runs, so every later step
     * can use them.
     */
    private lateinit var doneDrawable: Drawable
    private lateinit var errorDrawable: Drawable


    /**
     * This is the base for the /updates/wabtweaker.version request and the page opened by
     * launchMain when openSiteOnExit is set. onCreate replaces it with the site_url preference.
     */
    private var siteUrl = "https://app-site.example"

    /**
     * It starts as the built-in version and is overwritten with the server's response body.
     * checkForUpdates compares it against the same literal, so identical text means no update.
     */
    private var latestVersion = "1.0.1"
    /**
     * Read once when the activity object is built. It picks the branches in handleRootStatus and
     * launchMain.
     */
    private var rooted = e_2.d()
    /**
     * These flags gate the rooted path of launchMain. openSiteOnExit opens siteUrl instead of
     * MainActivity. Otherwise MainActivity starts only when mainEnabled is true and updating is
     * false.
     */
    private var openSiteOnExit = false
    private var mainEnabled = true
    /**
     * onRequestPermissionsResult matches this code; results carrying any other code are ignored
     * there.
     */
    private val permissionRequestCode = 193
    private val storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    private var updating = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash_screen)

        doneDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_check_white_24dp, null)!!
        errorDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_close_white_24dp, null)!!

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // The update site's address is a setting; the address above is its default.
        siteUrl = prefs.getString("site_url", siteUrl)!!
        try {
            // This throws NameNotFoundException when the package is not installed. In that case
            // nothing is stored and the preferences keep their previous values.
            val version = packageManager.getPackageInfo("com.whatsapp.w4b", 0).versionName
            // For example, "2.18.101" splits into ["2", "18", "101"], and dropLastWhile drops
            // empty pieces left by a trailing dot. Fewer than three parts, or a non-numeric part,
            // throws an exception the catch below does not handle, since it only covers a missing
            // package.
            val parts = version!!.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // toInt().toString() normalises each part, so "07" is stored as "7".
            val major = parts[0].toInt().toString()
            val minor = parts[1].toInt().toString()
            val revision = parts[2].toInt().toString()

            // The three parts and the full versionName are saved as strings under four separate
            // keys.
            prefs.edit {
                putString("w4b_major", major)
                putString("w4b_minor", minor)
                putString("w4b_revision", revision)
                putString("w4b_version", version)
            }

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }


        // From Marshmallow on, storage permission is granted at run time. Folders are made at once
        // only if it is already held; otherwise the chain resumes in onRequestPermissionsResult.
        // Older versions grant it at install, so they go straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissionCheck = checkSelfPermission(storagePermission)
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                createFolders()
            } else {
                requestPermissions(arrayOf(storagePermission), permissionRequestCode)
            }
        } else {
            createFolders()
        }
    }

    private fun createFolders() {

        // Bold marks the step in progress. It returns to normal and gets the done icon when the
        // step finishes.
        foldersTextView.setTypeface(null, Typeface.BOLD)
        val wabtDirs = ArrayList<File>()
        wabtDirs.add(File(Environment.getExternalStorageDirectory().path + "/WABTweaker/Backups/"))
        wabtDirs.add(File(Environment.getExternalStorageDirectory().path + "/WABTweaker/Data/"))
        wabtDirs.add(File(Environment.getExternalStorageDirectory().path + "/WABTweaker/Resources/"))
        wabtDirs.add(File(Environment.getExternalStorageDirectory().path + "/WABTweaker/Updates/"))
        wabtDirs.add(File(Environment.getExternalStorageDirectory().path + "/WABTweaker/APK/"))
        wabtDirs.add(File(Environment.getExternalStorageDirectory().path + "/WABTweaker/Temp/"))
        wabtDirs.add(File(Environment.getExternalStorageDirectory().path + "/WABTweaker/WAStatuses/"))
        val nomediaFile = File(Environment.getExternalStorageDirectory().path + "/WABTweaker/Resources/.nomedia")

        // mkdirs also creates missing parents, so the WABTweaker root appears with the first
        // entry. Its result is not checked, so a directory that fails to appear does not stop the
        // chain.
        for (dir in wabtDirs) {
            if (!dir.exists()) dir.mkdirs()
        }
        // A .nomedia file in Resources keeps the media scanner out of that folder. An IOException
        // is only logged.
        if (!nomediaFile.exists()) try {
            nomediaFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        foldersTextView.setTypeface(null, Typeface.NORMAL)
        // Relative compound drawables need API 17; below that the row gets no icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            foldersTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(doneDrawable, null, null, null)

        // Folder creation always ends by moving on to the root step.
        handleRootStatus()
    }

    private fun handleRootStatus() {
        rootTextView.setTypeface(null, Typeface.BOLD)
        //If we are rooted we check for updates and launch main
        if (rooted) {
            rootTextView.setTypeface(null, Typeface.NORMAL)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                rootTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(doneDrawable, null, null, null)
            }
            // Without a network the update request is never made and the updates row stays
            // untouched.
            if (isNetworkAvailable())
                checkForUpdates()
            else launchMain()
        } else {
            //If we are not rooted we check for updates too, and launchMain asks the user whether to open the app
            rootTextView.setTypeface(null, Typeface.NORMAL)
            // This uses the non-relative setter, which exists on every API level, so the error
            // icon shows on all versions.
            rootTextView.setCompoundDrawablesWithIntrinsicBounds(errorDrawable, null, null, null)
            if (isNetworkAvailable())
                checkForUpdates()
            else launchMain()
        }
    }

    private fun checkForUpdates() {

        updatesTextView.setTypeface(null, Typeface.BOLD)
        // A new client is built for each check. enqueue runs the request asynchronously, so both
        // callbacks arrive off the UI thread.
        val client = OkHttpClient()
        val request = Request.Builder()
                .url("${siteUrl}/updates/wabtweaker.version")
                .build()
        client.newCall(request).enqueue(object : Callback {
            // On a network failure, the message and launchMain are both posted to the UI thread.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    a.a.a.b_2.a(this@SplashScreenActivity, getString(R.string.something_wrong_check_updates), Toast.LENGTH_SHORT).show()
                    launchMain()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // The whole body is taken as the version text; string() also closes the body.
                    latestVersion = response.body()!!.string()

                    // Any text other than the built-in version counts as an update, whether it is
                    // newer or older.
                    if (latestVersion != "1.0.1") {
                        val downloadIntent = Intent(this@SplashScreenActivity, DownloadUpdateActivity::class.java)
                        downloadIntent.putExtra("version", latestVersion)
                        downloadIntent.putExtra("site", siteUrl)
                        // The download intent carries the version and site to
                        // DownloadUpdateActivity; the changelog intent below carries only the
                        // version to NewChangelogActivity.
                        val downloadPendingIntent = PendingIntent.getActivity(this@SplashScreenActivity, 0, downloadIntent, 0)

                        val changelogIntent = Intent(this@SplashScreenActivity, NewChangelogActivity::class.java)
                        changelogIntent.putExtra("version", latestVersion)
                        val changelogPendingIntent = PendingIntent.getActivity(this@SplashScreenActivity, 0, changelogIntent, 0)

                        val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Notification channels exist only from Oreo on. This one is created
                            // with high importance only if it is not already registered.
                            if (mNotificationManager.getNotificationChannel("update_notification") == null) {
                                val notificationChannel = NotificationChannel("update_notification",
                                        "Updates Channel", NotificationManager.IMPORTANCE_HIGH)
                                notificationChannel.lightColor = Color.GREEN
                                notificationChannel.enableVibration(true)
                                mNotificationManager.createNotificationChannel(notificationChannel)
                            }
                        }

                        val mBuilder = NotificationCompat.Builder(this@SplashScreenActivity, "update_notification")
                                .setSmallIcon(R.mipmap.ic_launcher_foreground)
                                .setContentTitle(getString(R.string.app_name))
                                .setColor(resources.getColor(R.color.notification_icon))
                        // The fixed ID 1 makes a later notice replace an earlier one. Tapping the
                        // body opens the download screen, and auto-cancel then removes the notice.
                        mNotificationManager.notify(1,
                                mBuilder
                                        .addAction(R.drawable.ic_fiber_new_teal_800, getString(R.string.changelog_dialog_title).toUpperCase(), changelogPendingIntent)
                                        .addAction(R.drawable.ic_file_download_teal_800, getString(R.string.download), downloadPendingIntent)
                                        .setContentIntent(downloadPendingIntent)
                                        .setAutoCancel(true)
                                        .setTicker(this@SplashScreenActivity.getString(R.string.ticker_update_notification))
                                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                                        .setContentText(getString(R.string.new_version, latestVersion))
                                        .build())

                        // Views must be changed on the UI thread. The updates row gets its done
                        // icon only in this found-an-update branch.
                        runOnUiThread {
                            updatesTextView.setTypeface(null, Typeface.NORMAL)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                                updatesTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(doneDrawable, null, null, null)
                            launchMain()
                        }
                    } else {
                        // No update was found, so MainActivity is launched without changing the
                        // updates row.
                        launchMain()
                    }
                } else {
                    // On an unsuccessful status the body is never read, so the response is closed
                    // here before moving on.
                    response.close()
                    runOnUiThread { a.a.a.b_2.a(this@SplashScreenActivity, getString(R.string.something_wrong_check_updates), Toast.LENGTH_SHORT).show() }
                    launchMain()
                }
            }


        })
    }

    private fun launchMain() {
        // The cast requires the application class to be WABTweakerApplication; only the neutral
        // button uses the result.
        val application = applicationContext as WABTweakerApplication
        val mainIntent = Intent(this, MainActivity::class.java)
        // If rooted, startup goes straight on. If not, the user chooses in a dialog that cannot be
        // dismissed without pressing a button.
        if (rooted) {
            if (!openSiteOnExit) {
                if (mainEnabled && !updating) {
                    // CLEAR_TASK with NEW_TASK removes the splash from the back stack, so Back
                    // from MainActivity does not return here.
                    mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(mainIntent)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            } else {
                // This finishes the splash and opens siteUrl with an ACTION_VIEW intent instead of
                // MainActivity.
                finish()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(siteUrl)))
            }
        } else {
            // launchMain can be reached from an OkHttp callback, so the dialog is built on the UI
            // thread.
            runOnUiThread {
                MaterialDialog.Builder(this@SplashScreenActivity)
                        .title(getString(R.string.alert_title_attention))
                        .content(getString(R.string.alert_content_no_root))
                        .cancelable(false)
                        .negativeText(getString(R.string.alert_close_button))
                        .positiveText(getString(R.string.alert_iam_rooted_button))
                        .neutralText(getString(R.string.alert_open_anyway_button))
                        .onNegative { _, _ ->
                            finish()
                        }.onPositive { _, _ ->
                            mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(mainIntent)
                        }.onNeutral { _, _ ->
                            mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(mainIntent)
                            application.enabled = false
                        }
                        .show()
            }
        }
    }

    /**
     * Only results for permissionRequestCode are handled. A grant continues to createFolders. A
     * refusal, or an empty result from an interrupted request, skips folder creation and goes to
     * handleRootStatus, so startup still reaches launchMain.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            permissionRequestCode -> if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(logTag, "Permission granted")
                    createFolders()
                } else {
                    a.a.a.b_2.a(this, getString(R.string.no_sd_permissions)).show()
                    handleRootStatus()
                }

            } else {
                Log.d(logTag, "grantResults is empty")
                a.a.a.b_2.d(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                handleRootStatus()
            }
            else -> {
            }
        }
    }
}
