// Stand-in for androidx.databinding.DataBindingComponent, which no registry serves here.
// Written from this project's callers: the component is only passed along, never used.
package androidx.databinding;

public interface DataBindingComponent {
}
