/*
 * Merges a type's own nullability and mutability qualifiers with those inherited from its
 * supertypes into one LoadState. combineQualifiers first resolves nullability from the qualifiers
 * not marked ignored. If that gives nothing, it retries with all of them. Both nullability passes
 * and the mutability choice go through selectQualifier, whose rules change with the kotlinType
 * flag.
 */
package renlatia

import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancement
import kotlin.reflect.jvm.internal.impl.types.KotlinType

internal fun LoadState.combineQualifiers(
  superQualifiers: Collection<LoadState>,
  kotlinType: Boolean,
  isError: Boolean,
  errorType: Boolean
): LoadState {
  val nonIgnoredNullability =
          selectNullability(
                  superQualifiers.mapNotNull { it.nullabilityUnlessIgnored() }.toSet(),
                  this.nullabilityUnlessIgnored(),
                  kotlinType
          )
  // This fallback includes ignored qualifiers; the last LoadState argument records when the result
  // came only from this fallback.
  val explicitlyGivenNullability =
          nonIgnoredNullability
                  ?: selectNullability(
                          superQualifiers.mapNotNull { it.nullability }.toSet(),
                          this.nullability,
                          kotlinType
                  )

  val mutabilityQualifiers = superQualifiers.mapNotNull { it.mutability }

  // MUTABLE is the lower bound and READ_ONLY the upper, so with kotlinType set, a MUTABLE
  // supertype against a READ_ONLY current gives null.
  val effectiveMutability =
          selectQualifier(
                  mutabilityQualifiers.toSet(),
                  MutabilityQualifier.MUTABLE,
                  MutabilityQualifier.READ_ONLY,
                  mutability,
                  kotlinType
          )

  val effectiveNullability =
          explicitlyGivenNullability
                  ?.takeIf {
                    // When errorType is set, nullability is dropped entirely; when only isError is
                    // set, just NULLABLE is dropped.
                    !errorType && !(isError && explicitlyGivenNullability == NullabilityQualifier.NULLABLE)
                  }

  // This is true only when the result is NOT_NULL and this type or any supertype is definitely
  // not-null.
  val wasNotNullInSubclassOrSuperclass =
          effectiveNullability == NullabilityQualifier.NOT_NULL &&
                  (definitelyNotNull || superQualifiers.any { it.definitelyNotNull })

  return LoadState(
          effectiveNullability,
          effectiveMutability,
          wasNotNullInSubclassOrSuperclass,
          effectiveNullability != null && nonIgnoredNullability != explicitlyGivenNullability
  )
}

private fun LoadState.nullabilityUnlessIgnored() =
        if (this.isIgnored) null else nullability

fun SignatureEnhancement.hasEnhancedNullability(
        type: KotlinType): Boolean {
  return hasAnnotation(type, JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)
}

private fun selectNullability(
  collection: Set<NullabilityQualifier>,
  currentFromKotlin: NullabilityQualifier?,
  kotlinType: Boolean
): NullabilityQualifier? =
  if (currentFromKotlin != NullabilityQualifier.FORCE_FLEXIBILITY)
            /**
             * A FORCE_FLEXIBILITY current skips selection and is returned unchanged.
             */
            selectQualifier(
              collection,
              NullabilityQualifier.NOT_NULL,
              NullabilityQualifier.NULLABLE,
              currentFromKotlin,
              kotlinType
      )
  else NullabilityQualifier.FORCE_FLEXIBILITY

/**
 * With default set, current wins, except a lower in supertypes against an upper current gives
 * null. For example, {NOT_NULL} with NULLABLE gives null. Otherwise a value is returned only
 * when supertypes and current agree on one, so {NOT_NULL, NULLABLE} with NULLABLE gives null.
 */
private fun <T> selectQualifier(
  qualifiersFromSupertypes: Set<T>,
  lower: T,
  upper: T,
  current: T?,
  default: Boolean
): T? {
  return if (default) {
    // Take lower or upper from the supertypes; a lower one there cancels a current upper
    val minimum =
            when {
              lower in qualifiersFromSupertypes -> lower
              upper in qualifiersFromSupertypes -> upper
              else -> null
            }

    if (minimum == lower && current == upper)
      null
    else
      current ?: minimum
  } else {
    // Without the default, empty supertypes with a null current give an empty set and so null,
    // while {NOT_NULL} with a null current gives NOT_NULL.
    val filtered =
            if (current != null)
              qualifiersFromSupertypes + current
            else
              qualifiersFromSupertypes
    filtered.singleOrNull()
  }
}
