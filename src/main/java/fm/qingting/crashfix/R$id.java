/*
 * Static integer identifier named txt_restart, the name DefaultErrorActivity looks up for its
 * restart text.
 */
package fm.qingting.crashfix;

/**
 * Compile-time constants.
 */
public final class R$id {
    private R$id() {}

    public static final int txt_restart = 0x7f090713;
}
