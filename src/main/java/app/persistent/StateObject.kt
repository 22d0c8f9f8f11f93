package app.persistent

/**
 * Holds records that can be prepended. merge returns null unless an implementation overrides it.
 */
interface StateObject {
    /**
     * gets the first record
     * @return the first record
     */
    val firstRecord: ToolbarBinding

    /**
     * prepend a record
     * @param record the record to be prepended
     */
    fun prependRecord(record: ToolbarBinding)

    /**
     * merge the previous, current and applied records
     * @param previous the previous record
     * @param current the current record
     * @param applied the applied record
     * @return the merged record, null by default
     */
    fun merge(previous: ToolbarBinding, current: ToolbarBinding, applied: ToolbarBinding): ToolbarBinding? =
        null
}
