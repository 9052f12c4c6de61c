/*
 * Binds five views from the activity's layout to its fields by resource id, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view and hands off to the
 * two-argument one. Each lookup is required, so a missing id or a view of another type fails while
 * the binding is being built.
 */
package com.brisanex.app.view.activityweb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisanex.app.R;

public class XinXiShouJiWebActivity_ViewBinding implements Unbinder {
  private XinXiShouJiWebActivity target;

  @UiThread
  public XinXiShouJiWebActivity_ViewBinding(XinXiShouJiWebActivity target) {
    // The decor view is the root of the whole window, so views added through setContentView are
    // inside it and can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XinXiShouJiWebActivity_ViewBinding(XinXiShouJiWebActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewNeedOffset = Utils.findRequiredViewAsType(source, R.id.view_need_offset, "field 'viewNeedOffset'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XinXiShouJiWebActivity target = this.target;
    // Nulling target before the fields are cleared means a second unbind call sees null here and
    // throws, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.pbProgress = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.viewNeedOffset = null;
  }
}
