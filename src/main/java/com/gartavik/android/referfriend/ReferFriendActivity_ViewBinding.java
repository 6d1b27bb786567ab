package com.gartavik.android.referfriend;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import binding.RequiredViewFinder;

public final class ReferFriendActivity_ViewBinding implements Unbinder {
  public ReferFriendActivity_ViewBinding(ReferFriendActivity target, View source) {
    // The root here is a ScrollView bound from activity_refer_friend, not root_view, so the cast
    // type must follow that layout.
    target.rootView = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.activity_refer_friend, "field 'rootView'", ScrollView.class);
    target.infoText = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.info_text, "field 'infoText'", RockyTextView.class);
    // The five link rows are bound one by one to link_1 through link_5. Adding a row needs a new
    // ID, field and binding line.
    target.link1Layout = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.link_1, "field 'link1Layout'", RelativeLayout.class);
    target.link2Layout = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.link_2, "field 'link2Layout'", RelativeLayout.class);
    target.link3Layout = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.link_3, "field 'link3Layout'", RelativeLayout.class);
    target.link4Layout = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.link_4, "field 'link4Layout'", RelativeLayout.class);
    target.link5Layout = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.link_5, "field 'link5Layout'", RelativeLayout.class);
  }
}
