// Stand-in for the styled toast library: a plain Android Toast.
package styled.toast.widget

import android.content.Context
import android.widget.Toast

object StyledToast {
    fun makeText(context: Context, text: CharSequence, duration: Int): Toast = Toast.makeText(context, text, duration)
}
