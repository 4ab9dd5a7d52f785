/*
 * Shared base for the app's screens. On creation it turns on vector drawables from resources,
 * passes two values to Crashlytics and logs the device's primary ABI. Each time the screen pauses
 * or is destroyed, it opens read and execute access on the preference file and its folders.
 * Subclasses call isNetworkAvailable to decide whether to go online.
 */
package com.renvovik.wabtweaker.activities

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.app.AppCompatDelegate
import android.util.Log

import com.renvovik.wabtweaker.R
import com.crashlytics.android.Crashlytics
import com.google.firebase.iid.FirebaseInstanceId

import java.io.File

abstract class BaseTweakerActivity : AppCompatActivity() {

    /**
     * The first entry of SUPPORTED_ABIS is the device's most preferred ABI. Before Lollipop only
     * the single CPU_ABI field exists.
     */
    val abi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) Build.SUPPORTED_ABIS[0] else Build.CPU_ABI
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        Crashlytics.a("TOKEN", FirebaseInstanceId.getInstance().d())
        Crashlytics.a("ROOTED", b.a.a.b_2.a_2.a())
        Log.e(resources.getString(R.string.app_name), "CPU ABI -> $abi")
    }


    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // activeNetworkInfo is null when no network is active, so null counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    @SuppressLint("SetWorldReadable")
    private fun fixPrefsPermissions() {
        val dataDir = File(applicationInfo.dataDir)
        val prefFolder = File(dataDir, "shared_prefs")
        val prefsFile = File(prefFolder, "wabtweaker_xposed.xml")

        // Nothing changes until the preference file exists. Then the data folder, the shared_prefs
        // folder and the file all get read and execute for every user (ownerOnly = false), because
        // a file can only be opened by path if each enclosing directory is traversable.
        if (prefsFile.exists()) {
            dataDir.setReadable(true, false)
            dataDir.setExecutable(true, false)
            prefFolder.setReadable(true, false)
            prefFolder.setExecutable(true, false)
            prefsFile.setReadable(true, false)
            prefsFile.setExecutable(true, false)
        }

    }

    /**
     * Permissions are applied again on pause and on destroy; setting bits that are already set
     * does no harm.
     */
    override fun onPause() {
        super.onPause()
        fixPrefsPermissions()
    }

    override fun onDestroy() {
        super.onDestroy()
        fixPrefsPermissions()
    }
}
