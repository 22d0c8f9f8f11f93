/*
 * Static integer identifier for one drawable resource; the class cannot be instantiated.
 */
package fm.qingting.crashfix;

/**
 * Compile-time constants.
 */
public final class R$drawable {
    private R$drawable() {}

    public static final int ic_launcher = 0x7f080186;
}
