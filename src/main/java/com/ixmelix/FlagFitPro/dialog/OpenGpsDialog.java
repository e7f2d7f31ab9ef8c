/*
 * Shows a bottom-styled dialog with a message, a confirm button and a cancel button, built through
 * the nested Builder. Listeners registered on the Builder are read only inside create(), which
 * inflates the layout, wires each button that has a listener and keeps the dialog and its views in
 * Builder fields. isShowing, dismissDialog and updateMessage act on those fields, so they do
 * nothing useful until create() has run.
 */
package com.ixmelix.FlagFitPro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.R;

public class OpenGpsDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "ND";

    public OpenGpsDialog(Context context) {
        super(context);
    }

    public OpenGpsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onClick(View v) {
    }
    /**
     * Holds the listeners before create() and the built dialog and its views after it, so a single
     * Builder instance manages one live dialog.
     */
    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener confirmClickListener;
        private DialogInterface.OnClickListener cancelClickListener;
        OpenGpsDialog dialog;
        private TextView tv_comment;
        private Button confirm;
        private Button cancel;
        private View line;

        public Builder(Context context) {
            this.context = context;
        }


        /**
         * Only stored here and read when create() runs, so setting it after create() does not
         * change an existing dialog; returns this for chaining.
         */
        public Builder setConfirmButton(DialogInterface.OnClickListener listener) {
            this.confirmClickListener = listener;
            return this;
        }

        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            this.cancelClickListener = listener;
            return this;
        }

        /**
         * Each call builds a fresh dialog and overwrites the dialog and view fields, so later
         * isShowing, dismissDialog and updateMessage calls reach only the newest dialog.
         */
        public OpenGpsDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new OpenGpsDialog(context, R.style.BottomAnimDialogStyle);
            View layout = inflater.inflate(R.layout.open_gps_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv_comment= layout.findViewById(R.id.tv_comment);
            confirm =  layout.findViewById(R.id.confirm);
            cancel= layout.findViewById(R.id.cancel);
            line= layout.findViewById(R.id.line);
            // set the confirm button
            if (confirmClickListener!=null){
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog field is read when the click happens, so if create() was
                        // called again it passes the newest dialog rather than the one that was
                        // clicked.
                        confirmClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            if (cancelClickListener!=null){
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            dialog.setContentView(layout);


            return dialog;
        }
        /**
         * Returns false before create() has run.
         */
        public boolean isShowing(){
            if (dialog != null) {
                return dialog.isShowing();
            } else {
                return false;
            }
        }
        //消失
        public void dismissDialog() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }


        /**
         * Does nothing before create() or when message is null, leaving the text as it was.
         */
        public void updateMessage(String message) {
            if (tv_comment != null&&message!=null) {
                tv_comment.setText(message);
            }
        }

    }
}
