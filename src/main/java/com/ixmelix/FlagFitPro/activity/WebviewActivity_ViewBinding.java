/*
 * Binds WebviewActivity's four annotated views to their fields by id and clears them again in
 * unbind. No click listeners are attached here, so the activity installs its own. The one-argument
 * constructor searches the window's decor view. A second unbind throws because the target is
 * nulled first.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class WebviewActivity_ViewBinding implements Unbinder {
    private WebviewActivity target;

    public WebviewActivity_ViewBinding(WebviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view is not of the given class.
        target.closeIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'closeIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        // lyBackView is declared as a plain View, so it is looked up without a cast.
        target.lyBackView = Utils.findRequiredView(source, R.id.ly_backView, "field 'lyBackView'");
    }

    @Override
    public void unbind() {
        WebviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.closeIv = null;
            target.titleTv = null;
            target.webview = null;
            target.lyBackView = null;
        }
    }
}
