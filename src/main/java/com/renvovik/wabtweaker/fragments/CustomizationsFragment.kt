/*
 * Hosts two tabs, ROOT and XPOSED, in a ViewPager whose pages live in the child fragment manager.
 * When the activity exists, it fills the pager with the real customization fragments if
 * isAppReady() is true, or with NotRootedFragment placeholders otherwise. It then hands the pager
 * to the host through viewPagerCallback and turns paging off there.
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
import com.renvovik.wabtweaker.AppResources
import com.renvovik.wabtweaker.R
import com.renvovik.wabtweaker.info.RootCustomizationsFragment
import com.renvovik.wabtweaker.info.XposedCustomizationsFragment

class CustomizationsFragment : BaseFragment() {

    companion object {
        fun newInstance() = CustomizationsFragment().apply {
            arguments = Bundle().apply { }
        }
    }

    /**
     * Set in setupViewPager; reading it before onActivityCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: CustomizationsFragment.TabAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_customizations, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val vpPager: ViewPager = requireView().findViewById(AppResources.IdResources.viewpager)
        // The pager needs its adapter before it is handed to the host below.
        setupViewPager(vpPager)

        // Looks the pager up by the same id again, so the host receives the view that already has
        // the adapter.
        viewPagerCallback.setViewPager(requireView().findViewById(AppResources.IdResources.viewpager))
        viewPagerCallback.setPagingEnabled(false)
    }

    private fun setupViewPager(pager: ViewPager) {
        adapter = CustomizationsFragment.TabAdapter(childFragmentManager)
        // Either branch adds two pages, so the tab count and titles stay the same and only the
        // page contents change.
        if (isAppReady()) {
            adapter.addFragment(RootCustomizationsFragment(), "ROOT")
            adapter.addFragment(XposedCustomizationsFragment(), "XPOSED")
        } else {
            adapter.addFragment(NotRootedFragment(), "ROOT")
            adapter.addFragment(NotRootedFragment(), "XPOSED")
        }
        pager.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Keeps pages and titles in two parallel lists filled only by addFragment, so index i in one
     * matches index i in the other; positions at or past getCount() throw
     * IndexOutOfBoundsException. addFragment calls no notifyDataSetChanged(), so pages are added
     * before the adapter is set on the pager.
     */
    class TabAdapter
    /**
     * Constructor
     *
     * @param fm FragmentManager
     */
    (fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val fragments: MutableList<Fragment> = ArrayList()
        private val titles: MutableList<String> = ArrayList()

        /**
         * Adds new Page to the tab list
         *
         * @param fragment Fragment Object
         * @param title    String title
         */
        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        /**
         * @inheritDoc
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * @inheritDoc
         */
        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * @inheritDoc
         */
        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }

}
