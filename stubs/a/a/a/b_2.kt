// Stand-in for the toast library: normal (a), info (b), success (c) and error (d) toasts,
// each a plain Android Toast.
package a.a.a

import android.content.Context
import android.widget.Toast

object b_2 {
    fun a(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast = Toast.makeText(context, text, duration)

    fun b(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast = Toast.makeText(context, text, duration)

    fun c(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast = Toast.makeText(context, text, duration)

    fun d(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast = Toast.makeText(context, text, duration)
}
