/*
 * Shared base for the app's fragments: small helpers that read device and package state (airplane
 * mode, installed packages and their versions, the signing-certificate hash, the CPU ABI), plus
 * wiring done at attach time. onAttach stores the host as attachedContext when it is an
 * AppCompatActivity, and as viewPagerCallback when it implements ViewPagerCallback. Subclasses may
 * use the callback only after attaching to such a host. Helpers that call requireActivity also
 * need the fragment to be attached.
 */
package com.renvovik.wabtweaker.fragments

import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.util.Base64
import android.util.Log
import android.view.View
import com.renvovik.wabtweaker.WABTweakerApplication
import com.renvovik.wabtweaker.callbacks.ViewPagerCallback
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

abstract class BaseFragment : Fragment() {
    /**
     * Set only in onAttach; reading it when the host does not implement ViewPagerCallback throws,
     * because the property stays uninitialized.
     */
    lateinit var viewPagerCallback : ViewPagerCallback
    var attachedContext : Context? = null

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun isAirplaneModeOn(context: Context): Boolean {

        // Airplane mode moved to Settings.Global on API 17, while older releases keep it in
        // Settings.System; a missing value defaults to 0, which reads as off.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Settings.Global.getInt(context.contentResolver,
                    Settings.Global.AIRPLANE_MODE_ON, 0) != 0
        } else {
            Settings.System.getInt(context.contentResolver,
                    Settings.System.AIRPLANE_MODE_ON, 0) != 0
        }
    }

    fun isPackageInstalled(context: Context, appName: String): Boolean {
        val packageManager = context.packageManager
        try {
            // The lookup either succeeds or throws NameNotFoundException, and the returned info
            // itself is not used.
            packageManager.getPackageInfo(appName, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }

    }

    fun getPackageVersion(package_name: String): String {
        try {
            return requireActivity().packageManager.getPackageInfo(package_name, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // This text is returned in place of a version when the package is absent.
            return "not installed"
        }

    }

    fun isAppReady(): Boolean {

        // The cast throws if the application object is not a WABTweakerApplication.
        return (requireActivity().application as WABTweakerApplication).enabled
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            attachedContext = context
        }

        //the parent activity implements this interface

        if (context is ViewPagerCallback) {
            viewPagerCallback = context
        }

    }

    /** support-fragment 28 has no requireView; this answers the view or throws, as later versions do. */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")

    fun getSignatureHash(context: Context): String {

        var thesignature = ""
        try {
            val info = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNATURES)
            // Each pass overwrites thesignature, so with several signatures only the last one's
            // hash is returned; if the lookup or the digest fails, the result stays empty.
            for (signature in info.signatures) {
                Log.d("WATweakerSignature", "There are " + info.signatures.size + " signatures")
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                thesignature = Base64.encodeToString(md.digest(), Base64.DEFAULT)
            }
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }

        //trim it to remove line return at the end of the string
        return thesignature.trim { it <= ' ' }
    }

    fun getCpuAbi(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The first entry is the most preferred ABI on API 21 and later.
            return Build.SUPPORTED_ABIS[0]
        } else {
            return Build.CPU_ABI
        }
    }
}
