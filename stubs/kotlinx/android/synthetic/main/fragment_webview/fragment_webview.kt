// Stand-in for the view accessor that the Kotlin Android Extensions plugin generated for fragment_webview.
package kotlinx.android.synthetic.main.fragment_webview

import android.support.v4.app.Fragment
import android.webkit.WebView
import com.renvovik.wabtweaker.R

val Fragment.webView: WebView get() = view!!.findViewById(R.id.webView)
