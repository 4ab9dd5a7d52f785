/*
 * Shows a web page whose URL arrives in the fragment arguments under SUGGESTIONS_URL. newInstance
 * stores the URL. Once the layout exists, onActivityCreated configures the WebView with
 * JavaScript, DOM storage, wide viewport and pinch zoom. It then installs a client that turns
 * tg:resolve links into a Telegram link opened outside the WebView, and loads the stored URL.
 */
package com.renvovik.wabtweaker.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.renvovik.wabtweaker.R
import kotlinx.android.synthetic.main.fragment_webview.*

class WebViewFragment : BaseFragment() {
    companion object {
        fun newInstance(url: String): WebViewFragment {
            val bundle = Bundle()
            val fragment = WebViewFragment()

            // Set the arguments
            bundle.putString("SUGGESTIONS_URL", url)

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_webview, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        webView.apply {
            settings.apply {
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptEnabled = true
                domStorageEnabled = true
                allowContentAccess = true
                allowFileAccess = true
                builtInZoomControls = false
                setSupportZoom(true)
            }
            webChromeClient = WebChromeClient()
        }

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Any tg:resolve link, whatever its domain, is replaced by the same fixed http
                // link, which is handed to an external app.
                if (url.startsWith("tg:resolve?domain=")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("http://telegram.me/WABetaInfo")
                    val context = this@WebViewFragment.requireActivity().applicationContext

                    // Open the link in the Telegram app when it is installed
                    if (isPackageInstalled(context, "org.telegram.messenger"))
                        intent.setPackage("org.telegram.messenger")

                    startActivity(intent)
                    // Returning true tells the WebView not to load the URL itself; other URLs fall
                    // through to the default handling.
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        webView.loadUrl(arguments?.getString("SUGGESTIONS_URL"))
    }
}
