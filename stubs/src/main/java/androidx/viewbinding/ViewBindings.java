// Stand-in for AndroidX's androidx.viewbinding.ViewBindings (not in AndroidX 1.0): finds a view under a binding's root.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * The first view with {@code id} found by looking into each child of {@code rootView} in turn
     * (the child itself or one of its descendants); null if rootView is no ViewGroup or none has
     * the id. The root itself is not looked at.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
