// Stand-in for the root shell library's set-up call: it keeps the context that the shell runs for.
package com.f.a

import android.content.Context

object a_2 {
    private var context: Context? = null

    fun a(context: Context) {
        this.context = context.applicationContext
    }
}
