/*
 * Gives typed access to the views of the dashboard screen layout. inflate builds the tree from
 * R.layout.activity_dashboard, optionally adds it to a parent, and hands the root to bind. bind
 * finds each required child by ID, casts it and builds the binding, throwing if any child is
 * absent. The root is cast to DrawerLayout and kept both as rootView and as the public
 * drawerLayout, and the side menu is wrapped in its own NavDrawerBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyImageView;
import com.gartavik.android.common.views.RockySwipeRefreshLayout;
import com.gartavik.android.common.views.RockyTabLayout;

import io.finnmobile.R;

import androidx.viewbinding.ViewBindings;

public final class DashboardBinding {
   public final RockyButton checkBillingBtn;
   public final DrawerLayout drawerLayout;
   public final ConstraintLayout fabGotoTalvoZa;
   /**
    * Not a raw view: bind wraps the included side-menu view with NavDrawerBinding.bind, so its
    * children are reached through this object.
    */
   public final NavDrawerBinding layoutSideMenu;
   public final LinearLayout lockedServiceLayout;
   public final RockyImageView menuBadge;
   public final TextView rewardCount;
   public final RockySwipeRefreshLayout swipeRefreshLayout;
   public final RockyTabLayout tabLayout;
   public final Toolbar toolbar;
   public final ViewPager viewpager;
   public final LottieAnimationView watchAnimation;
   private final DrawerLayout rootView;

   private DashboardBinding(DrawerLayout rootView, RockyButton checkBillingBtn, DrawerLayout drawerLayout, ConstraintLayout fabGotoTalvoZa, NavDrawerBinding layoutSideMenu, RockyImageView lockedServiceIcon, LinearLayout lockedServiceLayout, RockyImageView menuBadge, TextView rewardCount, RockySwipeRefreshLayout swipeRefreshLayout, RockyTabLayout tabLayout, Toolbar toolbar, ViewPager viewpager, LottieAnimationView watchAnimation) {
      this.rootView = rootView;
      this.checkBillingBtn = checkBillingBtn;
      this.drawerLayout = drawerLayout;
      this.fabGotoTalvoZa = fabGotoTalvoZa;
      this.layoutSideMenu = layoutSideMenu;
      this.lockedServiceLayout = lockedServiceLayout;
      this.menuBadge = menuBadge;
      this.rewardCount = rewardCount;
      this.swipeRefreshLayout = swipeRefreshLayout;
      this.tabLayout = tabLayout;
      this.toolbar = toolbar;
      this.viewpager = viewpager;
      this.watchAnimation = watchAnimation;
   }

   // Looks up every required child view; throws if one of them is missing.
   public static DashboardBinding bind(View view) {
      // id is overwritten before each lookup, so when one returns null and control drops out of
      // the nested ifs, id still names that first missing view for the message below; later IDs
      // are never checked.
      int id = R.id.check_billing_btn;
      RockyButton checkBillingBtn = (RockyButton)ViewBindings.findChildViewById(view, id);
      if (checkBillingBtn != null) {
         // The root is cast, not searched for; a root of another type fails here with
         // ClassCastException, and only after check_billing_btn was found.
         DrawerLayout drawerLayout = (DrawerLayout)view;
         id = R.id.fabGotoTalvoZa;
         ConstraintLayout fabGotoTalvoZa = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
         if (fabGotoTalvoZa != null) {
            id = R.id.layout_side_menu;
            View layoutSideMenu = ViewBindings.findChildViewById(view, id);
            if (layoutSideMenu != null) {
               // The menu binding is built right after its view is found and before the remaining
               // lookups, so any exception it raises comes ahead of the checks on the views that
               // follow.
               NavDrawerBinding layoutSideMenuBinding = NavDrawerBinding.bind(layoutSideMenu);
               id = R.id.locked_service_icon;
               RockyImageView lockedServiceIcon = (RockyImageView)ViewBindings.findChildViewById(view, id);
               if (lockedServiceIcon != null) {
                  id = R.id.lockedServiceLayout;
                  LinearLayout lockedServiceLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                  if (lockedServiceLayout != null) {
                     id = R.id.menuBadge;
                     RockyImageView menuBadge = (RockyImageView)ViewBindings.findChildViewById(view, id);
                     if (menuBadge != null) {
                        id = R.id.rewardCount;
                        TextView rewardCount = (TextView)ViewBindings.findChildViewById(view, id);
                        if (rewardCount != null) {
                           id = R.id.swipeRefreshLayout;
                           RockySwipeRefreshLayout swipeRefreshLayout = (RockySwipeRefreshLayout)ViewBindings.findChildViewById(view, id);
                           if (swipeRefreshLayout != null) {
                              id = R.id.tabLayout;
                              RockyTabLayout tabLayout = (RockyTabLayout)ViewBindings.findChildViewById(view, id);
                              if (tabLayout != null) {
                                 id = R.id.toolbar;
                                 Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, id);
                                 if (toolbar != null) {
                                    id = R.id.viewpager;
                                    ViewPager viewpager = (ViewPager)ViewBindings.findChildViewById(view, id);
                                    if (viewpager != null) {
                                       id = R.id.watch_animation;
                                       LottieAnimationView watchAnimation = (LottieAnimationView)ViewBindings.findChildViewById(view, id);
                                       if (watchAnimation != null) {
                                          // Reached only when all twelve lookups succeed; the root
                                          // is passed twice, filling rootView and drawerLayout.
                                          return new DashboardBinding(drawerLayout, checkBillingBtn, drawerLayout, fabGotoTalvoZa, layoutSideMenuBinding, lockedServiceIcon, lockedServiceLayout, menuBadge, rewardCount, swipeRefreshLayout, tabLayout, toolbar, viewpager, watchAnimation);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric ID into its resource name, so a missing toolbar is
      // reported by name rather than by number.
      String resourceName = view.getResources().getResourceName(id);
      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      message.append(resourceName);
      // Throwing here, instead of returning null, means a caller never receives a binding with
      // empty fields.
      throw new NullPointerException(message.toString());
   }

   /**
    * Passes a null parent, so the view gets no layout params generated by a container and is never
    * attached.
    */
   public static DashboardBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static DashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // inflate itself always gets false so that the returned view is the layout root bind
      // expects, not the parent (passing true would return the parent); adding it by hand keeps
      // the attach option, and needs a non-null parent when attachToParent is true.
      View view = inflater.inflate(R.layout.activity_dashboard, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public DrawerLayout getRoot() {
      return rootView;
   }
}
