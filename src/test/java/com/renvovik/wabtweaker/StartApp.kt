package com.renvovik.wabtweaker

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): the app run in Robolectric as on a phone. It taps the launcher icon, grants
 * the storage permission, follows the activities the app opens into the main screen and saves a
 * PNG of each screen under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        Phone.setUp()
        val site = Phone.site()
        val splash = Phone.launch()
        Phone.answerPermission(splash, grant = true)
        Phone.screenshot(splash, File("target/screens/1-splash.png"))
        val main = Phone.follow(splash)
        Phone.screenshot(main, File("target/screens/2-main.png"))
        println("Reached ${main.javaClass.simpleName}; screens in target/screens")
        site.shutdown()
    }
}
