/*
 * Binds TaoBaoAuthFragment's seven view fields from the inflated layout. It also routes clicks on
 * four of them, the consent icon, tv_rule, tv_xieyi and the submit button, to the single
 * onViewClicked, which switches on the view id. Those four views are kept here as well, so that
 * unbind can detach their listeners after clearing the fragment's fields.
 */
package com.brisanex.app.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisanex.app.R;

public class TaoBaoAuthFragment_ViewBinding implements Unbinder {
  private TaoBaoAuthFragment target;

  /**
   * These four fields are kept only so that unbind can remove each view's click listener.
   */
  private View ivAgreeView;

  private View tvRuleView;

  private View tvXieyiView;

  private View btSubmitView;

  @UiThread
  public TaoBaoAuthFragment_ViewBinding(final TaoBaoAuthFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.etServePwd = Utils.findRequiredViewAsType(source, R.id.et_serve_pwd, "field 'etServePwd'", EditText.class);
    // findRequiredView throws if the id is absent, and castView then throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onViewClicked'");
    target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    ivAgreeView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the next main-thread pass, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaoBaoAuthFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCardNumber = null;
    target.etServePwd = null;
    target.ivAgree = null;
    target.tvRule = null;
    target.tvXieyi = null;
    target.btSubmit = null;

    // Detaching the listeners drops the anonymous classes, which hold the fragment, from views
    // that may outlive this binding.
    ivAgreeView.setOnClickListener(null);
    ivAgreeView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
