// Stand-in for the root shell library's shell: it runs commands through this machine's su.
// The su binary is the system property stubs.su ("su" unless a test switches root off with another).
package com.f.a

object e_2 {
    /** Root is granted when `su -c "id -u"` answers 0. */
    fun d(): Boolean = run("id -u") == listOf("0")

    /** Runs the commands in one root shell and answers their output lines. */
    fun run(vararg commands: String): List<String> = try {
        val process = ProcessBuilder(System.getProperty("stubs.su", "su"), "-c", commands.joinToString("\n"))
            .redirectErrorStream(a_2.flags and 8 != 0)
            .start()
        process.inputStream.bufferedReader().readLines().also { lines ->
            process.waitFor()
            if (a_2.verbose) lines.forEach { System.err.println("[root shell] $it") }
        }
    } catch (e: java.io.IOException) {
        emptyList()
    }

    /** The shell's flags. */
    object a_2 {
        var flags = 0
        var verbose = false

        /** 8 sends stderr into the output. */
        fun a(flags: Int) {
            this.flags = flags
        }

        /** Logs each output line. */
        fun a(verbose: Boolean) {
            this.verbose = verbose
        }
    }
}
