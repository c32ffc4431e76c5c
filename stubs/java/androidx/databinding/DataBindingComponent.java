// Stand-in for androidx.databinding:databinding-runtime (not served on Maven Central). A real
// build generates this interface with a getter for each instance binding adapter; the project
// has only static adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
