package com.gartavik.android.referfriend.friendlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.finnmobile.R;

import binding.RequiredViewFinder;

public final class FriendListFragment_ViewBinding implements Unbinder {
  public FriendListFragment_ViewBinding(FriendListFragment target, View source) {
    // Binds the fragment's single RecyclerView. The field must be non-private, since it is
    // assigned from here.
    target.recyclerView = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }
}
