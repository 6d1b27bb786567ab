package com.gartavik.android.internationalservice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyImageView;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import z1.c_2;

public final class InternationalServiceFragment_ViewBinding implements Unbinder {
  /**
   * Every target field here must stay non-private, since this class assigns them directly from the
   * same package. Each string names the field it fills, so renaming a field means changing its
   * string too.
   */
  public InternationalServiceFragment_ViewBinding(InternationalServiceFragment target,
      View source) {
    target.callingFromCountryFlag = c_2.e(source, R.IdRes.calling_from_flag, "field 'callingFromCountryFlag'", RockyImageView.class);
    target.callingFromCountryName = c_2.e(source, R.IdRes.calling_from_country_name, "field 'callingFromCountryName'", RockyTextView.class);
    target.callingFromCountryCode = c_2.e(source, R.IdRes.calling_from_country_code, "field 'callingFromCountryCode'", RockyTextView.class);
    // The calling-from row binds both a container and a separate dropdown icon. The calling-to row
    // below has no icon binding.
    target.callingFromCountry = c_2.e(source, R.IdRes.calling_from_dropdown, "field 'callingFromCountry'", RelativeLayout.class);
    target.callingFromDropdown = c_2.e(source, R.IdRes.icon_left_dropdown, "field 'callingFromDropdown'", RockyImageView.class);
    target.callingToCountryFlag = c_2.e(source, R.IdRes.calling_to_flag, "field 'callingToCountryFlag'", RockyImageView.class);
    target.callingToCountryName = c_2.e(source, R.IdRes.calling_to_country_name, "field 'callingToCountryName'", RockyTextView.class);
    target.callingToCountryCode = c_2.e(source, R.IdRes.calling_to_country_code, "field 'callingToCountryCode'", RockyTextView.class);
    target.callingToCountry = c_2.e(source, R.IdRes.calling_to_dropdown, "field 'callingToCountry'", RelativeLayout.class);
    target.roamingDetailLayout = c_2.e(source, R.IdRes.roaming_detail_layout, "field 'roamingDetailLayout'", LinearLayout.class);
    target.roamingOperatorLayout = c_2.e(source, R.IdRes.network_operator_selection, "field 'roamingOperatorLayout'", RelativeLayout.class);
    target.roamingNetworkOperatorName = c_2.e(source, R.IdRes.network_operator_name, "field 'roamingNetworkOperatorName'", RockyTextView.class);
    target.roamingDetailList = c_2.e(source, R.IdRes.roaming_detail_list, "field 'roamingDetailList'", RecyclerView.class);
    target.callRateLayout = c_2.e(source, R.IdRes.call_rate_layout, "field 'callRateLayout'", LinearLayout.class);
    target.callRateFixedLineLayout = c_2.e(source, R.IdRes.call_rate_fixed_line, "field 'callRateFixedLineLayout'", RelativeLayout.class);
    target.callRateMobileLayout = c_2.e(source, R.IdRes.call_rate_mobile, "field 'callRateMobileLayout'", RelativeLayout.class);
    target.callRateSmsLayout = c_2.e(source, R.IdRes.call_rate_sms, "field 'callRateSmsLayout'", RelativeLayout.class);
    target.callRateCountryCode = c_2.e(source, R.IdRes.call_rate_country_code, "field 'callRateCountryCode'", RockyTextView.class);
    target.infoSection = c_2.e(source, R.IdRes.info_section, "field 'infoSection'", RelativeLayout.class);
    target.infoText1 = c_2.e(source, R.IdRes.info_text_1, "field 'infoText1'", RockyTextView.class);
    // This uses d with no class argument, unlike its neighbours, so the divider takes no specific
    // view type.
    target.infoLineDivider = c_2.d(source, R.IdRes.info_line_divider, "field 'infoLineDivider'");
    target.infoText2 = c_2.e(source, R.IdRes.info_text_2, "field 'infoText2'", RockyTextView.class);
    target.infoText3 = c_2.e(source, R.IdRes.info_text_3, "field 'infoText3'", RockyTextView.class);
    target.infoTextRoamChargedView = c_2.e(source, R.IdRes.info_roaming_charge, "field 'infoTextRoamChargedView'", RockyTextView.class);
  }
}
