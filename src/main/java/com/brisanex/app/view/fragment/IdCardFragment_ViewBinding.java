/*
 * Binds IdCardFragment's fields to views in a given root and sends clicks on the three photos and
 * the submit button to onViewClicked. The constructor does all the lookups, and unbind clears
 * fields and listeners so the fragment stops referencing destroyed views.
 */
package com.brisanex.app.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisanex.app.R;

public class IdCardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind is detected.
   */
  private IdCardFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View ivFaceView;

  private View ivBackView;

  private View ivHeadView;

  private View btSubmitView;

  @UiThread
  public IdCardFragment_ViewBinding(final IdCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of the wrong type, naming
    // the field in the message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    ivFaceView = view;
    // DebouncingOnClickListener ignores a click that follows another one too quickly, which guards
    // against double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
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
    IdCardFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etCardNumber = null;
    target.ivFace = null;
    target.ivBack = null;
    target.ivHead = null;
    target.flContent = null;
    target.svContent = null;
    target.btSubmit = null;

    // Listeners are detached so the views no longer hold the fragment through the anonymous
    // classes.
    ivFaceView.setOnClickListener(null);
    ivFaceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
