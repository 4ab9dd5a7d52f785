// Stand-in for the crash-report service: it keeps the keys that the app reports, sending nothing.
package com.crashlytics.android

object Crashlytics {
    val keys = HashMap<String, Any?>()

    fun a(key: String, value: String?) {
        keys[key] = value
    }

    fun a(key: String, value: Boolean) {
        keys[key] = value
    }
}
