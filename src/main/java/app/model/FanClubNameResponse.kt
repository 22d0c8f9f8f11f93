/*
 * Holds a fan club name from a response, and the name may be null.
 */
package app.model

data class FanClubNameResponse(val name: String?)
