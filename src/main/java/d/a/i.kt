package d.a

fun <T> a(): List<T> = s.a

fun <T> List<T>.a(): List<T> = when (size) {
    0 -> g.a()
    1 -> g.a(this[0])
    else -> this
}
