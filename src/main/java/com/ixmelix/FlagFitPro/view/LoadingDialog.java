/*
 * Shows a modal loading dialog with a text label and an animated image, in a centred, dimmed
 * window that neither a back press nor an outside touch can dismiss. Callers construct it with
 * optional text, then pair showDialog with cancelDialog.
 */
package com.ixmelix.FlagFitPro.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixmelix.FlagFitPro.R;

public class LoadingDialog extends Dialog
{
	private ImageView iv_load;
	private TextView tv_load;
	private String text;

	public LoadingDialog(@NonNull Context context) {
		this(context, R.style.loading_dialog, "连接中...");
		this.text = "连接中...";
	}

	public LoadingDialog(@NonNull Context context, String text) {
		this(context, R.style.loading_dialog, text);
		this.text = text;
	}

	/**
	 * Both public constructors end here with the loading_dialog theme. The text must be set by
	 * this point, because onCreate reads it once, when the dialog is first created.
	 */
	protected LoadingDialog( Context context, int themeResId, String text) {
		super(context, themeResId);
		this.text = text;
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.dialog_load);

		iv_load = (ImageView) this.findViewById(R.id.iv_load);
		tv_load = (TextView) findViewById(R.id.tv_load);
		tv_load.setText(text);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);
		iv_load.startAnimation(loadAnimation);
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		this.getWindow().getAttributes().dimAmount = 0.5f;
	}

	public void showDialog()
	{
		// Cancelling first means that calling this on a dialog already showing dismisses it and
		// shows it again, rather than doing nothing.
		if (this.isShowing()) {
			this.cancel();
		}
		this.show();
	}

	public void cancelDialog()
	{
		if (this.isShowing()) {
			this.cancel();
		}
	}

}
