/*
 * Static integer identifiers for three string resources, the crash tip, the restart label and the
 * app name; no instances can be made.
 */
package fm.qingting.crashfix;

/**
 * Compile-time constants.
 */
public final class R$string {
    private R$string() {}

    public static final int app_name = 0x7f100043;
    public static final int crash_restart = 0x7f1000a3;
    public static final int crash_tip = 0x7f1000a4;
}
