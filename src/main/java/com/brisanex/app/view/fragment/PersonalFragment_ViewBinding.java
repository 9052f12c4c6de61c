/*
 * Wires the personal-information form into a PersonalFragment: thirteen view fields are filled,
 * and six of those views also send clicks to the fragment's onViewClicked. Views that are both a
 * field and a click target are found once, then cast to the field's type with castView, and kept
 * in a private field of this binding. unbind nulls all thirteen fragment fields, detaches the six
 * listeners and throws if called again.
 */
package com.brisanex.app.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisanex.app.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind. Its null state marks the binding as
   * cleared.
   */
  private PersonalFragment target;

  /**
   * The six private view fields mirror the six click targets and are used only by unbind to clear
   * their listeners.
   */
  private View rlNowCityView;

  private View ivAddressListView;

  private View tvRuleView;

  private View tvXieyiView;

  private View btSubmitView;

  private View ivAgreeView;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click target. The description string covers both
    // uses so a missing id reports each.
    view = Utils.findRequiredView(source, R.id.rl_now_city, "field 'rlNowCity' and method 'onViewClicked'");
    // castView throws if the found view is not a RelativeLayout, so a layout change to another
    // view type fails at bind time instead of at first use.
    target.rlNowCity = Utils.castView(view, R.id.rl_now_city, "field 'rlNowCity'", RelativeLayout.class);
    rlNowCityView = view;
    // Clicks are debounced, and every target passes the clicked view to the same handler, which
    // tells them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain fields without clicks use findRequiredViewAsType, which does the lookup and type check
    // in one step.
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
    target.etCompanyTelephone = Utils.findRequiredViewAsType(source, R.id.et_company_telephone, "field 'etCompanyTelephone'", EditText.class);
    target.etCompanyWeixin = Utils.findRequiredViewAsType(source, R.id.et_company_weixin, "field 'etCompanyWeixin'", EditText.class);
    target.tvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tvCurrentLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_address_list, "field 'ivAddressList' and method 'onViewClicked'");
    target.ivAddressList = Utils.castView(view, R.id.iv_address_list, "field 'ivAddressList'", ImageView.class);
    ivAddressListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This lookup sits between two click bindings, but order has no effect here because every
    // lookup reads from the same source view.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onViewClicked'");
    target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    ivAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // A second unbind throws here before any field is touched, so fragment state stays unchanged
    // on misuse.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the destroyed view hierarchy be collected while the
    // fragment object lives on.
    target.rlNowCity = null;
    target.etDetailAddress = null;
    target.etCompanyName = null;
    target.etCompanyAddress = null;
    target.etCompanyTelephone = null;
    target.etCompanyWeixin = null;
    target.tvCurrentLocation = null;
    target.ivAddressList = null;
    target.tvRule = null;
    target.tvXieyi = null;
    target.btSubmit = null;
    target.tvCity = null;
    target.ivAgree = null;

    // Each stored view loses its listener, which held the fragment, and then the binding drops the
    // view itself.
    rlNowCityView.setOnClickListener(null);
    rlNowCityView = null;
    ivAddressListView.setOnClickListener(null);
    ivAddressListView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    ivAgreeView.setOnClickListener(null);
    ivAgreeView = null;
  }
}
