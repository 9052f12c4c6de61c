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

/**
 * Binds PersonalFragment's fields and routes six clickable views to its single
 * onViewClicked(View).
 */
public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  /**
   * Held only so unbind() can detach the click listener from this view.
   */
  private View view2131230990;

  private View view2131230872;

  private View view2131231103;

  private View view2131231113;

  private View view2131230778;

  private View view2131230873;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // The view is fetched once, then castView checks its type and throws if it is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_now_city, "field 'rlNowCity' and method 'onViewClicked'");
    target.rlNowCity = Utils.castView(view, R.id.rl_now_city, "field 'rlNowCity'", RelativeLayout.class);
    // The same view object serves as both the field and the click source.
    view2131230990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain fields with no click handler; each is required, so a missing id throws at bind time.
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
    target.etCompanyTelephone = Utils.findRequiredViewAsType(source, R.id.et_company_telephone, "field 'etCompanyTelephone'", EditText.class);
    target.etCompanyWeixin = Utils.findRequiredViewAsType(source, R.id.et_company_weixin, "field 'etCompanyWeixin'", EditText.class);
    target.tvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tvCurrentLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_address_list, "field 'ivAddressList' and method 'onViewClicked'");
    target.ivAddressList = Utils.castView(view, R.id.iv_address_list, "field 'ivAddressList'", ImageView.class);
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    view2131231103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    view2131231113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup is independent, so binding tvCity between click views changes nothing.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onViewClicked'");
    target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    view2131230873 = view;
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
    // Calling unbind() twice throws; target is nulled first so any later call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to the bound views.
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

    // Each listener captures target; removing it breaks the view-to-fragment reference.
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
  }
}
