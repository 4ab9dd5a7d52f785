/*
 * Displays the fragment_settings layout, inflated unattached to container, and holds no state or
 * handlers. onCreate and onDestroyView only call through to BaseFragment.
 */
package com.renvovik.wabtweaker.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvovik.wabtweaker.R
import com.renvovik.wabtweaker.fragments.BaseFragment

class SettingsFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
