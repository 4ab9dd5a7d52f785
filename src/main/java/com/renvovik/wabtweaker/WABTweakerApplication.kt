/*
 * Application subclass whose onCreate runs its superclass setup, makes calls on e_2 and a_2, keeps
 * the application context and turns on vector drawables from resources.
 */
package com.renvovik.wabtweaker

import android.content.Context
import android.support.v7.app.AppCompatDelegate
import com.f.a.a_2
import com.f.a.b_2
import com.f.a.e_2

class WABTweakerApplication : b_2() {

    private lateinit var context: Context

    var enabled: Boolean = true

    override fun onCreate() {
        super.onCreate()
        e_2.a_2.a(8)
        e_2.a_2.a(false)
        a_2.a(this)
        this.context = applicationContext
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

}
