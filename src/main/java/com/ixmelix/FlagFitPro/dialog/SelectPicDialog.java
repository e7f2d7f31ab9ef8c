/*
 * Builds the bottom sheet in one pass: the Builder holds up to three click listeners, and create()
 * inflates dialog_select_pic, ties each button to its listener and a button code, then stretches
 * the window to full width and pins it to the bottom edge. A button whose listener was never set
 * just dismisses the dialog.
 */
package com.ixmelix.FlagFitPro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixmelix.FlagFitPro.R;

/**
 * Bottom sheet offering "album", "take a photo" and "cancel". Each listener gets the dialog and
 * dismisses it itself.
 */
public class SelectPicDialog extends Dialog {

    public SelectPicDialog(Context context) {
        super(context, R.style.BottomAnimDialogStyle);
    }

    public static class Builder {
        private final Context context;
        private DialogInterface.OnClickListener albumListener;
        private DialogInterface.OnClickListener photoListener;
        private DialogInterface.OnClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Listeners are read only inside create(), so calling a setter after create() does not
         * change that dialog.
         */
        public Builder setAlbumonButton(DialogInterface.OnClickListener listener) {
            albumListener = listener;
            return this;
        }

        public Builder setPhotoButton(DialogInterface.OnClickListener listener) {
            photoListener = listener;
            return this;
        }

        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            cancelListener = listener;
            return this;
        }

        public SelectPicDialog create() {
            final SelectPicDialog dialog = new SelectPicDialog(context);
            View content = LayoutInflater.from(context).inflate(R.layout.dialog_select_pic, null);
            // Album reports BUTTON_POSITIVE, photo BUTTON_NEUTRAL and cancel BUTTON_NEGATIVE, so
            // one listener shared by all three can switch on which.
            bind(dialog, content.findViewById(R.id.bt_select_pic_album), albumListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, content.findViewById(R.id.bt_select_pic_photo), photoListener, DialogInterface.BUTTON_NEUTRAL);
            bind(dialog, content.findViewById(R.id.bt_select_pic_cancel), cancelListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(content);
            // Width MATCH_PARENT plus gravity BOTTOM makes the dialog span the screen width and
            // sit against its lower edge.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            return dialog;
        }

        /**
         * With a listener the click only forwards (dialog, which) and leaves dismissing to the
         * listener; without one it dismisses.
         */
        private static void bind(final Dialog dialog, View button, final DialogInterface.OnClickListener listener, final int which) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
