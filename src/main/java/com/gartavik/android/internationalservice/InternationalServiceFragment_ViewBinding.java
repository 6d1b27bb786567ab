/*
 * Looks up the views of an InternationalServiceFragment layout by id and stores each in the
 * fragment's matching field. These cover the calling-from and calling-to country pickers, the
 * roaming detail and operator section, the call rate rows and the info texts. unbind() nulls every
 * field the constructor set, in the same order, and throws if called again. A failed lookup stops
 * the constructor with IllegalStateException, leaving the fields set before it in place and the
 * rest untouched.
 */
package com.gartavik.android.internationalservice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyImageView;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class InternationalServiceFragment_ViewBinding implements Unbinder {
  private InternationalServiceFragment target;

  public InternationalServiceFragment_ViewBinding(InternationalServiceFragment target,
      View source) {
    this.target = target;
    // The calling-from group is a flag image, name and code texts, a container and an image.
    // callingFromCountry takes the calling_from_dropdown layout and callingFromDropdown takes the
    // icon_left_dropdown image, so these field names do not follow their ids.
    target.callingFromCountryFlag = Utils.findRequiredViewAsType(source, R.id.calling_from_flag, "field 'callingFromCountryFlag'", RockyImageView.class);
    target.callingFromCountryName = Utils.findRequiredViewAsType(source, R.id.calling_from_country_name, "field 'callingFromCountryName'", RockyTextView.class);
    target.callingFromCountryCode = Utils.findRequiredViewAsType(source, R.id.calling_from_country_code, "field 'callingFromCountryCode'", RockyTextView.class);
    target.callingFromCountry = Utils.findRequiredViewAsType(source, R.id.calling_from_dropdown, "field 'callingFromCountry'", RelativeLayout.class);
    target.callingFromDropdown = Utils.findRequiredViewAsType(source, R.id.icon_left_dropdown, "field 'callingFromDropdown'", RockyImageView.class);
    // The calling-to group matches the calling-from one but has no separate icon field.
    target.callingToCountryFlag = Utils.findRequiredViewAsType(source, R.id.calling_to_flag, "field 'callingToCountryFlag'", RockyImageView.class);
    target.callingToCountryName = Utils.findRequiredViewAsType(source, R.id.calling_to_country_name, "field 'callingToCountryName'", RockyTextView.class);
    target.callingToCountryCode = Utils.findRequiredViewAsType(source, R.id.calling_to_country_code, "field 'callingToCountryCode'", RockyTextView.class);
    target.callingToCountry = Utils.findRequiredViewAsType(source, R.id.calling_to_dropdown, "field 'callingToCountry'", RelativeLayout.class);
    // The roaming section is the detail container, the operator layout bound from
    // network_operator_selection, the operator name text and the RecyclerView for the roaming
    // detail list.
    target.roamingDetailLayout = Utils.findRequiredViewAsType(source, R.id.roaming_detail_layout, "field 'roamingDetailLayout'", LinearLayout.class);
    target.roamingOperatorLayout = Utils.findRequiredViewAsType(source, R.id.network_operator_selection, "field 'roamingOperatorLayout'", RelativeLayout.class);
    target.roamingNetworkOperatorName = Utils.findRequiredViewAsType(source, R.id.network_operator_name, "field 'roamingNetworkOperatorName'", RockyTextView.class);
    target.roamingDetailList = Utils.findRequiredViewAsType(source, R.id.roaming_detail_list, "field 'roamingDetailList'", RecyclerView.class);
    // The call rate container holds three RelativeLayout rows for fixed line, mobile and SMS, plus
    // the call-rate country code text.
    target.callRateLayout = Utils.findRequiredViewAsType(source, R.id.call_rate_layout, "field 'callRateLayout'", LinearLayout.class);
    target.callRateFixedLineLayout = Utils.findRequiredViewAsType(source, R.id.call_rate_fixed_line, "field 'callRateFixedLineLayout'", RelativeLayout.class);
    target.callRateMobileLayout = Utils.findRequiredViewAsType(source, R.id.call_rate_mobile, "field 'callRateMobileLayout'", RelativeLayout.class);
    target.callRateSmsLayout = Utils.findRequiredViewAsType(source, R.id.call_rate_sms, "field 'callRateSmsLayout'", RelativeLayout.class);
    target.callRateCountryCode = Utils.findRequiredViewAsType(source, R.id.call_rate_country_code, "field 'callRateCountryCode'", RockyTextView.class);
    target.infoSection = Utils.findRequiredViewAsType(source, R.id.info_section, "field 'infoSection'", RelativeLayout.class);
    target.infoText1 = Utils.findRequiredViewAsType(source, R.id.info_text_1, "field 'infoText1'", RockyTextView.class);
    // The divider is looked up with findRequiredView and no type check because the field is a
    // plain View, so any view class with this id is accepted.
    target.infoLineDivider = Utils.findRequiredView(source, R.id.info_line_divider, "field 'infoLineDivider'");
    target.infoText2 = Utils.findRequiredViewAsType(source, R.id.info_text_2, "field 'infoText2'", RockyTextView.class);
    target.infoText3 = Utils.findRequiredViewAsType(source, R.id.info_text_3, "field 'infoText3'", RockyTextView.class);
    target.infoTextRoamChargedView = Utils.findRequiredViewAsType(source, R.id.info_roaming_charge, "field 'infoTextRoamChargedView'", RockyTextView.class);
  }

  @Override
  public void unbind() {
    InternationalServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment no longer references the bound layout's views, and any of
    // these fields read later is null.
    target.callingFromCountryFlag = null;
    target.callingFromCountryName = null;
    target.callingFromCountryCode = null;
    target.callingFromCountry = null;
    target.callingFromDropdown = null;
    target.callingToCountryFlag = null;
    target.callingToCountryName = null;
    target.callingToCountryCode = null;
    target.callingToCountry = null;
    target.roamingDetailLayout = null;
    target.roamingOperatorLayout = null;
    target.roamingNetworkOperatorName = null;
    target.roamingDetailList = null;
    target.callRateLayout = null;
    target.callRateFixedLineLayout = null;
    target.callRateMobileLayout = null;
    target.callRateSmsLayout = null;
    target.callRateCountryCode = null;
    target.infoSection = null;
    target.infoText1 = null;
    target.infoLineDivider = null;
    target.infoText2 = null;
    target.infoText3 = null;
    target.infoTextRoamChargedView = null;
  }
}
