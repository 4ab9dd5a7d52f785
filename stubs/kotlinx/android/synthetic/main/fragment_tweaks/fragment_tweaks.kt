// Stand-in for the view accessor that the Kotlin Android Extensions plugin generated for fragment_tweaks.
package kotlinx.android.synthetic.main.fragment_tweaks

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import com.renvovik.wabtweaker.R

val Fragment.viewpager: ViewPager get() = view!!.findViewById(R.id.viewpager)
