/*
 * Names three playback states: playing, paused and stopped.
 */
package app.headframe

enum class PlaybackState{
    PLAYING,
    PAUSED,
    STOPPED
}
