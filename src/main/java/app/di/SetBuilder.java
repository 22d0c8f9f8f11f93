package app.di;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A builder for sets of elements to be injected.
 *
 */
public final class SetBuilder<T> {
    /**
     * Contributions are kept in order, duplicates included, until build().
     */
    private final List<T> contributions;

    private SetBuilder(int size) {
        this.contributions = new ArrayList<>(size);
    }

    public Set<T> build() {
        if (contributions.isEmpty()) {
            return Collections.emptySet();
        }
        if (contributions.size() == 1) {
            return Collections.singleton(contributions.get(0));
        }
        // Duplicates collapse by equals, so contributions a, a, b build a two-element set. All
        // three branches return unmodifiable sets.
        return Collections.unmodifiableSet(new HashSet<>(contributions));
    }

    /**
     * Creates a new builder.
     *
     * @param capacity The number of elements to be contributed.
     * @param <T>      The simple type of elements in the set.
     * @return The builder.
     */
    public static <T> SetBuilder<T> builder(int capacity) {
        return new SetBuilder<>(capacity);
    }

    /**
     * Adds a contribution to this builder.
     */
    public SetBuilder<T> add(T t) {
        contributions.add(dagger.internal.Preconditions.checkNotNull(t, "Set contributions cannot be null"));
        return this;
    }
}
