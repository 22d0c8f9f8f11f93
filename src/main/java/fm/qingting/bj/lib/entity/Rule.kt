/*
 * Immutable pair of a nullable link and title; @Keep stops shrinking tools removing it.
 */
package fm.qingting.bj.lib.entity

import androidx.annotation.Keep

@Keep
data class Rule(val link: String?, val title: String?)
