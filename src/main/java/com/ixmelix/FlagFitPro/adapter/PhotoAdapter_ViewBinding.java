/*
 * Connects PhotoAdapter's five view fields to the views with matching ids under a root view,
 * failing if any view is missing or has another type. unbind nulls all five fields and marks the
 * binding cleared, so a second call throws.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class PhotoAdapter_ViewBinding implements Unbinder {
  private PhotoAdapter target;

  public PhotoAdapter_ViewBinding(PhotoAdapter target, View source) {
    this.target = target;

    // Each lookup casts to the class given here, so the layout must use ImageView for photo_iv,
    // image_down and add_image and RelativeLayout for photo_layout and sheet_add_pic.
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", ImageView.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoLayout'", RelativeLayout.class);
    target.sheetAddPic = Utils.findRequiredViewAsType(source, R.id.sheet_add_pic, "field 'sheetAddPic'", RelativeLayout.class);
    target.imageDown = Utils.findRequiredViewAsType(source, R.id.image_down, "field 'imageDown'", ImageView.class);
    target.addImage = Utils.findRequiredViewAsType(source, R.id.add_image, "field 'addImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoIv = null;
    target.photoLayout = null;
    target.sheetAddPic = null;
    target.imageDown = null;
    target.addImage = null;
  }
}
