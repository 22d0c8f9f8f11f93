/*
 * Wraps one privacy-info row whose columns are read by position: 0 classify, 1 scene, 2 state, 3
 * detail. Every getter guards against a null list and out-of-range indexes through intOrZero, and
 * returns an empty string instead of null. The link getters first require isLinkColumn to pass,
 * then take their links from column index 2.
 */
package app.message2

import app.util2.intOrZero

/**
 * 描述：一行
 */
data class PrivacyInfoOneRow(
        val columns: List<PrivacyInfoOneColumn>? = null
) {
    /**
     * True if any column spans 2, has type "links" and holds at least one link; a null columns
     * list gives false.
     */
    fun isLinkColumn() = columns?.any {
        it.colSpan == 2 && it.value?.type == "links" && it.value?.valueLinks?.size.intOrZero() > 0
    } ?: false

    /**
     * Title of link 0 in column 2, or "" if the row fails isLinkColumn or has fewer than three
     * columns.
     */
    fun getFirstLinkText(): String {
        return if (isLinkColumn()) {
            if (columns?.size.intOrZero() > 2) {
                if (columns?.get(2)?.value?.valueLinks?.size.intOrZero() > 0) {
                    columns?.get(2)?.value?.valueLinks?.get(0)?.title ?: ""
                } else {
                    ""
                }
            } else {
                ""
            }
        } else {
            ""
        }
    }

    fun getFirstLinkUrl(): String {
        return if (isLinkColumn()) {
            if (columns?.size.intOrZero() > 2) {
                if (columns?.get(2)?.value?.valueLinks?.size.intOrZero() > 0) {
                    columns?.get(2)?.value?.valueLinks?.get(0)?.url ?: ""
                } else {
                    ""
                }
            } else {
                ""
            }
        } else {
            ""
        }
    }

    /**
     * Needs at least two links in column 2; with exactly one link it returns "".
     */
    fun getSecondLinkText(): String {
        return if (isLinkColumn()) {
            if (columns?.size.intOrZero() > 2) {
                if (columns?.get(2)?.value?.valueLinks?.size.intOrZero() > 1) {
                    columns?.get(2)?.value?.valueLinks?.get(1)?.title ?: ""
                } else {
                    ""
                }
            } else {
                ""
            }
        } else {
            ""
        }
    }

    fun getSecondLinkUrl(): String {
        return if (isLinkColumn()) {
            if (columns?.size.intOrZero() > 2) {
                if (columns?.get(2)?.value?.valueLinks?.size.intOrZero() > 1) {
                    columns?.get(2)?.value?.valueLinks?.get(1)?.url ?: ""
                } else {
                    ""
                }
            } else {
                ""
            }
        } else {
            ""

        }
    }

    /**
     * With two columns, this returns column 0's text while getStateText and getDetailText return
     * "".
     */
    fun getClassifyText() = if (columns?.size.intOrZero() > 0) columns?.get(0)?.value?.valueText
            ?: "" else ""

    fun getSceneText() = if (columns?.size.intOrZero() > 1) columns?.get(1)?.value?.valueText
            ?: "" else ""

    fun getStateText() = if (columns?.size.intOrZero() > 2) columns?.get(2)?.value?.valueText
            ?: "" else ""

    fun getDetailText() = if (columns?.size.intOrZero() > 3) columns?.get(3)?.value?.valueText
            ?: "" else ""
}
