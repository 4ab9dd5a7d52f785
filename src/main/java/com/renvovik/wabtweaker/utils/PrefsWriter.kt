/*
 * Writes one value under one or more keys into another app's shared preferences file on a rooted
 * device. It first records the modes of the app folder, prefs folder and file, then opens all
 * three to every user. It then builds the platform's hidden SharedPreferencesImpl by reflection on
 * that path and commits the value through its editor. Every return after the folders and file are
 * opened calls restoreModes.
 */
package com.renvovik.wabtweaker.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.rootaccess.shell.io.RootFile
import java.io.File
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

class PrefsWriter {
    @SuppressLint("SetWorldReadable", "SetWorldWritable")
    fun writePreference(context: Context, prefsNames: Array<String>, prefType: String, prefValue: Any): Boolean {
        val rootPrefsFile = RootFile("/data/data/com.whatsapp.w4b/shared_prefs/com.whatsapp.w4b_preferences.xml")
        val rootPrefsDir = RootFile("/data/data/com.whatsapp.w4b/shared_prefs")
        val rootAppDir = RootFile("/data/data/com.whatsapp.w4b")
        // The modes that the folders and the file have now (660 is a new file's)
        val modes = b.a.a.b_2.a_2.a(arrayOf("stat -c %a ${rootAppDir.path} ${rootPrefsDir.path}", "stat -c %a ${rootPrefsFile.path} || echo 660"))
        // Gives the file back to the other app, and the folders and the file their modes, once the access below is done with
        val restoreModes = {
            if (modes.size == 3) b.a.a.b_2.a_2.a(arrayOf(
                "chown $(stat -c %u:%g ${rootPrefsDir.path}) ${rootPrefsFile.path}", "chmod ${modes[2]} ${rootPrefsFile.path}",
                "chmod ${modes[1]} ${rootPrefsDir.path}", "chmod ${modes[0]} ${rootAppDir.path}"))
        }
        // The modes are read above, before this point, so that restoreModes puts back the modes
        // the folders and file had, not the opened ones.
        rootPrefsFile.setWritable(true, false)
        rootPrefsFile.setReadable(true, false)
        rootPrefsFile.setExecutable(true, false)
        rootPrefsDir.setReadable(true, false)
        rootPrefsDir.setWritable(true, false)
        rootPrefsDir.setExecutable(true, false)
        rootAppDir.setReadable(true, false)
        rootAppDir.setWritable(true, false)
        rootAppDir.setExecutable(true, false)

        val prefsFile = File("/data/data/com.whatsapp.w4b/shared_prefs/com.whatsapp.w4b_preferences.xml")
        var sharedPrefsClass: Class<*>? = null
        try {
            // This hidden class takes an absolute File, so a file outside this app's own data
            // folder can be opened, which Context.getSharedPreferences does not allow.
            sharedPrefsClass = Class.forName("android.app.SharedPreferencesImpl")
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        var constructor: Constructor<*>? = null
        try {
            constructor = sharedPrefsClass?.getDeclaredConstructor(File::class.java, Int::class.java)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
        // A missing class or constructor from the steps above ends here with false, after the
        // modes are restored.
        if (constructor == null) return false.also { restoreModes() }
        constructor.isAccessible = true
        val sharedPrefs: Any? = try {
            constructor.newInstance(prefsFile, Context.MODE_WORLD_READABLE or Context.MODE_WORLD_WRITEABLE)
        } catch (e: InstantiationException) {
            e.printStackTrace()
            null
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            null
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            null
        }
        var editor: SharedPreferences.Editor? = null
        try {
            editor = sharedPrefsClass!!.getMethod("edit").invoke(sharedPrefs) as SharedPreferences.Editor
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }

        // Each key gets the same value. For example, type "int" with value 5 and keys a and b puts
        // 5 under both. An empty array commits an unchanged editor. prefValue must match prefType,
        // or the cast throws.
        for (prefName in prefsNames) {
            // An unknown type such as "float" returns false before commit, so nothing is written
            // even if earlier keys were already put.
            when (prefType) {
                "string" -> {
                    editor!!.putString(prefName, prefValue as String)
                }
                "int" -> {
                    editor!!.putInt(prefName, prefValue as Int)
                }
                "long" -> {
                    editor!!.putLong(prefName, prefValue as Long)
                }
                "boolean" -> {
                    editor!!.putBoolean(prefName, prefValue as Boolean)
                }
                else -> return false.also { restoreModes() }
            }
        }
        // commit's result is returned, and restoreModes runs after it, so the file stays open
        // until the write is done.
        return editor!!.commit().also { restoreModes() }
    }

}
