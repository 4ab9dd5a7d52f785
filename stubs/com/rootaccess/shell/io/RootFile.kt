// Stand-in for the root shell library's file reached as root:
// its permission changes run chmod through the root shell stand-in.
package com.rootaccess.shell.io

import com.f.a.e_2
import java.io.File

class RootFile(path: String) : File(path) {
    override fun setReadable(readable: Boolean, ownerOnly: Boolean) = chmod("r", readable, ownerOnly)

    override fun setWritable(writable: Boolean, ownerOnly: Boolean) = chmod("w", writable, ownerOnly)

    override fun setExecutable(executable: Boolean, ownerOnly: Boolean) = chmod("x", executable, ownerOnly)

    private fun chmod(mode: String, on: Boolean, ownerOnly: Boolean): Boolean {
        val who = if (ownerOnly) "u" else "a"
        return e_2.run("chmod $who${if (on) "+" else "-"}$mode '$path' && echo ok").lastOrNull() == "ok"
    }
}
