/*
 * Fragment that only shows the changelog layout; newInstance gives it an empty arguments Bundle,
 * and onCreateView inflates with attachToRoot false because the fragment manager attaches the
 * returned view itself.
 */
package com.renvovik.wabtweaker.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvovik.wabtweaker.R

class ChangelogFragment : BaseFragment() {

    companion object {
        fun newInstance() = ChangelogFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_changelogs, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    
}
