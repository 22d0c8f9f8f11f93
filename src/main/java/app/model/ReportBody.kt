package app.model

import v7.c_2

/**
 * informType falls back to "im" when omitted; the three ids must be non-null.
 */
data class ReportBody(
        @c_2("suspect_id")
        val suspectId: String,
        @c_2("inform_type")
        val informType: String? = "im",
        @c_2("inform_option_id")
        val informOptionId: String,
        @c_2("informant_id")
        val informantId: String
)
