/*
 * Hosts a two-tab ViewPager, settings and information, with titles read from string resources.
 * Once the activity exists, it builds a TabAdapter on the child fragment manager and sets it on
 * the pager. It then turns paging off in the host and passes it the pager through
 * viewPagerCallback.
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

class SettingsFragment : BaseFragment() {

    private val tag = this::class.java.simpleName

    // Adapter
    private lateinit var adapter: SettingsFragment.TabAdapter

    companion object {
        fun newInstance() = SettingsFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_info_settings, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The pager needs its adapter before it is handed to the host below.
        val vpPager: ViewPager = requireView().findViewById(AppResources.IdResources.infoSettingsViewpager)
        setupViewPager(vpPager)

        // Here paging is switched off before the pager is handed over, the reverse of the order in
        // CustomizationsFragment.
        viewPagerCallback.setPagingEnabled(false)
        viewPagerCallback.setViewPager(requireView().findViewById(AppResources.IdResources.infoSettingsViewpager))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Set up ViewPager and PagerAdapter
     *
     * @param pager ViewPager Object
     */
    private fun setupViewPager(pager: ViewPager) {
        adapter = TabAdapter(childFragmentManager)
        // The page classes come from the info package and are written out in full because this
        // class is also named SettingsFragment; a bare SettingsFragment() here would nest this
        // outer fragment instead.
        adapter.addFragment(com.renvovik.wabtweaker.info.SettingsFragment(), getString(R.string.settings_tab))
        adapter.addFragment(com.renvovik.wabtweaker.info.InformationFragment(), getString(R.string.information))
        pager.adapter = adapter
    }


    /**
     * Same parallel-list adapter as CustomizationsFragment.TabAdapter but a separate nested class,
     * so a change to one does not reach the other; getItem and getPageTitle throw
     * IndexOutOfBoundsException past the two added pages.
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
