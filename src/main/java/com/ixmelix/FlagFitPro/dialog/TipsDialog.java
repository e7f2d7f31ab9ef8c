package com.ixmelix.FlagFitPro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.listener.BaseListener;

/**
 * Short result tip (icon + message, e.g. "saved" / "failed") that closes itself. Callers set the
 * image and text, show it and then call closeDialog(), which dismisses it after CLOSE_DELAY ms.
 */
public class TipsDialog extends Dialog {

    /**
     * How long the tip stays on screen after closeDialog() or closeDialogAndActivty().
     */
    private static final long CLOSE_DELAY = 1500;

    private final ImageView iv_tips_image;
    private final TextView tv_tips_message;
    /**
     * May be null (every caller passes null); when set it hears onSuccess(dialog) once the tip has
     * closed.
     */
    private final BaseListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TipsDialog(Context context, BaseListener listener) {
        super(context, R.style.dialog_default);
        this.listener = listener;
        setContentView(R.layout.dialog_tips);
        iv_tips_image = findViewById(R.id.iv_tips_image);
        tv_tips_message = findViewById(R.id.tv_tips_message);
    }

    public void setImage(int resId) {
        iv_tips_image.setImageResource(resId);
    }

    public void setMessage(String message) {
        tv_tips_message.setText(message);
    }

    /**
     * Dismisses the tip after CLOSE_DELAY. Harmless when the tip was never shown.
     */
    public void closeDialog() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                close();
            }
        }, CLOSE_DELAY);
    }

    /**
     * Same as closeDialog(), then finishes the given screen (the setting is done).
     */
    public void closeDialogAndActivty(final Activity activity) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                close();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }, CLOSE_DELAY);
    }

    private void close() {
        // The owning screen may have gone while the tip was waiting; its window is gone with it.
        Activity owner = findActivity(getContext());
        if (isShowing() && (owner == null || !owner.isDestroyed())) {
            dismiss();
        }
        if (listener != null) {
            listener.onSuccess(this);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
