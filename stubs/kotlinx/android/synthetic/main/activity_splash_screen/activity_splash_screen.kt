// Stand-in for the view accessors that the Kotlin Android Extensions plugin generated for activity_splash_screen.
package kotlinx.android.synthetic.main.activity_splash_screen

import android.app.Activity
import android.widget.TextView
import com.renvovik.wabtweaker.R

val Activity.foldersTextView: TextView get() = findViewById(R.id.foldersTextView)
val Activity.rootTextView: TextView get() = findViewById(R.id.rootTextView)
val Activity.updatesTextView: TextView get() = findViewById(R.id.updatesTextView)
