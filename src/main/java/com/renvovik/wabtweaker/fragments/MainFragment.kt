/*
 * Shows one screen of switches that mirror entries in the target package's preferences XML, and
 * writes the user's changes back through PrefsWriter. When the activity is created,
 * loadSwitchStates opens that file's permissions through a RootFile and reads each key through a
 * SharedPreferencesImpl built by reflection. It sets the switches while loadingSwitchStates is
 * raised, and only then attaches this fragment as their listener. A single toggle reaches
 * onCheckedChanged, which writes one key. The enable-all and disable-all buttons write every key
 * at once and then reload the switches so they match the file.
 */
package com.renvovik.wabtweaker.fragments

import a.a.a.b_2
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.design.button.MaterialButton
import android.support.v7.widget.SwitchCompat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.renvovik.wabtweaker.R
import com.renvovik.wabtweaker.utils.PrefsWriter
import com.rootaccess.shell.io.RootFile
import java.io.File
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * Acts as the checked-change listener for all seven switches, so every toggle on this screen is
 * routed through onCheckedChanged by switch id.
 */
internal class MainFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener {

    /**
     * Set in onCreate from the second dot-separated part of the installed package's versionName;
     * for "2.18.150" it becomes 18. It stays 0 when the package is not found.
     */
    private var versionMajor: Int = 0

    /**
     * Set from the third dot-separated part of versionName; for "2.18.150" it becomes 150.
     */
    private var versionMinor: Int = 0
    /**
     * Flips between 0 and 1 each time the showAll menu item is chosen.
     */
    private var showAllState = 0
    /**
     * Raised while loadSwitchStates calls setChecked. On a reload after the buttons, the listeners
     * are already attached, so this flag is what keeps those calls from writing every key back to
     * the file.
     */
    private var loadingSwitchStates = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true)
        viewPagerCallback.setBackButtonEnabled(true)
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed; that
            // case is printed and both version fields keep 0.
            val pInfo = requireActivity().getPackageManager()
                .getPackageInfo("com.whatsapp.w4b", 0)
            val version = pInfo.versionName
            // Splits on a literal dot, because split takes a regex here; dropLastWhile strips
            // trailing empty pieces, so "2.18.150" gives ["2", "18", "150"].
            val separated = version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            versionMajor = Integer.parseInt(separated[1])
            versionMinor = Integer.parseInt(separated[2])
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // manager adds the view itself.
        return inflater.inflate(R.layout.fragment_main, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Runs after onCreateView, so view!! in the handlers below refers to the inflated
        // fragment_main layout.
        super.onActivityCreated(savedInstanceState)

        setupViews()
        // Fills the switches from the file before the button listeners are set, so both buttons
        // act on a screen that already shows the current values.
        loadSwitchStates()
        // When isAirplaneModeOn reports true, a dialog that cannot be cancelled by tapping outside
        // it offers OK, which runs AirplaneModeResetListener, and Cancel, which only dismisses it.
        if (isAirplaneModeOn(requireActivity()))
            MaterialDialog.Builder(requireActivity())
                .title(getString(R.string.airplane_mode_detected_title))
                .content(R.string.airplane_mode_detected)
                .positiveText(android.R.string.ok)
                .cancelable(false)
                .negativeText(android.R.string.cancel)
                .onNegative(DismissIfShowingListener)
                .onPositive(AirplaneModeResetListener)
                .show()


        // Writes true to seven boolean keys and the "on" values to the two int keys, which are the
        // same values loadSwitchStates treats as checked. doc_detection_enabled and
        // broadcast_noncontacts have no switch and are written only by these two buttons.
        view!!.findViewById<MaterialButton>(R.id.enable_all_button).setOnClickListener {
            val writer = PrefsWriter()
            writer.writePreference(
                requireActivity(),
                arrayOf(
                    "doc_detection_enabled",
                    "rage_shake_enabled",
                    "stickers",
                    "content_sticker_search_enabled",
                    "starred_gifs",
                    "broadcast_noncontacts",
                    "smb_product_catalog_edit"
                ), "boolean", true
            )
            // 1001 is the exact value that makes loadSwitchStates check the admin tools switch;
            // any other number leaves it off.
            writer.writePreference(
                requireActivity(),
                arrayOf("announcement_groups"), "int", 1001
            )
            // The switch_forwarded_alert switch reads as checked only when fwd_ui_start_ts equals
            // this exact number.
            writer.writePreference(
                requireActivity(),
                arrayOf("fwd_ui_start_ts"), "int", 1528398000
            )
            // Unlike onCheckedChanged, this handler passes the feature_enabled text to b_2.c and
            // shows it without looking at the results of writePreference.
            b_2.c(
                requireActivity(),
                this@MainFragment.getString(R.string.feature_enabled),
                Toast.LENGTH_SHORT
            )
                .show()
            // Reloads so the switches show the new file contents. The listeners are attached by
            // now, and loadingSwitchStates stops them from writing each key a second time.
            loadSwitchStates()
        }
        // Mirrors the enable-all button with false and 0. 0 is also the default that
        // loadSwitchStates reads for a missing int key, so a cleared key and an absent key show
        // the same off state.
        view!!.findViewById<MaterialButton>(R.id.disable_all_button).setOnClickListener {
            val writer = PrefsWriter()
            writer.writePreference(
                requireActivity(),
                arrayOf(
                    "doc_detection_enabled",
                    "rage_shake_enabled",
                    "stickers",
                    "content_sticker_search_enabled",
                    "starred_gifs",
                    "broadcast_noncontacts",
                    "smb_product_catalog_edit"
                ), "boolean", false
            )
            writer.writePreference(
                requireActivity(),
                arrayOf("announcement_groups"), "int", 0
            )
            writer.writePreference(
                requireActivity(),
                arrayOf("fwd_ui_start_ts"), "int", 0
            )
            b_2.c(
                requireActivity(),
                this@MainFragment.getString(R.string.feature_disabled),
                Toast.LENGTH_SHORT
            )
                .show()
            // Same reload as after enable-all, so each switch ends up showing off.
            loadSwitchStates()
        }
    }

    /**
     * Makes the preferences file readable to this process, reads seven keys into the switches, and
     * puts the file's mode back. It then attaches the listeners and finally runs the signature
     * check. The check and its dialog therefore run on every call, including each reload from the
     * two buttons.
     */
    @SuppressLint("SetWorldWritable", "SetWorldReadable")
    private fun loadSwitchStates() {
        // RootFile and File point at the same path: the RootFile is used for the permission
        // changes, and the plain File is handed to the SharedPreferencesImpl constructor.
        val rootPrefsFile =
            RootFile("/data/data/com.whatsapp.w4b/shared_prefs/com.whatsapp.w4b_preferences.xml")
        // The file's mode, given back once the switches have read it
        val mode = b.a.a.b_2.a_2.a(arrayOf("stat -c %a ${rootPrefsFile.path}")).firstOrNull()
        // ownerOnly is false in these three calls, so read, write and execute are granted to all
        // users. That lets this process open the file through the plain File below.
        rootPrefsFile.setWritable(true, false)
        rootPrefsFile.setReadable(true, false)
        rootPrefsFile.setExecutable(true, false)
        val sharedPrefsFile =
            File("/data/data/com.whatsapp.w4b/shared_prefs/com.whatsapp.w4b_preferences.xml")

        // Reads the other app's preferences file through a private SharedPreferencesImpl instance
        var sharedPrefsClass: Class<*>? = null
        try {
            // SharedPreferencesImpl is a framework class with no public API, so it is looked up by
            // name.
            sharedPrefsClass = Class.forName("android.app.SharedPreferencesImpl")
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

        var constructor: Constructor<*>? = null
        try {
            // Selects the constructor that takes the file and an int mode.
            constructor = sharedPrefsClass!!.getDeclaredConstructor(File::class.java, Integer.TYPE)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }

        // The constructor is not public, so it must be made accessible before newInstance can call
        // it.
        constructor!!.isAccessible = true
        var sharedPrefs: Any? = null
        try {
            // The two mode flags are combined with a bitwise or and passed as the constructor's
            // int argument.
            sharedPrefs = constructor.newInstance(sharedPrefsFile, Context.MODE_WORLD_READABLE or Context.MODE_WORLD_WRITEABLE)
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        // Raised just before the first setChecked, so any listener already attached sees the flag
        // and returns early.
        loadingSwitchStates = true
        try {


                // getInt returns the given default 0 when the key is absent, and that default
                // leaves the switch off.
                var value =
                    sharedPrefsClass?.getMethod("getInt", String::class.java, Integer.TYPE)
                        ?.invoke(sharedPrefs, "announcement_groups", 0)
                // Checked only on an exact match with 1001; 0 or any other stored number shows
                // off.
                view!!.findViewById<SwitchCompat>(R.id.switch_admin_tools_groups).setChecked(
                    value as Int == 1001
                )

                // The !! here smart-casts the local sharedPrefsClass to non-null, which is why the
                // later reads call getMethod on it without ?. or !!.
                value =
                    sharedPrefsClass!!.getMethod("getBoolean", String::class.java, java.lang.Boolean.TYPE)
                        .invoke(sharedPrefs, "stickers", false)
                // getBoolean falls back to false for a missing key, so an absent key shows as off.
                view!!.findViewById<SwitchCompat>(R.id.switch_stickers).setChecked(value as Boolean)

                value =
                    sharedPrefsClass.getMethod("getBoolean", String::class.java, java.lang.Boolean.TYPE)
                        .invoke(sharedPrefs, "rage_shake_enabled", false)
                view!!.findViewById<SwitchCompat>(R.id.switch_shake_report).setChecked(value as Boolean)

                value =
                    sharedPrefsClass.getMethod("getInt", String::class.java, Integer.TYPE)
                        .invoke(sharedPrefs, "fwd_ui_start_ts", 0)
                // Same exact-match rule as announcement_groups, using the number the enable-all
                // button writes.
                view!!.findViewById<SwitchCompat>(R.id.switch_forwarded_alert).setChecked(
                    value as Int == 1528398000
                )

                value =
                    sharedPrefsClass.getMethod("getBoolean", String::class.java, java.lang.Boolean.TYPE)
                        .invoke(sharedPrefs, "content_sticker_search_enabled", false)
                // The invoke result is cast to Boolean; a stored value of another type throws here
                // and lands in the catch below.
                view!!.findViewById<SwitchCompat>(R.id.switch_search_in_doodle).setChecked(
                    value as Boolean
                )

                value =
                    sharedPrefsClass.getMethod("getBoolean", String::class.java, java.lang.Boolean.TYPE)
                        .invoke(sharedPrefs, "starred_gifs", false)
                view!!.findViewById<SwitchCompat>(R.id.switch_gifs_categories).setChecked(
                    value as Boolean
                )

                value =
                    sharedPrefsClass.getMethod("getBoolean", String::class.java, java.lang.Boolean.TYPE)
                        .invoke(sharedPrefs, "smb_product_catalog_edit", false)
                // Last of the seven reads. doc_detection_enabled and broadcast_noncontacts are not
                // read back into any switch.
                view!!.findViewById<SwitchCompat>(R.id.switch_product_catalog).setChecked(
                    value as Boolean
                )

        } catch (e: Exception) {
            // A failure at any read ends the block, so switches after the failing key keep
            // whatever state they had before.
            e.printStackTrace()
        }
        // Lowered before the listeners are attached, so user toggles from here on are written to
        // the file.
        loadingSwitchStates = false
        // stat -c %a prints the permission bits in octal, so a first line of "660" becomes "chmod
        // 660" on the same path. When nothing came back, the looser permissions set above stay in
        // place.
        if (mode != null) b.a.a.b_2.a_2.a(arrayOf("chmod $mode ${rootPrefsFile.path}"))

        // Listeners are attached only after the values are loaded, so the first setChecked calls
        // reach no listener. On a reload, setting the same listener again just replaces it.
        view!!.findViewById<SwitchCompat>(R.id.switch_admin_tools_groups)
            .setOnCheckedChangeListener(this)
        view!!.findViewById<SwitchCompat>(R.id.switch_shake_report)
            .setOnCheckedChangeListener(this)
        view!!.findViewById<SwitchCompat>(R.id.switch_stickers)
            .setOnCheckedChangeListener(this)
        view!!.findViewById<SwitchCompat>(R.id.switch_forwarded_alert)
            .setOnCheckedChangeListener(this)
        view!!.findViewById<SwitchCompat>(R.id.switch_search_in_doodle)
            .setOnCheckedChangeListener(this)
        view!!.findViewById<SwitchCompat>(R.id.switch_gifs_categories)
            .setOnCheckedChangeListener(this)
        view!!.findViewById<SwitchCompat>(R.id.switch_product_catalog)
            .setOnCheckedChangeListener(this)
        // Warns when the APK signature does not match the expected one
        val apkHash = getSignatureHash(requireActivity())
        // The string from getSignatureHash must equal this fixed value exactly; any other result,
        // including null, opens the dialog.
        if (apkHash != "UXR35lQ+BXFNmF5zmlXUVUmJLkg=")
            MaterialDialog.Builder(requireActivity())
                .title(getString(R.string.alert_title_attention))
                .content(getString(R.string.apk_compromised))
                .cancelable(false)
                .positiveText(getString(android.R.string.ok))
                .negativeText(getString(R.string.dialog_close))
                .onPositive { _, _ ->
                    val intent = Intent(Intent.ACTION_VIEW)
                    // OK builds an ACTION_VIEW intent for this fixed address and starts whichever
                    // activity handles it.
                    intent.data = Uri.parse("https://downloads.example")
                    startActivity(intent)
                }
                .onNegative { dialog, _ ->
                    dialog.dismiss()
                    // Close dismisses the dialog and also finishes the hosting activity, which
                    // leaves the screen.
                    requireActivity().finish()
                }
                .show()
    }

    /**
     * Each branch makes a PrefsWriter and writes one key with the "on" or "off" value that matches
     * the buttons. A true result passes feature_enabled or feature_disabled to b_2.c, and false
     * passes something_went_wrong to b_2.d. The switch is not turned back after a false result, so
     * it can differ from the file until the next loadSwitchStates.
     */
    override fun onCheckedChanged(switch: CompoundButton?, isChecked: Boolean) {
        // Switches set from the file write nothing back
        if (loadingSwitchStates) return
        // A null switch gives a null id, which matches no branch, so nothing is written.
        when (switch?.id) {
            // Writes announcement_groups as an int: 1001 when checked and 0 when unchecked.
            R.id.switch_admin_tools_groups -> {
                val prefsWriter = PrefsWriter()
                if (isChecked) {
                    if (prefsWriter.writePreference(
                            requireActivity(),
                            arrayOf("announcement_groups"), "int", 1001
                        )
                    )
                        b_2.c(
                            requireActivity(),
                            this@MainFragment.getString(R.string.feature_enabled),
                            Toast.LENGTH_SHORT
                        ).show()
                    else b_2.d(
                        requireActivity(),
                        this@MainFragment.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    // 0 is written rather than the key being removed, and loadSwitchStates reads 0
                    // as off.
                    if (prefsWriter.writePreference(
                            requireActivity(),
                            arrayOf("announcement_groups"), "int", 0
                        )
                    )
                        b_2.c(
                            requireActivity(),
                            this@MainFragment.getString(R.string.feature_disabled),
                            Toast.LENGTH_SHORT
                        ).show()
                    else b_2.d(
                        requireActivity(),
                        this@MainFragment.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

            }
            // Writes rage_shake_enabled as a boolean that equals isChecked.
            R.id.switch_shake_report -> {
                val prefsWriter = PrefsWriter()
                if (isChecked) {
                    if (prefsWriter.writePreference(
                            requireActivity(),
                            arrayOf("rage_shake_enabled"), "boolean", true
                        )
                    )
                        b_2.c(
                            requireActivity(),
                            this@MainFragment.getString(R.string.feature_enabled),
                            Toast.LENGTH_SHORT
                        ).show()
                    else b_2.d(
                        requireActivity(),
                        this@MainFragment.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    if (prefsWriter.writePreference(
                            requireActivity(),
                            arrayOf("rage_shake_enabled"), "boolean", false
                        )
                    )
                        b_2.c(
                            requireActivity(),
                            this@MainFragment.getString(R.string.feature_disabled),
                            Toast.LENGTH_SHORT
                        ).show()
                    else b_2.d(
                        requireActivity(),
                        this@MainFragment.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            // Writes the stickers boolean that equals isChecked.
            R.id.switch_stickers -> {
                val prefsWriter = PrefsWriter()
                if (isChecked) {
                    if (prefsWriter.writePreference(
                            requireActivity(),
                            arrayOf("stickers"), "boolean", true
                        )
                    )
                        b_2.c(
                            requireActivity(),
                            this@MainFragment.getString(R.string.feature_enabled),
                            Toast.LENGTH_SHORT
                        ).show()
                    else b_2.d(
                        requireActivity(),
                        this@MainFragment.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    if (prefsWriter.writePreference(
                            requireActivity(),
                            arrayOf("stickers"), "boolean", false
                        )
                    )
                        b_2.c(
                            requireActivity(),
                            this@MainFragment.getString(R.string.feature_disabled),
                            Toast.LENGTH_SHORT
                        ).show()
                    else b_2.d(
                        requireActivity(),
                        this@MainFragment.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            // Writes fwd_ui_start_ts as an int: the same fixed number the enable-all button uses
            // when checked, and 0 when unchecked.
            R.id.switch_forwarded_alert -> {
                val prefsWriter = PrefsWriter()
                if (isChecked) {
                    if (prefsWriter.writePreference(
                            requireActivity(),
                            arrayOf("fwd_ui_start_ts"), "int", 1528398000
                        )
                    )
                        b_2.c(
                            requireActivity(),
                            this@MainFragment.getString(R.string.feature_enabled),
                            Toast.LENGTH_SHORT
                        ).show()
                    else b_2.d(
                        requireActivity(),
                        this@MainFragment.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    // 0 is written on uncheck, and only the fixed number reads back as checked, so
                    // any other value written elsewhere would also show off.
                    if (prefsWriter.writePreference(
                            requireActivity(),
                            arrayOf("fwd_ui_start_ts"), "int", 0
                        )
                    )
                        b_2.c(
                            requireActivity(),
                            this@MainFragment.getString(R.string.feature_disabled),
                            Toast.LENGTH_SHORT
                        ).show()
                    else b_2.d(
                        requireActivity(),
                        this@MainFragment.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            // Writes content_sticker_search_enabled as a boolean that equals isChecked.
            R.id.switch_search_in_doodle -> {
                val prefsWriter = PrefsWriter()
                if (isChecked) {
                    if (prefsWriter.writePreference(
                            requireActivity(),
                            arrayOf("content_sticker_search_enabled"), "boolean", true
                        )
                    )
                        b_2.c(
                            requireActivity(),
                            this@MainFragment.getString(R.string.feature_enabled),
                            Toast.LENGTH_SHORT
                        ).show()
                    else b_2.d(
                        requireActivity(),
                        this@MainFragment.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    if (prefsWriter.writePreference(
                            requireActivity(),
                            arrayOf("content_sticker_search_enabled"), "boolean", false
                        )
                    )
                        b_2.c(
                            requireActivity(),
                            this@MainFragment.getString(R.string.feature_disabled),
                            Toast.LENGTH_SHORT
                        ).show()
                    else b_2.d(
                        requireActivity(),
                        this@MainFragment.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            // Writes starred_gifs as a boolean that equals isChecked.
            R.id.switch_gifs_categories -> {
                val prefsWriter = PrefsWriter()
                if (isChecked) {
                    if (prefsWriter.writePreference(
                            requireActivity(),
                            arrayOf("starred_gifs"), "boolean", true
                        )
                    )
                        b_2.c(
                            requireActivity(),
                            this@MainFragment.getString(R.string.feature_enabled),
                            Toast.LENGTH_SHORT
                        ).show()
                    else b_2.d(
                        requireActivity(),
                        this@MainFragment.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    if (prefsWriter.writePreference(
                            requireActivity(),
                            arrayOf("starred_gifs"), "boolean", false
                        )
                    )
                        b_2.c(
                            requireActivity(),
                            this@MainFragment.getString(R.string.feature_disabled),
                            Toast.LENGTH_SHORT
                        ).show()
                    else b_2.d(
                        requireActivity(),
                        this@MainFragment.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            // Writes smb_product_catalog_edit as a boolean that equals isChecked.
            R.id.switch_product_catalog -> {
                val prefsWriter = PrefsWriter()
                if (isChecked) {
                    if (prefsWriter.writePreference(
                            requireActivity(),
                            arrayOf("smb_product_catalog_edit"), "boolean", true
                        )
                    )
                        b_2.c(
                            requireActivity(),
                            this@MainFragment.getString(R.string.feature_enabled),
                            Toast.LENGTH_SHORT
                        ).show()
                    else b_2.d(
                        requireActivity(),
                        this@MainFragment.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    if (prefsWriter.writePreference(
                            requireActivity(),
                            arrayOf("smb_product_catalog_edit"), "boolean", false
                        )
                    )
                        b_2.c(
                            requireActivity(),
                            this@MainFragment.getString(R.string.feature_disabled),
                            Toast.LENGTH_SHORT
                        ).show()
                    else b_2.d(
                        requireActivity(),
                        this@MainFragment.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        // Clearing first stops items already in the menu from appearing twice next to
        // activity_main_menu.
        menu?.clear()
        inflater?.inflate(R.menu.activity_main_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.showAll -> {
                // Passes the no_old_hidden_features text to b_2.b and shows the result each time,
                // whatever showAllState holds.
                b_2.b(
                    requireActivity(),
                    this@MainFragment.getString(R.string.no_old_hidden_features),
                    Toast.LENGTH_SHORT
                ).show()
                // Toggles between 0 and 1; any other value would match neither branch and stay as
                // it is.
                when (showAllState) {
                    0 -> showAllState = 1
                    1 -> showAllState = 0
                }
            }
            // Opens an information dialog with the menu_tutorial text; OK runs DismissListener.
            R.id.tutorial ->
                MaterialDialog.Builder(requireActivity())
                    .title(getString(R.string.information))
                    .content(getString(R.string.menu_tutorial))
                    .cancelable(false)
                    .positiveText(android.R.string.ok)
                    .onPositive(DismissListener)
                    .show()
        }
        // Returns super's result for every item, including the two handled above.
        return super.onOptionsItemSelected(item)
    }

    private fun setupViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Attaches an empty Bundle as arguments, so arguments is non-null when the fragment is
         * created this way.
         */
        fun newInstance(): MainFragment {
            val arguments = Bundle()
            val fragment = MainFragment()
            fragment.arguments = arguments
            return fragment
        }

        object DismissIfShowingListener : MaterialDialog.SingleButtonCallback {
            /**
             * Dismisses only when the dialog is still showing, so a second call does nothing.
             */
            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                if (dialog.isShowing)
                    dialog.dismiss()
            }

        }

        object DismissListener : MaterialDialog.SingleButtonCallback {
            /**
             * Dismisses without checking isShowing.
             */
            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                dialog.dismiss()
            }
        }

        object AirplaneModeResetListener : MaterialDialog.SingleButtonCallback {
            /**
             * Only on API 17 and later, where global settings exist, it passes two shell command
             * strings to a_2.a. The first sets airplane_mode_on to 0 and the second broadcasts
             * AIRPLANE_MODE with state false. On older versions it does nothing.
             */
            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    val commands = arrayOf(
                        "settings put global airplane_mode_on 0",
                        "am broadcast -a android.intent.action.AIRPLANE_MODE --ez state false"
                    )
                    b.a.a.b_2.a_2.a(commands)
                }
            }
        }
    }
}
