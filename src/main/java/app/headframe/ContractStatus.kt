/*
 * Names three contract states: to identify, to open, and opened.
 */
package app.headframe

enum class ContractStatus {
    TO_IDENTIFY,
    TO_OPEN,
    OPENED
}
