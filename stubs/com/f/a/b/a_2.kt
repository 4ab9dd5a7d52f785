// Stand-in: the root shell library's file reached as root, under its other name.
package com.f.a.b

typealias a_2 = com.rootaccess.shell.io.RootFile
