/*
 * Turns a multibound set of Boolean flags, taken from a Hilt entry point resolved on the given
 * context, into one boolean. An empty set counts as true.
 */
package app.fragment;

import android.content.Context;

import entrypoint.EntryPointAccessor;

import dagger.hilt.internal.Preconditions;

import java.util.Set;

public final class FragmentContextFixFlag {
    public static boolean isContextFixEnabled(Context baseContext) {
        Set<Boolean> contextFixFlags =
                EntryPointAccessor.resolve(baseContext, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint.class).getDisableFragmentGetContextFix();
        // Preconditions.checkState throws IllegalStateException if the set holds two values. A set
        // can't hold duplicates, so at most true and false could both appear.
        Preconditions.checkState(
                contextFixFlags.size() <= 1,
                "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        if (contextFixFlags.isEmpty()) {
            return true;
        }
        // With exactly one element, that bound value is the result.
        return contextFixFlags.iterator().next();
    }

    /** The entry point used to access the fragment context flag. */
    public interface ContextFixFlagSource {
        Set<Boolean> getFlags();
    }
}
