// Stand-in for androidx.databinding.DataBinderMapper, which no registry serves here.
// The app's generated mapper extends it to create the binding of a layout id.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
