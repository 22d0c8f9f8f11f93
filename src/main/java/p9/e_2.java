/*
 * Extends g_2 with one method that takes a success flag and returns a boolean.
 */
package p9;

public interface e_2 extends g_2 {
    boolean a(boolean success);
}
