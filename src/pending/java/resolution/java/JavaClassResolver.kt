package resolution.java

import C9.g_2
import T9.c_2
import m9.e_2
import resolution.java.i_2

class JavaClassResolver : i_2 {
    /**
     * Must be assigned before a is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resolver: c_2
    override fun a(javaClass: g_2): e_2? {
        return resolver.b(javaClass)
    }
}
