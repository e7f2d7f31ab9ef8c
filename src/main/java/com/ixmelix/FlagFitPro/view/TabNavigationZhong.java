/*
 * Builds a horizontal bar of tab cells, each a vertical stack of an icon over a label, and reports
 * taps by position. setTabLayout must run first: it stores the icon arrays and context and fills
 * the parallel textViews and imageViews lists. setColorLing and setColorDark later walk those
 * lists by the same index. setColorLing resets every cell through setColorDark, then highlights
 * only the cell at curr. A tap reads the cell's tag, which is its position, and passes it to the
 * registered OnItemListener if one is set.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.R;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class TabNavigationZhong extends LinearLayout {
    private int [] selectedImage ;
    private  int [] unSelectedImage ;
    private LinearLayout linearView;
    public OnItemListener onItemListener;
    private Context context ;
    private  int image_height ;
    private  int image_width ;
    private  float text_size ;
    private ArrayList<TextView> textViews = new ArrayList<>();
    private ArrayList<ImageView> imageViews = new ArrayList<>();

    public TabNavigationZhong(Context context) {
        super(context);
    }

    public TabNavigationZhong(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabNavigationZhong(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // Only this three-argument constructor forces horizontal orientation and reads the
        // TabNavigation attributes, with defaults 20, 20 and 0.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,R.styleable.TabNavigation);
        // indices into R.styleable.TabNavigation: image height, image width, text size
        image_height = typedArray.getInteger(0,20);
        image_width = typedArray.getInteger(1,20);
        text_size = typedArray.getDimension(2,0);
        // The TypedArray is recycled once all three values are copied into fields.
        typedArray.recycle();
    }


    /**
     * selectedImage and unSelectedImage must hold at least text.length drawable ids, because index
     * i is read from them for every label.
     */
    public void setTabLayout(int [] text, int [] selectedImage, int [] unSelectedImage, int screenWidth, Context context) {
        this.selectedImage = selectedImage;
        this.context = context;
        this.unSelectedImage =unSelectedImage;
        // The arrays and context are stored before this check, so an empty or null text keeps the
        // old cells on screen but changes the icons later used for recoloring.
        if (text == null || text.length == 0) return;
        // Integer division gives each cell an equal share: 1080 px over 5 tabs gives 216 px each,
        // while 1080 over 7 gives 154 px each and leaves 2 px unused.
        int itemWidth = screenWidth/text.length;
        // Clearing the children and both lists lets the method be called again without duplicating
        // cells or shifting indices.
        removeAllViews();
        textViews.clear();
        imageViews.clear();
        for (int i = 0; i < text.length; i++) {
            LinearLayout linearLayout = new LinearLayout(this.context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER);
            LayoutParams layoutP = new LayoutParams(itemWidth,LayoutParams.WRAP_CONTENT);
            layoutP.gravity = Gravity.CENTER;
            linearLayout.setLayoutParams(layoutP);
            ImageView imageView = new ImageView(this.context);
            // Every cell starts with its unselected icon until setColorLing is called.
            imageView.setImageDrawable(this.context.getResources().getDrawable(unSelectedImage[i]));
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 5;
            layoutParams.bottomMargin =6;
            imageView.setLayoutParams(layoutParams);
            linearLayout.addView(imageView);

            TextView textView = new TextView(this.context);
            LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams1.topMargin = 6;
            textView.setText(text[i]);
            textView.setTextColor(this.context.getResources().getColor(R.color.white_line));
            textView.setLayoutParams(layoutParams1);
            textView.setTextSize(10);
            linearLayout.addView(textView);
            textViews.add(textView);

            // The position stored as the tag is what the click handler later reports.
            linearLayout.setTag(i);

            addView(linearLayout);

            // Images and labels are appended in the same loop pass, so both lists stay aligned by
            // tab index.
            imageViews.add(imageView);

            if(i == 0){
                this.linearView=linearLayout;
            }
            linearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag was stored as an Integer, so this cast unboxes it back to the tab
                    // position.
                    int tag = (int) view.getTag();
                    if(onItemListener != null){
                        onItemListener.onItemListenter(tag);
                    }
                }
            });
            // the third tab is left blank (invisible placeholder)
            if(i == 2){
                imageView.setVisibility(INVISIBLE);
                textView.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * When curr is outside 0 to size minus 1, no cell matches, so every tab is left in the dark
     * state.
     */
    public void setColorLing(int curr) {
        setColorDark();
        for(int i = 0;i<textViews.size();i++){
            if(curr == i){
                TextView tv   = textViews.get(i);
                tv.setTextColor(getResources().getColor(R.color.home_color));
                ImageView imageView = imageViews.get(i);
                imageView.setImageDrawable(context.getResources().getDrawable(selectedImage[i]));
            }
        }
    }

    public void setColorDark(){
        for(int i = 0;i<textViews.size();i++){
           TextView tv = textViews.get(i);
           tv.setTextColor(getResources().getColor(R.color.gray));
           ImageView imageView = imageViews.get(i);
            // Reuses the context saved by setTabLayout to reload each tab's unselected icon.
            imageView.setImageDrawable(context.getResources().getDrawable(unSelectedImage[i]));
        }
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public static interface OnItemListener {
        public void onItemListenter(int index);
    }
}
