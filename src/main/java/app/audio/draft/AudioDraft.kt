/*
 * Holds one saved audio draft: its owner, audio file path and duration, plus editable title,
 * cover, intro, guide and labels.
 */
package app.audio.draft

import app.converter.TimedRecord
import fm.qingting.live.db.albumdraft.LabelData

data class AudioDraft(
    var id: Long = 0, var userId: String? = null,
    val path: String?, var title: String? = null,
    val duration: Long?, var cover: String? = null,
    var intro: String? = null,
    var guide: String? = null,
    var labels: List<LabelData>? = null
) : TimedRecord()
