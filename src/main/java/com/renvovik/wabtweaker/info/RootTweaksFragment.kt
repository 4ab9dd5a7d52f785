/*
 * Shows a screen of root-only tweaks that read and change integer and long keys in another app's
 * shared-preferences XML file. When the activity is created, the fragment wires up the buttons and
 * sets the seek bar ranges. syncPreferenceStates then opens the file's permissions for a moment,
 * loads the file through the platform's hidden SharedPreferencesImpl class by reflection, copies
 * the stored values into check boxes and seek bars, restores the old mode, and only then attaches
 * the change listeners. Each later toggle, or each finished drag, writes a value through
 * PrefsWriter and shows a styled toast chosen by the boolean that write returns. The on and off
 * values written in onCheckedChanged must match the values syncPreferenceStates compares against,
 * or the boxes show the wrong state on the next visit.
 */
package com.renvovik.wabtweaker.info

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.AppCompatSeekBar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.Toast
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.renvovik.wabtweaker.R
import com.renvovik.wabtweaker.fragments.BaseFragment
import com.renvovik.wabtweaker.utils.PrefsWriter
import com.rootaccess.shell.io.RootFile
import styled.toast.widget.StyledToast
import java.io.File
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * Acts as its own listener for every check box and seek bar it wires up, so the callbacks below
 * tell widgets apart only by view id; an id not matched in a when causes no write.
 */
class RootTweaksFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this the fragment's onCreateOptionsMenu is never called, so the tutorial menu
        // item would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_root_tweaks, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after the view exists, since requireView throws before onCreateView has returned
        // one. The GIPHY button writes 1 to gif_provider and the Tenor button writes 0; unlike the
        // check boxes, these two show the done toast without checking the write's result.
        requireView().findViewById<AppCompatButton>(R.id.giphy_gif_provider).setOnClickListener {
            PrefsWriter().writePreference(
                requireActivity(), arrayOf("gif_provider"), "int", 1
            )
            StyledToast.makeText(
                requireActivity(),
                "${getString(R.string.done)}: GIPHY",
                Toast.LENGTH_SHORT
            )
                .show()
        }
        requireView().findViewById<AppCompatButton>(R.id.tenor_gif_provider).setOnClickListener {
            PrefsWriter().writePreference(
                requireActivity(), arrayOf("gif_provider"), "int", 0
            )
            StyledToast.makeText(
                requireActivity(),
                "${getString(R.string.done)}: TENOR",
                Toast.LENGTH_SHORT
            )
                .show()
        }
        requireView().findViewById<AppCompatSeekBar>(R.id.seekBar_doc_mb_limit)
            .incrementProgressBy(1)
        requireView().findViewById<AppCompatSeekBar>(R.id.seekBar_media_mb_limit)
            .incrementProgressBy(1)
        requireView().findViewById<AppCompatSeekBar>(R.id.seekBar_group_description_limit)
            .incrementProgressBy(1)
        // Sets the upper bounds before syncPreferenceStates assigns progress, because SeekBar
        // clamps progress into its range; a stored document limit of 300 would show as 200.
        requireView().findViewById<AppCompatSeekBar>(R.id.seekBar_doc_mb_limit).max = 200
        requireView().findViewById<AppCompatSeekBar>(R.id.seekBar_media_mb_limit).max = 100
        requireView().findViewById<AppCompatSeekBar>(R.id.seekBar_group_description_limit).max =
            2048
        // SeekBar.min exists only from API 26, so on older releases the lower bound stays 0 and a
        // drag can write values below 100, 64 or 512.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireView().findViewById<AppCompatSeekBar>(R.id.seekBar_doc_mb_limit).min =
                100
            requireView().findViewById<AppCompatSeekBar>(R.id.seekBar_media_mb_limit).min =
                64
            requireView().findViewById<AppCompatSeekBar>(R.id.seekBar_group_description_limit).min =
                512
        }
        // Called last so that every range is in place before stored values are loaded into the
        // widgets.
        syncPreferenceStates()
    }

    /**
     * Each case writes an on value when checked and an off value when unchecked, and these match
     * the comparisons in syncPreferenceStates; for example, checking bypass_group_limit writes 0
     * to participants_size_limit and unchecking it writes 257.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (compoundButton.id) {
            R.id.resolution_checkbox -> {
                if (isChecked) {
                    // Both image keys are written, but only the image_quality write decides which
                    // toast appears, so a failed image_max_edge write goes unreported.
                    PrefsWriter().writePreference(requireActivity(), arrayOf("image_max_edge"), "int", 8000)
                    if (PrefsWriter().writePreference(requireActivity(), arrayOf("image_quality"), "int", 100))
                        StyledToast.makeText(requireActivity(), getString(R.string.done), Toast.LENGTH_SHORT)
                            .show()
                    else StyledToast.makeText(
                        requireActivity(),
                        getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    // The off state restores 1600 and 80, and 80 is also the default
                    // syncPreferenceStates uses when the key is absent.
                    PrefsWriter().writePreference(requireActivity(), arrayOf("image_max_edge"), "int", 1600)
                    if (PrefsWriter().writePreference(requireActivity(), arrayOf("image_quality"), "int", 80))
                        StyledToast.makeText(requireActivity(), getString(R.string.done), Toast.LENGTH_SHORT)
                            .show()
                    else StyledToast.makeText(
                        requireActivity(),
                        getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            R.id.status_video_limit -> {
                if (isChecked) {
                    if (PrefsWriter().writePreference(
                            requireActivity(), arrayOf("status_video_max_duration"), "int", 300
                        )
                    )
                        StyledToast.makeText(requireActivity(), getString(R.string.done), Toast.LENGTH_SHORT)
                            .show()
                    else StyledToast.makeText(
                        requireActivity(),
                        getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (PrefsWriter().writePreference(
                        requireActivity(), arrayOf("status_video_max_duration"), "int", 45
                    )
                )
                    StyledToast.makeText(requireActivity(), getString(R.string.done), Toast.LENGTH_SHORT)
                        .show()
                else StyledToast.makeText(
                    requireActivity(),
                    getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            R.id.status_quality -> {
                if (isChecked) {
                    if (PrefsWriter().writePreference(
                            requireActivity(), arrayOf("status_image_quality"), "int", 100
                        )
                    )
                        StyledToast.makeText(requireActivity(), getString(R.string.done), Toast.LENGTH_SHORT)
                            .show()
                    else StyledToast.makeText(
                        requireActivity(),
                        getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (PrefsWriter().writePreference(
                        requireActivity(), arrayOf("status_image_quality"), "int", 50
                    )
                )
                    StyledToast.makeText(requireActivity(), getString(R.string.done), Toast.LENGTH_SHORT)
                        .show()
                else StyledToast.makeText(
                    requireActivity(),
                    getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            // Checking writes 35 to subject_length_limit; syncPreferenceStates treats only exactly
            // 35 as checked, so any other stored value, such as 30, shows as unchecked.
            R.id.group_subject_checkbox -> {
                if (isChecked) {
                    if (PrefsWriter().writePreference(
                            requireActivity(), arrayOf("subject_length_limit"), "int", 35
                        )
                    )
                        StyledToast.makeText(requireActivity(), getString(R.string.done), Toast.LENGTH_SHORT)
                            .show()
                    else StyledToast.makeText(
                        requireActivity(),
                        getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (PrefsWriter().writePreference(
                        requireActivity(), arrayOf("subject_length_limit"), "int", 25
                    )
                )
                    StyledToast.makeText(requireActivity(), getString(R.string.done), Toast.LENGTH_SHORT)
                        .show()
                else StyledToast.makeText(
                    requireActivity(),
                    getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            R.id.bypass_group_limit -> {
                if (isChecked) {
                    if (PrefsWriter().writePreference(
                            requireActivity(), arrayOf("participants_size_limit"), "int", 0
                        )
                    )
                        StyledToast.makeText(requireActivity(), getString(R.string.done), Toast.LENGTH_SHORT)
                            .show()
                    else StyledToast.makeText(
                        requireActivity(),
                        getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (PrefsWriter().writePreference(
                        requireActivity(),
                        arrayOf("participants_size_limit"),
                        "int",
                        257
                    )
                )
                    StyledToast.makeText(requireActivity(), getString(R.string.done), Toast.LENGTH_SHORT)
                        .show()
                else StyledToast.makeText(
                    requireActivity(),
                    getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            R.id.disable_server_prefs -> {
                if (isChecked) {
                    // This is the only key written as a long; syncPreferenceStates reads it back
                    // with getLong, and the two must keep the same type.
                    if (PrefsWriter().writePreference(
                            requireActivity(),
                            arrayOf("server_props:refresh"),
                            "long",
                            2592000000L
                        )
                    )
                        StyledToast.makeText(requireActivity(), getString(R.string.done), Toast.LENGTH_SHORT)
                            .show()
                    else StyledToast.makeText(
                        requireActivity(),
                        getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (PrefsWriter().writePreference(
                        requireActivity(),
                        arrayOf("server_props:refresh"),
                        "long",
                        86400000L
                    )
                )
                    StyledToast.makeText(requireActivity(), getString(R.string.done), Toast.LENGTH_SHORT)
                        .show()
                else StyledToast.makeText(
                    requireActivity(),
                    getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    /**
     * Reads the current values, sets the widgets, then attaches listeners. If the listeners were
     * attached first, setting isChecked or progress here would fire onCheckedChanged and rewrite
     * every key on each visit.
     */
    @SuppressLint("SetWorldWritable", "SetWorldReadable")
    private fun syncPreferenceStates() {
        // The same path is opened twice: rootPrefsFile serves the permission changes and the mode
        // lookup, and a plain File serves the reflective reader. The mode is the first element of
        // what the lookup returns, or null when it returns nothing.
        val rootPrefsFile = RootFile("/data/data/com.whatsapp.w4b/shared_prefs/com.whatsapp.w4b_preferences.xml")
        // The file's mode, given back once the tweaks have read it
        val mode = b.a.a.b_2.a_2.a(arrayOf("stat -c %a ${rootPrefsFile.path}")).firstOrNull()
        // ownerOnly is false, so the permissions are granted to all users; the reader below runs
        // as this app, not as the file's owner, and needs read access.
        rootPrefsFile.setWritable(true, false)
        rootPrefsFile.setReadable(true, false)
        rootPrefsFile.setExecutable(true, false)
        val file = File("/data/data/com.whatsapp.w4b/shared_prefs/com.whatsapp.w4b_preferences.xml")
        var sharedPreferences: Any? = null
        var sharedPreferencesClass: Class<*>? = null
        try {
            // The public SharedPreferences API opens only this app's own files, so the hidden
            // implementation class is loaded by name and built directly on an arbitrary File.
            sharedPreferencesClass = Class.forName("android.app.SharedPreferencesImpl")
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        var constructor: Constructor<*>? = null
        try {
            constructor =
                sharedPreferencesClass!!.getDeclaredConstructor(File::class.java, Int::class.javaPrimitiveType)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
        // The constructor is not public, so its access checks must be turned off before
        // newInstance.
        constructor!!.isAccessible = true
        try {
            // If construction fails, sharedPreferences stays null, and the reflective getters
            // below then throw when invoked, which the catch after them absorbs.
            sharedPreferences =
                constructor.newInstance(file, Context.MODE_WORLD_READABLE or Context.MODE_WORLD_WRITEABLE)
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        // Each getter's default equals the off value, so a missing key leaves its box unchecked. A
        // box is checked only on an exact match: an image_quality of 95 reads as unchecked. Any
        // exception, such as a null result failing its cast, stops the block at that point and
        // leaves the remaining widgets in their layout state.
        try {
            requireView().findViewById<AppCompatCheckBox>(R.id.resolution_checkbox).isChecked =
                (sharedPreferencesClass?.getMethod(
                    "getInt",
                    String::class.java,
                    Int::class.javaPrimitiveType
                )?.invoke(sharedPreferences, "image_quality", 80)) as Int == 100
            requireView().findViewById<AppCompatCheckBox>(R.id.status_quality).isChecked =
                (sharedPreferencesClass?.getMethod(
                    "getInt",
                    String::class.java,
                    Int::class.javaPrimitiveType
                )?.invoke(sharedPreferences, "status_image_quality", 50)) as Int == 100
            requireView().findViewById<AppCompatCheckBox>(R.id.status_video_limit).isChecked =
                (sharedPreferencesClass?.getMethod(
                    "getInt",
                    String::class.java,
                    Int::class.javaPrimitiveType
                )?.invoke(sharedPreferences, "status_video_max_duration", 45)) as Int == 300
            requireView().findViewById<AppCompatCheckBox>(R.id.group_subject_checkbox).isChecked =
                (sharedPreferencesClass.getMethod(
                    "getInt",
                    String::class.java,
                    Int::class.javaPrimitiveType
                )?.invoke(sharedPreferences, "subject_length_limit", 25)) as Int == 35
            requireView().findViewById<AppCompatCheckBox>(R.id.bypass_group_limit).isChecked =
                (sharedPreferencesClass?.getMethod(
                    "getInt",
                    String::class.java,
                    Int::class.javaPrimitiveType
                )?.invoke(sharedPreferences, "participants_size_limit", 257)) as Int == 0
            // Read with getLong and a Long default so that it matches the type onCheckedChanged
            // writes for this key.
            requireView().findViewById<AppCompatCheckBox>(R.id.disable_server_prefs).isChecked =
                (sharedPreferencesClass?.getMethod(
                    "getLong",
                    String::class.java,
                    Long::class.javaPrimitiveType
                )?.invoke(sharedPreferences, "server_props:refresh", 86400000L)) as Long == 2592000000L
            // Stored values go straight into progress and are clamped to the ranges set in
            // onActivityCreated; on API 26 and above, a document_limit_mb of 40 shows as 100.
            requireView().findViewById<AppCompatSeekBar>(R.id.seekBar_doc_mb_limit).progress =
                (sharedPreferencesClass?.getMethod(
                    "getInt",
                    String::class.java,
                    Int::class.javaPrimitiveType
                )?.invoke(sharedPreferences, "document_limit_mb", 100)) as Int
            requireView().findViewById<AppCompatSeekBar>(R.id.seekBar_media_mb_limit).progress =
                (sharedPreferencesClass?.getMethod(
                    "getInt",
                    String::class.java,
                    Int::class.javaPrimitiveType
                )?.invoke(sharedPreferences, "media_limit_mb", 64)) as Int
            requireView().findViewById<AppCompatSeekBar>(R.id.seekBar_group_description_limit).progress =
                (sharedPreferencesClass?.getMethod(
                    "getInt",
                    String::class.java,
                    Int::class.javaPrimitiveType
                )?.invoke(sharedPreferences, "group_description_length", 512)) as Int
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Restores the mode captured before the permissions were opened; if the lookup gave
        // nothing, the file keeps the wide permissions.
        if (mode != null) b.a.a.b_2.a_2.a(arrayOf("chmod $mode ${rootPrefsFile.path}"))
        // Attached even when loading failed, so toggles still write even though the widgets may
        // not reflect the stored values.
        requireView().findViewById<AppCompatCheckBox>(R.id.resolution_checkbox).setOnCheckedChangeListener(this)
        requireView().findViewById<AppCompatCheckBox>(R.id.group_subject_checkbox).setOnCheckedChangeListener(this)
        requireView().findViewById<AppCompatCheckBox>(R.id.status_quality).setOnCheckedChangeListener(this)
        requireView().findViewById<AppCompatCheckBox>(R.id.status_video_limit).setOnCheckedChangeListener(this)
        requireView().findViewById<AppCompatCheckBox>(R.id.bypass_group_limit).setOnCheckedChangeListener(this)
        requireView().findViewById<AppCompatCheckBox>(R.id.disable_server_prefs).setOnCheckedChangeListener(this)
        requireView().findViewById<AppCompatSeekBar>(R.id.seekBar_doc_mb_limit).setOnSeekBarChangeListener(this)
        requireView().findViewById<AppCompatSeekBar>(R.id.seekBar_media_mb_limit).setOnSeekBarChangeListener(this)
        requireView().findViewById<AppCompatSeekBar>(R.id.seekBar_group_description_limit)
            .setOnSeekBarChangeListener(this)
    }

    /**
     * Shows a dialog that cannot be cancelled for the tutorial item, then still returns the
     * superclass result, so the event is not reported as consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.tutorial) {
            MaterialDialog.Builder(requireActivity()).title(getString(R.string.information))
                .content(getString(R.string.menu_tutorial)).cancelable(false).positiveText(android.R.string.ok)
                .onPositive(DismissDialogListener).show()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Inflates only when an inflater is given; with a null inflater the fragment adds no items.
     */
    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        if (inflater != null) {
            inflater.inflate(R.menu.activity_tweaks_menu, menu)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    /**
     * Shared by all three seek bars; it holds the latest reported progress and is read only in
     * onStopTrackingTouch.
     */
    private var progress: Int = 0

    /**
     * Records each change whether or not the user made it; nothing is written until the drag ends.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        this.progress = progress
    }

    /**
     * Writes once per drag, not once per step. progress is refreshed from the released bar itself,
     * so a value left over from another bar is not written; with a null seekBar the when matches
     * nothing.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != null) progress = seekBar.progress
        when (seekBar?.id) {
            // Each bar writes its progress unchanged; releasing the document bar at 150 writes 150
            // to document_limit_mb.
            R.id.seekBar_doc_mb_limit -> {
                if (PrefsWriter().writePreference(
                        requireActivity(), arrayOf("document_limit_mb"), "int", progress
                    )
                )
                    StyledToast.makeText(requireActivity(), getString(R.string.done), Toast.LENGTH_SHORT)
                        .show()
                else StyledToast.makeText(
                    requireActivity(),
                    getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

            R.id.seekBar_media_mb_limit -> {
                if (PrefsWriter().writePreference(
                        requireActivity(), arrayOf("media_limit_mb"), "int", progress
                    )
                )
                    StyledToast.makeText(requireActivity(), getString(R.string.done), Toast.LENGTH_SHORT)
                        .show()
                else StyledToast.makeText(
                    requireActivity(),
                    getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

            R.id.seekBar_group_description_limit -> {
                if (PrefsWriter().writePreference(
                        requireActivity(), arrayOf("group_description_length"), "int", progress
                    )
                )
                    StyledToast.makeText(requireActivity(), getString(R.string.done), Toast.LENGTH_SHORT)
                        .show()
                else StyledToast.makeText(
                    requireActivity(),
                    getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    /**
     * Only defers to the superclass; widgets are looked up through requireView each time, so no
     * view references are held here to clear.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Stateless singleton used as the positive-button callback. It closes the dialog, which is the
     * only way out because the dialog is not cancelable.
     */
    private object DismissDialogListener : MaterialDialog.SingleButtonCallback {
        override fun onClick(
            dialog: MaterialDialog,
            action: DialogAction
        ) {
            dialog.dismiss()
        }
    }
}
