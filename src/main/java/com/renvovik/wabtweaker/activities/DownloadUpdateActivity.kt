package com.renvovik.wabtweaker.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle

/** Opened from the update notification: the site's download of the version in extra "version", in the browser. */
class DownloadUpdateActivity : BaseTweakerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val version = intent.getStringExtra("version")
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("${intent.getStringExtra("site")}/updates/wabtweaker-$version.apk")))
        finish()
    }
}
