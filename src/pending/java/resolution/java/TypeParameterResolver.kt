package resolution.java

import C9.y_2
import m9.e0_2

interface TypeParameterResolver {
    fun resolveTypeParameter(javaTypeParameter: y_2): e0_2?

    object EmptyTypeParameterResolver : TypeParameterResolver {
        override fun resolveTypeParameter(javaTypeParameter: y_2): e0_2? {
            return null
        }
    }
}
