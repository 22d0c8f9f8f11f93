package app.message2

import fm.qingting.live.db.albumdraft.LabelData

/*
 * 标签列表response
 */
data class LabelsResponse(
    val items: MutableList<LabelData>? = null
)
