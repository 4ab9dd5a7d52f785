package d.a

fun <T> Array<out T>.a(): List<T> {
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    return ArraysUtilJVM.asList(this)
}
