// Stand-in for the RTC SDK (3.x, io.agora.rtc), whose served build is native and can't run here:
// sound effects; each reports onAudioEffectFinished after its file's real duration times its plays.
package io.agora.rtc;

public interface IAudioEffectManager {
    /** loopCount: 0 plays once, n plays n + 1 times, -1 until stopped. */
    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish);

    int stopEffect(int soundId);

    int stopAllEffects();
}
