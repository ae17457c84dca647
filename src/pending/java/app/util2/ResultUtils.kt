/*
 * Returns MappingResult.UNKNOWN when result() is null or not a MappingResult.
 */
package app.util2

import app.mapping.MappingConfig
import app.util.MappingResult

fun MappingConfig.resolveOrDefault(): MappingResult {
    return (result() as? MappingResult) ?: MappingResult.UNKNOWN
}
