/*
 * Converts enum values read from Kotlin metadata protobuf into the matching descriptor enums of
 * the kotlin-reflect internals. There is one pure function per kind of value, with defaults where
 * the input is null or has no direct counterpart.
 */
package metadata.mapping

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.types.Variance

object MetadataMapper {

    fun mapClassKind(kind: ProtoBuf.Class.Kind?): ClassKind {
        return when (kind) {
            ProtoBuf.Class.Kind.CLASS -> ClassKind.CLASS
            ProtoBuf.Class.Kind.INTERFACE -> ClassKind.INTERFACE
            ProtoBuf.Class.Kind.ENUM_CLASS -> ClassKind.ENUM_CLASS
            ProtoBuf.Class.Kind.ENUM_ENTRY -> ClassKind.ENUM_ENTRY
            ProtoBuf.Class.Kind.ANNOTATION_CLASS -> ClassKind.ANNOTATION_CLASS
            ProtoBuf.Class.Kind.OBJECT -> ClassKind.OBJECT
            // Companion objects collapse to OBJECT, and null or any unlisted kind falls back to
            // CLASS, so the result never tells a companion from a plain object.
            ProtoBuf.Class.Kind.COMPANION_OBJECT -> ClassKind.OBJECT
            else -> ClassKind.CLASS
        }
    }

    fun mapModality(modality: ProtoBuf.Modality?): Modality {
        return when (modality) {
            // Null and FINAL both reach FINAL through the else branch.
            ProtoBuf.Modality.OPEN -> Modality.OPEN
            ProtoBuf.Modality.ABSTRACT -> Modality.ABSTRACT
            ProtoBuf.Modality.SEALED -> Modality.SEALED
            else -> Modality.FINAL
        }
    }

    /**
     * Unlike the other mappers, this one throws IllegalArgumentException for any value except IN,
     * OUT and INV, e.g. a star projection.
     */
    fun mapProjectionVariance(projection: ProtoBuf.Type.Argument.Projection): Variance {
        return when (projection) {
            ProtoBuf.Type.Argument.Projection.IN -> Variance.IN_VARIANCE
            ProtoBuf.Type.Argument.Projection.OUT -> Variance.OUT_VARIANCE
            ProtoBuf.Type.Argument.Projection.INV -> Variance.INVARIANT
            else -> throw IllegalArgumentException("Only IN, OUT and INV are supported. Actual argument: $projection")
        }
    }

    fun mapVariance(variance: ProtoBuf.TypeParameter.Variance): Variance {
        // No else branch is needed: the when is exhaustive over the three protobuf variances, and
        // the parameter is non-null.
        return when (variance) {
            ProtoBuf.TypeParameter.Variance.IN -> Variance.IN_VARIANCE
            ProtoBuf.TypeParameter.Variance.OUT -> Variance.OUT_VARIANCE
            ProtoBuf.TypeParameter.Variance.INV -> Variance.INVARIANT
        }
    }
}
