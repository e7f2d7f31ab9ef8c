package com.ixmelix.FlagFitPro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.R;

/**
 * Notice that shows for a moment and then fades out and closes by itself ("not connected",
 * "no network", "saved" ...). Built through Builder; callers may set the message and icon on the
 * builder after the dialog is already showing.
 */
public class CustomAutoQuitDialog extends Dialog {

    /**
     * Time the notice stays fully visible before the fade starts.
     */
    private static final long SHOW_TIME = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Builder builder;

    public CustomAutoQuitDialog(Context context) {
        super(context, R.style.dialog_default);
    }

    @Override
    public void show() {
        super.show();
        handler.removeCallbacksAndMessages(null);
        builder.content.animate().cancel();
        builder.content.setAlpha(1f);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fadeOut();
            }
        }, SHOW_TIME);
    }

    private void fadeOut() {
        if (!isShowing()) {
            return;
        }
        builder.content.animate().alpha(0f).setDuration(builder.animDuration).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }).start();
    }

    public static class Builder {
        private final Context context;
        private View content;
        private ImageView iv_image;
        private TextView tv_message;
        /**
         * Length of the fade-out in ms; read when the fade starts, so it may be set after create().
         */
        private long animDuration = 1000;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAnimDuration(int duration) {
            animDuration = duration;
            return this;
        }

        public Builder setMessage(String message) {
            tv_message.setText(message);
            return this;
        }

        public Builder setMessageVisible(boolean visible) {
            tv_message.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        public Builder setImageRes(int resId) {
            iv_image.setImageResource(resId);
            iv_image.setVisibility(View.VISIBLE);
            return this;
        }

        public CustomAutoQuitDialog create() {
            CustomAutoQuitDialog dialog = new CustomAutoQuitDialog(context);
            content = LayoutInflater.from(context).inflate(R.layout.dialog_custom_auto_quit, null);
            iv_image = content.findViewById(R.id.iv_auto_quit_image);
            tv_message = content.findViewById(R.id.tv_auto_quit_message);
            dialog.setContentView(content);
            dialog.builder = this;
            return dialog;
        }
    }
}
