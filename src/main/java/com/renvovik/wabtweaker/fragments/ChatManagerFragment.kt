/*
 * Fragment that inflates the chat manager layout, opts into the options menu in onCreate, and once
 * its activity exists switches paging back on through the inherited viewPagerCallback.
 */
package com.renvovik.wabtweaker.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvovik.wabtweaker.R

class ChatManagerFragment : BaseFragment() {


    companion object {
        fun newInstance() = ChatManagerFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_chat_manager, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // CustomizationsFragment and SettingsFragment turn paging off, so this call restores
        // paging when this screen is shown after them.
        viewPagerCallback.setPagingEnabled(true)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
