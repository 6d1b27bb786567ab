/*
 * Static helpers forwarding to c_2.a and the inherited d_2.b.
 */
package zc;

import yc.a_2;

public final class b_2 extends d_2 {

    public static <T> a_2<T> a(final a_2<? super T> observer) {
        return c_2.a(observer);
    }

    public static Object b() {
        return d_2.b();
    }
}
