/*
 * Binds the navigation drawer, a RelativeLayout holding a header layout, a menu layout and a
 * language switch section with two language texts. The header and the menu are bound by delegating
 * to UserInfoBinding.bind and NavMenuBinding.bind. One call to bind here therefore builds both
 * nested bindings as well and can fail inside either of them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;
import androidx.viewbinding.ViewBindings;

public final class NavDrawerBinding {
    public final UserInfoBinding header;

    public final NavMenuBinding menu;

    public final RockyTextView switchLangEn;

    public final RockyTextView switchLangTh;

    /**
     * Keeps the two nested bindings and the two language texts; the divider and the section must
     * be found but are not stored.
     */
    private NavDrawerBinding(RelativeLayout rootView, UserInfoBinding header, NavMenuBinding menu, View switchLangDivider, RockyTextView switchLangEn, RelativeLayout switchLangSection, RockyTextView switchLangTh) {
        this.header = header;
        this.menu = menu;
        this.switchLangEn = switchLangEn;
        this.switchLangTh = switchLangTh;
    }

    public static NavDrawerBinding bind(View view) {
        View header;
        int id = R.id.layout_nav_header;
        header = ViewBindings.findChildViewById(view, R.id.layout_nav_header);
        if (header != null) {
            // Runs right after the header is found and before the menu is looked up. If this
            // nested bind throws, the exception leaves from here and this method's own message is
            // never built.
            UserInfoBinding binding = UserInfoBinding.bind(header);
            id = R.id.layout_nav_menu;
            View menu = ViewBindings.findChildViewById(view, R.id.layout_nav_menu);
            if (menu != null) {
                // NavMenuBinding.bind needs all twenty of its own children. A menu missing one of
                // them fails here with a message naming that inner ID, not one of this layout's
                // IDs.
                NavMenuBinding binding2 = NavMenuBinding.bind(menu);
                id = R.id.switch_lang_divider;
                View switchLangDivider = ViewBindings.findChildViewById(view, R.id.switch_lang_divider);
                if (switchLangDivider != null) {
                    id = R.id.switchLangEn;
                    RockyTextView switchLangEn = (RockyTextView) ViewBindings.findChildViewById(view, R.id.switchLangEn);
                    if (switchLangEn != null) {
                        id = R.id.switch_lang_section;
                        RelativeLayout switchLangSection = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.switch_lang_section);
                        if (switchLangSection != null) {
                            id = R.id.switchLangTh;
                            RockyTextView switchLangTh = (RockyTextView) ViewBindings.findChildViewById(view, R.id.switchLangTh);
                            if (switchLangTh != null) {
                                return new NavDrawerBinding((RelativeLayout) view, binding, binding2, switchLangDivider, switchLangEn, switchLangSection, switchLangTh);
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null in this method's own chain. For example, a drawer without
        // switch_lang_section reports id/switch_lang_section.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
