/*
 * Displays fragment_xposed_customizations as a fixed page. onCreateView is typed View?, but
 * inflate here returns a view, and onDestroyView just defers to BaseFragment.
 */
package com.renvovik.wabtweaker.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvovik.wabtweaker.R
import com.renvovik.wabtweaker.fragments.BaseFragment

class XposedCustomizationsFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_xposed_customizations, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
