// Stand-in for the second root shell library: it runs commands through this machine's su
// (the system property stubs.su, "su" unless a test switches root off with another).
package b.a.a

object b_2 {
    object a_2 {
        /** Root is available when su answers uid 0. */
        fun a(): Boolean = a(arrayOf("id -u")) == listOf("0")

        /** Runs the commands as root and answers their output lines. */
        fun a(commands: Array<String>): List<String> = try {
            val process = ProcessBuilder(System.getProperty("stubs.su", "su"), "-c", commands.joinToString(" ; ")).start()
            process.inputStream.bufferedReader().readLines().also { process.waitFor() }
        } catch (e: java.io.IOException) {
            emptyList()
        }
    }
}
