/*
 * A placeholder page that only inflates fragment_not_rooted; TweaksFragment shows it in the ROOT
 * and XPOSED tabs when the app is not ready.
 */
package com.renvovik.wabtweaker.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvovik.wabtweaker.R

class NotRootedFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_not_rooted, container, false)
    }
}
