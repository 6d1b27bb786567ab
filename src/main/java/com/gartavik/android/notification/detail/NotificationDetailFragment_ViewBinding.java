/*
 * Fills the notification detail fragment's view fields from its inflated layout: a root
 * `RelativeLayout`, three `RockyTextView`s for header, date and content, and two `RockyButton`s.
 * Nothing here attaches listeners, so the fragment must handle clicks on the action and copy
 * coupon buttons itself.
 */
package com.gartavik.android.notification.detail;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class NotificationDetailFragment_ViewBinding implements Unbinder {
  public NotificationDetailFragment_ViewBinding(NotificationDetailFragment target, View source) {
    // Assignments run top to bottom, so if an id is missing or its view has another class, the
    // fields before it are already set and the rest stay untouched.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.notificationHeader = Utils.findRequiredViewAsType(source, R.id.notification_header, "field 'notificationHeader'", RockyTextView.class);
    target.notificationDate = Utils.findRequiredViewAsType(source, R.id.notification_date, "field 'notificationDate'", RockyTextView.class);
    target.notificationContent = Utils.findRequiredViewAsType(source, R.id.notification_content, "field 'notificationContent'", RockyTextView.class);
    // The action and coupon buttons must be `RockyButton` instances; a plain button under the same
    // id fails the type check and throws.
    target.notificationActionButton = Utils.findRequiredViewAsType(source, R.id.notification_action_button, "field 'notificationActionButton'", RockyButton.class);
    target.notificationCopyCouponButton = Utils.findRequiredViewAsType(source, R.id.notification_copy_coupon_button, "field 'notificationCopyCouponButton'", RockyButton.class);
  }

  @Override
  public void unbind() {
  }
}
