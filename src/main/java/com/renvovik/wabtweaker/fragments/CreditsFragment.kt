/*
 * Lists the libraries used by the app as cards and opens the chosen library's web page inside the
 * app. After the activity is created the fragment registers itself as the click listener on each
 * of the twelve cards. onClick then maps the card id to a fixed address and swaps a
 * WebViewFragment for it into the activity's contentContainer. Each swap goes on the back stack,
 * so Back returns to this list. Nothing is kept in fields, so the fragment holds no state of its
 * own between clicks.
 */
package com.renvovik.wabtweaker.fragments

import android.os.Bundle
import android.support.v7.widget.CardView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvovik.wabtweaker.AppResources
import com.renvovik.wabtweaker.R

/**
 * Implements View.OnClickListener itself, so one onClick serves all cards instead of a separate
 * listener object per card.
 */
class CreditsFragment : BaseFragment(), View.OnClickListener {


    companion object {
        fun newInstance() = CreditsFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_credits, container, false)

    /**
     * Runs after onCreateView, so requireView() returns the inflated credits layout; before that,
     * or after the view is destroyed, it would throw IllegalStateException. Every card shares this
     * fragment as its one listener, and onClick tells them apart by id.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Listeners are bound with AppResources.IdResources ids while onClick matches R.id
        // constants, so each pair must hold the same value or that card's click reaches no branch.
        requireView().findViewById<CardView>(AppResources.IdResources.card_alerter).setOnClickListener(this)
        requireView().findViewById<CardView>(AppResources.IdResources.card_changeloglib).setOnClickListener(this)
        requireView().findViewById<CardView>(AppResources.IdResources.card_colorpreferences).setOnClickListener(this)
        requireView().findViewById<CardView>(AppResources.IdResources.card_libsuperuser).setOnClickListener(this)
        requireView().findViewById<CardView>(AppResources.IdResources.card_material_dialogs).setOnClickListener(this)
        requireView().findViewById<CardView>(AppResources.IdResources.card_photoview).setOnClickListener(this)
        requireView().findViewById<CardView>(AppResources.IdResources.card_qrgen).setOnClickListener(this)
        requireView().findViewById<CardView>(AppResources.IdResources.card_toasty).setOnClickListener(this)
        requireView().findViewById<CardView>(AppResources.IdResources.card_xposed).setOnClickListener(this)
        requireView().findViewById<CardView>(AppResources.IdResources.card_libsu).setOnClickListener(this)
        requireView().findViewById<CardView>(AppResources.IdResources.card_okhttp3).setOnClickListener(this)
        requireView().findViewById<CardView>(AppResources.IdResources.card_glide).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, and an id with no branch falls through this when, which has
        // no else, so either case does nothing.
        when (view?.id) {
            R.id.card_libsuperuser -> {
                // Pattern shared by every branch: replace() removes the fragment now in
                // contentContainer and shows a WebViewFragment built from the address.
                // addToBackStack(null) records the transaction without a name so Back reverses it.
                // commit() schedules the transaction on the main thread rather than running it at
                // once, and throws IllegalStateException if the activity has already saved its
                // state.
                requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/Chainfire/libsuperuser")).addToBackStack(null).commit()
            }
            R.id.card_libsu -> {
                requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/topjohnwu/libsu")).addToBackStack(null).commit()
            }
            R.id.card_changeloglib -> {
                requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/gabrielemariotti/changeloglib")).addToBackStack(null).commit()
            }
            R.id.card_photoview -> {
                requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/AzeeSoft/AndroidPhotoshopColorPicker")).addToBackStack(null).commit()
            }
            // https://github.com/GrenderG/Toasty
            R.id.card_toasty -> {
                requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/GrenderG/Toasty")).addToBackStack(null).commit()
            }
            // https://github.com/kenglxn/QRGen
            R.id.card_qrgen -> {
                requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/kenglxn/QRGen")).addToBackStack(null).commit()
            }
            R.id.card_xposed -> {
                requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("http://repo.xposed.info/")).addToBackStack(null).commit()
            }
            // https://github.com/Tapadoo/Alerter
            R.id.card_alerter -> {
                requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/Tapadoo/Alerter")).addToBackStack(null).commit()
            }
            R.id.card_material_dialogs -> {
                requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/afollestad/material-dialogs")).addToBackStack(null).commit()
            }
            R.id.card_colorpreferences -> {
                requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/kizitonwose/colorpreference")).addToBackStack(null).commit()
            }
            R.id.card_glide -> {
                requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/bumptech/glide")).addToBackStack(null).commit()
            }
            R.id.card_okhttp3 -> {
                requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/square/okhttp")).addToBackStack(null).commit()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    
}
