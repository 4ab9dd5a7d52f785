package com.renvovik.wabtweaker.info

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renvovik.wabtweaker.R
import com.renvovik.wabtweaker.fragments.BaseFragment
import com.renvovik.wabtweaker.fragments.ChangelogFragment
import com.renvovik.wabtweaker.fragments.CreditsFragment

/** The information tab: the other app's version, and the way to the changelog and credits screens. */
class InformationFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_information, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.info_version).text = getPackageVersion("com.whatsapp.w4b")
        requireView().findViewById<View>(R.id.info_changelog).setOnClickListener { open(ChangelogFragment.newInstance()) }
        requireView().findViewById<View>(R.id.info_credits).setOnClickListener { open(CreditsFragment.newInstance()) }
    }

    // Opened in the main screen's contentContainer on the back stack, as CreditsFragment opens its pages.
    private fun open(fragment: Fragment) {
        requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, fragment).addToBackStack(null).commit()
    }
}
