/*
 * Counts of streak repairs, partners and AI drawings; each may be null.
 */
package app.model

data class Entitlements (
     val streakRepairs: Int?,
     val maxPartners: Int?,
     val aiDrawings: Int?,
)
