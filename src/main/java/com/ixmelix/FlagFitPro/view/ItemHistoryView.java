/*
 * Builds a labelled value row by inflating item_historyshow into itself and styling it from
 * itemSelect attributes read by index. Only attributes that are present override the layout's
 * defaults. Only the attribute-set constructor inflates the layout, so the setters and getters
 * need an instance built that way.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.R;

public class ItemHistoryView extends RelativeLayout {

    private static final String TAG = "ItemHistoryView";
    private TextView txtlabel;
    private TextView txtValue;
    private ImageView ivIcon;
    private View mRootView;

    public ItemHistoryView(Context context) {
        super(context);
    }

    public ItemHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRootView = View.inflate(context, R.layout.item_historyshow, this);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.itemSelect);
        initView(mTypedArray);
        // The TypedArray is recycled right after use because all values have already been copied
        // into the views.
        mTypedArray.recycle();
    }

    private void initView(TypedArray mTypedArray) {
        txtValue = mRootView.findViewById(R.id.txtValue);
        txtlabel = mRootView.findViewById(R.id.txtLabel);
        ivIcon = mRootView.findViewById(R.id.ivIcon);

        //获数据
        String value = mTypedArray.getString(4);
        String label = mTypedArray.getString(3);
        // −1 serves as the not-set marker for the sizes, colors and icon checked below.
        float txtlabelSize = mTypedArray.getDimensionPixelSize(2, -1);
        float txtvalueSize = mTypedArray.getDimensionPixelSize(6, -1);
        int txt_labelcolor = mTypedArray.getColor(0, -1);
        int txt_valuecolor = mTypedArray.getColor(5, -1);
        int iv_icon = mTypedArray.getResourceId(1, -1);

        //给数据赋值
        if (iv_icon != -1) {
            // The icon is shown only when a resource is given; otherwise it keeps the visibility
            // set by the layout.
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setBackgroundResource(iv_icon);
        }
        if (txt_valuecolor != -1) {
            txtValue.setTextColor(txt_valuecolor);
        }
        if (txt_labelcolor != -1) {
            txtlabel.setTextColor(txt_labelcolor);
        }
        if (txtvalueSize != -1) {
            // The size is applied in raw pixels because it was read as a pixel dimension.
            txtValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtvalueSize);
        }
        if (txtlabelSize != -1) {
            txtlabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtlabelSize);
        }

        if (!TextUtils.isEmpty(value)) {
            txtValue.setText(value);
        }
        if (!TextUtils.isEmpty(label)) {
            txtlabel.setText(label);
        }
    }

    /**
     * 设置文本
     */
    public void setTextLabel(String text) {
        txtlabel.setText(text);
    }

    public void setValue(String value) {
        this.txtValue.setText(value);
    }

    public TextView getTxtValue() {
        return txtValue;
    }

    /**
     * Reads the value back from the text view as plain text.
     */
    public String getValue() {
        return txtValue.getText().toString();
    }
}
