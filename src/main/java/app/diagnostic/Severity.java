/*
 * Three severity levels; ordinal and compareTo follow the declared order WARNING, ERROR, HIDDEN.
 */
package app.diagnostic;

public enum Severity {
    WARNING,
    ERROR,
    HIDDEN
}
