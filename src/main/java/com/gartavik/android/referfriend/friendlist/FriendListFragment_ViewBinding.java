/*
 * Binds the recycler_view RecyclerView of FriendListFragment into recyclerView, throwing at
 * construction if it is missing or of another class. unbind nulls it so the fragment stops holding
 * the view, and a second unbind throws.
 */
package com.gartavik.android.referfriend.friendlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class FriendListFragment_ViewBinding implements Unbinder {
  private FriendListFragment target;

  public FriendListFragment_ViewBinding(FriendListFragment target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FriendListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
