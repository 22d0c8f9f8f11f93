package app.util3

object ColorUtils {

    /**
     * 将 RGBA 颜色值转换为 ARGB 颜色值
     *
     * @param color RGBA 颜色值，格式为 #RRGGBBAA
     * @return ARGB 颜色值，格式为 #AARRGGBB
     */
    fun convertArgbToRgba(color: String): String {
        // Moves the last two hex digits to the front: #11223344 becomes #44112233; any other
        // length passes through unchanged.
        return if (color.isNotEmpty() && color.length == 9) {  // #RRGGBBAA 长度为9
            // 使用 String.format 等效于 Java 的 String.format
            String.format("#%s%s", color.substring(7, 9), color.substring(1, 7))
        } else {
            color //返回原色值
        }
    }
}
