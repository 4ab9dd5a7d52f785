// Stand-in for the collection helper that src/main/java/d/a calls: an array seen as a fixed-size list.
package d.a;

import java.util.Arrays;
import java.util.List;

class ArraysUtilJVM {
    static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
