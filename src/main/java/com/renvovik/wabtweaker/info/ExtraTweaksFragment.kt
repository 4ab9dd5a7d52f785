/*
 * Shows a fixed page inflated from fragment_extra_tweaks. Its lifecycle overrides only forward to
 * BaseFragment and add no state or logic.
 */
package com.renvovik.wabtweaker.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvovik.wabtweaker.R
import com.renvovik.wabtweaker.fragments.BaseFragment

class ExtraTweaksFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing container still lets its layout params apply.
        return inflater.inflate(R.layout.fragment_extra_tweaks, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
