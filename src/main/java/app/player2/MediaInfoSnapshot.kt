/*
 * Copies the player name, the audio decoder details, the audio bitrate and the duration from an
 * ijkplayer MediaInfo into an immutable value. The constructor is internal, so code outside the
 * module gets instances only through SnapshotFactory.fromMediaInfo. Equality, hashing and the text
 * form all cover the same seven fields, so two snapshots taken from the same media info compare
 * equal.
 */
package app.player2

import tv.danmaku.ijk.media.player.MediaInfo

class MediaInfoSnapshot internal constructor(
    private val player: String,
    private val decoder: String,
    private val decoderImpl: String,
    private val bitrate: Long,
    private val bitrateInLine: String,
    private val duration: Long,
    private val durationInLine: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MediaInfoSnapshot) {
            return false
        }
        // All seven fields must match: the Longs compare by value and the Strings by content.
        return player == other.player &&
                decoder == other.decoder &&
                decoderImpl == other.decoderImpl &&
                bitrate == other.bitrate &&
                bitrateInLine == other.bitrateInLine &&
                duration == other.duration &&
                durationInLine == other.durationInLine
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31, so equal snapshots always get
        // equal hashes.
        var result = player.hashCode()
        result = 31 * result + decoder.hashCode()
        result = 31 * result + decoderImpl.hashCode()
        result = 31 * result + bitrate.hashCode()
        result = 31 * result + bitrateInLine.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + durationInLine.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaInfo(player=$player, decoder=$decoder, decoderImpl=$decoderImpl, bitrate=$bitrate, bitrateInLine=$bitrateInLine, duration=$duration, durationInLine=$durationInLine)"
    }

    companion object SnapshotFactory {

        fun fromMediaInfo(mediaInfo: MediaInfo?): MediaInfoSnapshot {

            return MediaInfoSnapshot(
                player = mediaInfo?.mMediaPlayerName.toString(),
                decoder = mediaInfo?.mAudioDecoder.toString(),
                decoderImpl = mediaInfo?.mAudioDecoderImpl.toString(),
                bitrate = mediaInfo?.mMeta?.mAudioStream?.mBitrate ?: -1,
                bitrateInLine = mediaInfo?.mMeta?.mAudioStream?.bitrateInline.toString(),
                duration = (mediaInfo?.mMeta?.mDurationUS ?: -1000L) / 1000,
                durationInLine = mediaInfo?.mMeta?.durationInline.toString()
            )
        }
    }
}
