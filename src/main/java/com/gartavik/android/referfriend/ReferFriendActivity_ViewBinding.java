/*
 * Binds the refer-a-friend screen's root ScrollView, its info text and five RelativeLayout link
 * rows into ReferFriendActivity; no click handling is wired here. Every lookup is required, so
 * construction throws if the layout lacks any of link_1 to link_5 or gives one a different class.
 * unbind nulls all seven fields once and throws if repeated.
 */
package com.gartavik.android.referfriend;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class ReferFriendActivity_ViewBinding implements Unbinder {
  private ReferFriendActivity target;

  public ReferFriendActivity_ViewBinding(ReferFriendActivity target, View source) {
    this.target = target;
    // rootView is bound from the activity_refer_friend id and must be a ScrollView.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.activity_refer_friend, "field 'rootView'", ScrollView.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'infoText'", RockyTextView.class);
    target.link1Layout = Utils.findRequiredViewAsType(source, R.id.link_1, "field 'link1Layout'", RelativeLayout.class);
    target.link2Layout = Utils.findRequiredViewAsType(source, R.id.link_2, "field 'link2Layout'", RelativeLayout.class);
    target.link3Layout = Utils.findRequiredViewAsType(source, R.id.link_3, "field 'link3Layout'", RelativeLayout.class);
    target.link4Layout = Utils.findRequiredViewAsType(source, R.id.link_4, "field 'link4Layout'", RelativeLayout.class);
    target.link5Layout = Utils.findRequiredViewAsType(source, R.id.link_5, "field 'link5Layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReferFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call stops at the check above.
    this.target = null;

    target.rootView = null;
    target.infoText = null;
    target.link1Layout = null;
    target.link2Layout = null;
    target.link3Layout = null;
    target.link4Layout = null;
    target.link5Layout = null;
  }
}
