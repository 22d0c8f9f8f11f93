package fm.qingting.bj.lib.entity

import androidx.annotation.Keep as Keep2

/**
 * Both fields are nullable, so callers must handle a missing link or title.
 */
@Keep2
data class Rule(val link: String?, val title: String?)
