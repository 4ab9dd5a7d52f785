/*
 * Contract for receiving a ViewPager and switching paging and back-button handling on or off.
 */
package com.renvovik.wabtweaker.callbacks

import android.support.v4.view.ViewPager

interface ViewPagerCallback {
    fun setViewPager(pager: ViewPager)
    fun setPagingEnabled(enabled: Boolean)
    fun setBackButtonEnabled(enabled: Boolean)
}
