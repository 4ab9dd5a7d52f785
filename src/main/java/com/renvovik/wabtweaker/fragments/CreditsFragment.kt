package com.renvovik.wabtweaker.fragments

import android.os.Bundle
import android.support.v7.widget.CardView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvovik.wabtweaker.AppResources
import com.renvovik.wabtweaker.R

/**
 * One listener serves every credit card; onClick tells the cards apart by view id.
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
     * The view exists by now; requireView throws if it does not, so this must not move before
     * onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Listeners are bound through AppResources.IdResources ids, but onClick matches R.id ids.
        // Both must name the same ids, or a tapped card matches no branch and does nothing.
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
        // A null view or an id without a branch falls through and nothing happens.
        when (view?.id) {
            R.id.card_libsuperuser -> {
                // Every branch builds a transaction on the activity's fragment manager for
                // contentContainer, with a WebViewFragment for that card's page. Adding it to the
                // back stack under no name lets Back return to this list.
                val transaction = requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/Chainfire/libsuperuser")).addToBackStack(null)
                transaction.commit()
            }
            R.id.card_libsu -> {
                val transaction = requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/topjohnwu/libsu")).addToBackStack(null)
                transaction.commit()
            }
            R.id.card_changeloglib -> {
                val transaction = requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/gabrielemariotti/changeloglib")).addToBackStack(null)
                transaction.commit()
            }
            R.id.card_photoview -> {
                val transaction = requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/AzeeSoft/AndroidPhotoshopColorPicker")).addToBackStack(null)
                transaction.commit()
            }
            // https://github.com/GrenderG/Toasty
            R.id.card_toasty -> {
                val transaction = requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/GrenderG/Toasty")).addToBackStack(null)
                transaction.commit()
            }
            // https://github.com/kenglxn/QRGen
            R.id.card_qrgen -> {
                val transaction = requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/kenglxn/QRGen")).addToBackStack(null)
                transaction.commit()
            }
            R.id.card_xposed -> {
                val transaction = requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("http://repo.xposed.info/")).addToBackStack(null)
                transaction.commit()
            }
            // https://github.com/Tapadoo/Alerter
            R.id.card_alerter -> {
                val transaction = requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/Tapadoo/Alerter")).addToBackStack(null)
                transaction.commit()
            }
            R.id.card_material_dialogs -> {
                val transaction = requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/afollestad/material-dialogs")).addToBackStack(null)
                transaction.commit()
            }
            R.id.card_colorpreferences -> {
                val transaction = requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/kizitonwose/colorpreference")).addToBackStack(null)
                transaction.commit()
            }
            R.id.card_glide -> {
                val transaction = requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/bumptech/glide")).addToBackStack(null)
                transaction.commit()
            }
            R.id.card_okhttp3 -> {
                val transaction = requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentContainer, WebViewFragment.newInstance("https://github.com/square/okhttp")).addToBackStack(null)
                transaction.commit()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    
}
