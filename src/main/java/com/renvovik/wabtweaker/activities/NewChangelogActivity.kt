package com.renvovik.wabtweaker.activities

import android.os.Bundle
import com.renvovik.wabtweaker.R
import com.renvovik.wabtweaker.fragments.ChangelogFragment

/** Opened from the update notification: the changelog screen for the version in extra "version". */
class NewChangelogActivity : BaseTweakerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.new_version, intent.getStringExtra("version"))
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, ChangelogFragment.newInstance()).commit()
    }
}
