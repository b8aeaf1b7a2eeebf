// Stand-in for androidx.databinding.DataBindingUtil, which no registry serves here.
// Written from this project's callers: it sets the layout and returns the binding that the
// app's mapper (<package>.DataBinderMapperImpl, as the data binding compiler names it) creates.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(sDefaultComponent, content.getChildAt(0), layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(Object bindingComponent, View root, int layoutId) {
        String mapperName = root.getContext().getPackageName() + ".DataBinderMapperImpl";
        try {
            DataBinderMapper mapper = (DataBinderMapper) Class.forName(mapperName).getDeclaredConstructor().newInstance();
            return (T) mapper.getDataBinder((DataBindingComponent) bindingComponent, root, layoutId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No data binder mapper " + mapperName, e);
        }
    }
}
