// Stand-in for the root shell library's Application base class: the app's Application extends it.
package com.f.a

import android.app.Application

open class b_2 : Application()
