package app.persistent

import androidx.compose.runtime.snapshots.StateRecord

/**
 * Holds records that can be prepended. merge returns null unless an implementation overrides it.
 */
interface StateObject {
    /**
     * gets the first record
     * @return the first record
     */
    val firstRecord: StateRecord

    /**
     * prepend a record
     * @param record the record to be prepended
     */
    fun prependRecord(record: StateRecord)

    /**
     * merge the previous, current and applied records
     * @param previous the previous record
     * @param current the current record
     * @param applied the applied record
     * @return the merged record, null by default
     */
    fun merge(previous: StateRecord, current: StateRecord, applied: StateRecord): StateRecord? =
        null
}
