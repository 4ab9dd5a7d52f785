/*
 * Hosts the app's sections in contentContainer. It replaces the shown fragment on each bottom
 * navigation selection and shows MainFragment first on a fresh start. Every replacement hides the
 * tab strip. A tabbed section then hands its pager to setViewPager, which binds and shows the
 * strip, so the strip appears only after that call. Sections block swiping through
 * setPagingEnabled, whose flag the pager's touch listener reads on every touch, and they show the
 * up arrow through setBackButtonEnabled.
 */
package com.renvovik.wabtweaker.activities

import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import com.renvovik.wabtweaker.R
import com.renvovik.wabtweaker.callbacks.ViewPagerCallback
import com.renvovik.wabtweaker.fragments.ChatManagerFragment
import com.renvovik.wabtweaker.fragments.CustomizationsFragment
import com.renvovik.wabtweaker.fragments.MainFragment
import com.renvovik.wabtweaker.fragments.SettingsFragment
import com.renvovik.wabtweaker.fragments.TweaksFragment

/**
 * Hosts the sections in contentContainer, switched by the bottom navigation. Tabbed sections hand
 * their pager over through ViewPagerCallback, and the tab strip shows only for them.
 */
class MainActivity : BaseTweakerActivity(), ViewPagerCallback {

    /**
     * Starts true, so pages swipe until a section calls setPagingEnabled(false). It is read at
     * touch time, so a change also affects pagers that are already bound.
     */
    var pagingEnabled = true
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))

        findViewById<BottomNavigationView>(R.id.bottom_navigation).setOnNavigationItemSelectedListener { item ->
            showSection(when (item.itemId) {
                R.id.navigation_tweaks -> TweaksFragment.create()
                R.id.navigation_customizations -> CustomizationsFragment.newInstance()
                R.id.navigation_chatManager -> ChatManagerFragment.newInstance()
                R.id.navigation_settings -> SettingsFragment.newInstance()
                else -> MainFragment.newInstance()
            })
            true
        }
        // After recreation the fragment manager restores the shown section itself, and replacing
        // it again would drop that state.
        if (savedInstanceState == null) showSection(MainFragment.newInstance())
    }

    private fun showSection(fragment: Fragment) {
        findViewById<View>(R.id.tabs).visibility = View.GONE
        supportFragmentManager.beginTransaction().replace(R.id.contentContainer, fragment).commit()
    }

    override fun setViewPager(pager: ViewPager) {
        // While paging is off the pager takes the touches itself, so a swipe doesn't turn the page.
        pager.setOnTouchListener { _, _ -> !pagingEnabled }
        val tabs = findViewById<TabLayout>(R.id.tabs)
        tabs.setupWithViewPager(pager)
        tabs.visibility = View.VISIBLE
    }

    override fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    override fun setBackButtonEnabled(enabled: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    /**
     * Back pops the back stack, or finishes the activity when the stack is empty.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
