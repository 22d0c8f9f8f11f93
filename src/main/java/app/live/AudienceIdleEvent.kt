/*
 * Audience event without fields; as a plain class, separate instances never compare equal.
 */
package app.live

class AudienceIdleEvent : AudienceEvent()
