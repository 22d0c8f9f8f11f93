/*
 * Static integer identifier named default_error_activity_layout, the layout name
 * DefaultErrorActivity sets as its content.
 */
package fm.qingting.crashfix;

/**
 * Compile-time constants.
 */
public final class R$layout {
    private R$layout() {}

    public static final int default_error_activity_layout = 0x7f0c004a;
}
