package metadata.mapping

import G9.c_2
import G9.k_2
import G9.q_2
import G9.s_2
import ca.u0_2
import m9.C_2
import m9.f_2

object MetadataMapper {

    /**
     * Companion objects map to OBJECT. A null or unlisted kind falls back to CLASS instead of
     * failing.
     */
    fun mapClassKind(kind: c_2.c_3?): f_2 {
        return when (kind) {
            c_2.c_3.CLASS -> f_2.CLASS
            c_2.c_3.INTERFACE -> f_2.INTERFACE
            c_2.c_3.ENUM_CLASS -> f_2.ENUM_CLASS
            c_2.c_3.ENUM_ENTRY -> f_2.ENUM_ENTRY
            c_2.c_3.ANNOTATION_CLASS -> f_2.ANNOTATION_CLASS
            c_2.c_3.OBJECT -> f_2.OBJECT
            c_2.c_3.COMPANION_OBJECT -> f_2.OBJECT
            else -> f_2.CLASS
        }
    }

    /**
     * A null or unlisted modality is treated as FINAL.
     */
    fun mapModality(modality: k_2?): C_2 {
        return when (modality) {
            k_2.OPEN -> C_2.OPEN
            k_2.ABSTRACT -> C_2.ABSTRACT
            k_2.SEALED -> C_2.SEALED
            else -> C_2.FINAL
        }
    }

    /**
     * Any projection other than IN, OUT or INV throws IllegalArgumentException.
     */
    fun mapProjectionVariance(projection: q_2.b_2.c_2): u0_2 {
        return when (projection) {
            q_2.b_2.c_2.IN -> u0_2.IN_VARIANCE
            q_2.b_2.c_2.OUT -> u0_2.OUT_VARIANCE
            q_2.b_2.c_2.INV -> u0_2.INVARIANT
            else -> throw IllegalArgumentException("Only IN, OUT and INV are supported. Actual argument: $projection")
        }
    }

    /**
     * There is no else branch, so the when must stay exhaustive and a new value fails to compile
     * until it is mapped here.
     */
    fun mapVariance(variance: s_2.c_2): u0_2 {
        return when (variance) {
            s_2.c_2.IN -> u0_2.IN_VARIANCE
            s_2.c_2.OUT -> u0_2.OUT_VARIANCE
            s_2.c_2.INV -> u0_2.INVARIANT
        }
    }
}
