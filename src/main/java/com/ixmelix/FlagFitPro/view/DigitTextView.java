/*
 * Makes a TextView that adds no behavior of its own; its two constructors pass straight to
 * AppCompatTextView, so it can only be created from XML attributes.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DigitTextView extends AppCompatTextView {
    public DigitTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DigitTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
