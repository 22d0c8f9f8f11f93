/*
 * Static integer identifiers for three named color resources; the private constructor blocks
 * instances.
 */
package fm.qingting.crashfix;

/**
 * Compile-time constants.
 */
public final class R$color {
    private R$color() {}

    public static final int black = 0x7f060043;
    public static final int crash_tip_btn = 0x7f060059;
    public static final int white = 0x7f060287;
}
