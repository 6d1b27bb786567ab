/*
 * Assigns the notifications list fragment's `RecyclerView` and `ProgressBar` from the inflated
 * layout; both must exist with those classes, or the lookup throws.
 */
package com.gartavik.android.notification.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class NotificationsFragment_ViewBinding implements Unbinder {
  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
