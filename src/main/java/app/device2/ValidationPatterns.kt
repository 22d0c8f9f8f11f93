/*
 * Compiles a new regex on each call: one for email, one for an 8 to 16 character password that
 * mixes digits with letters or symbols, and one for digit-only strings, where the empty string
 * also matches.
 */
package app.device2

import java.util.regex.Pattern

class ValidationPatterns {
    fun emailPattern(): Pattern {
        return Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*$")
    }

    fun passwordPattern(): Pattern {
        return Pattern.compile("^(?![0-9]+$)(?!([{}()[\\\\]<?!/|>\"~@$&=,.#%'+*\\\\\\-:;^_`]|[A-z])+$)[{}()[\\\\]<?!/|>\"~@$&=,.#%'+*\\\\\\-:;^_`0-9A-z]{8,16}$")
    }

    fun numericPattern(): Pattern {
        return Pattern.compile("^[0-9]*$")
    }
}
