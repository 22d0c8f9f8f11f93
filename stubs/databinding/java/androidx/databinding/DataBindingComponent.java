// Stands in for the unserved data-binding runtime (androidx.databinding:databinding-runtime): the
// component handed to bindings. The program declares no instance binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
