/*
 * Audio event without fields; instances compare by identity.
 */
package app.live

class AudioStartedEvent : AudioEvent()
