/*
 * Hosts a three-tab pager of tweak screens inside this fragment. setupViewPager fills
 * TweaksPagerAdapter in a fixed order: ROOT, XPOSED, then the extras tab. It picks the real tweak
 * fragments or NotRootedFragment placeholders depending on isAppReady. onActivityCreated runs this
 * after the layout is inflated, then hands the pager to the host through viewPagerCallback and
 * passes false to its setPagingEnabled.
 */
package com.renvovik.wabtweaker.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvovik.wabtweaker.R
import com.renvovik.wabtweaker.tweaks.XposedTweaksFragment
import com.renvovik.wabtweaker.info.ExtraTweaksFragment
import com.renvovik.wabtweaker.info.RootTweaksFragment
import kotlinx.android.synthetic.main.fragment_tweaks.*
import java.util.ArrayList

class TweaksFragment : BaseFragment() {
    private lateinit var adapter: TweaksPagerAdapter

    companion object {
        /**
         * A factory that attaches an empty argument bundle.
         */
        fun create(): TweaksFragment {
            val bundle = Bundle()
            val fragment = TweaksFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    class TweaksPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * mFragments and titles are parallel lists that addFragment keeps in step, so one position
         * indexes both; a position past the end throws from either getter.
         */
        private val mFragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()

        fun addFragment(fragment: Fragment, title: String) {
            mFragments.add(fragment)
            titles.add(title)
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }

    private fun setupViewPager(pager: ViewPager) {
        // The adapter uses childFragmentManager because the pages are nested inside this fragment.
        adapter = TweaksPagerAdapter(childFragmentManager)

        if (isAppReady()) {
            adapter.addFragment(RootTweaksFragment(), "ROOT")
            adapter.addFragment(XposedTweaksFragment(), "XPOSED")
        } else {
            adapter.addFragment(NotRootedFragment(), "ROOT")
            adapter.addFragment(NotRootedFragment(), "XPOSED")
        }

        adapter.addFragment(ExtraTweaksFragment(), getString(R.string.tweaks_extra))

        pager.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tweaks, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // viewpager comes from the synthetic layout binding and exists only after onCreateView, so
        // this step must not run earlier.
        setupViewPager(viewpager)

        viewPagerCallback.setViewPager(viewpager)
        viewPagerCallback.setPagingEnabled(false)
    }
}
