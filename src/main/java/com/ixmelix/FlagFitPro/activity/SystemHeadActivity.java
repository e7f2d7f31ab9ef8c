/*
 * Shows avatar tiles in a grid and stores the chosen one as an index under "header" in the "user"
 * preferences. finview takes the starting index from the intent and shows the matching
 * drawableList image in the large preview. initEvent gives each grid child a click handler that
 * restores the previous tile's light background, darkens the tapped tile, and copies its image to
 * the preview. The same handler records the tapped grid index. Saving writes that index, sets
 * head_portrait, removes the "img" entry and closes.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SystemHeadActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = " SystemHeadActivity " ;
    private ImageView iv_return;
    private ImageView iv_mainhead;
    private GridLayout gl_header;
    private LinearLayout ll_head1;
    /**
     * The starting index from the intent selects from this list, e.g. index 0 shows head8.
     */
    private List<Integer> drawableList = new ArrayList<>(Arrays.asList(
                                            R.mipmap.head8,
                                            R.mipmap.head7,
                                            R.mipmap.head3,
                                            R.mipmap.head2,
                                            R.mipmap.head1,
                                            R.mipmap.head4,
                                            R.mipmap.head5,
                                            R.mipmap.head6));

    private TextView tv_save;
    private LinearLayout ll_head2;
    private LinearLayout ll_head3;
    private LinearLayout ll_head4;
    private LinearLayout ll_head5;
    private LinearLayout ll_head6;
    private LinearLayout ll_head7;
    private LinearLayout ll_head8;
    private ImageView iv_return1;
    private int imgIndex = 1;
    /**
     * Holds the grid index of the highlighted tile; each click resets that tile before
     * highlighting the new one.
     */
    private final int [] oldIndex = new int[]{1};
    private List<LinearLayout> llHeaderList;
    /**
     * The index that gets saved; it changes only through the grid click handler.
     */
    private int selectIndex = 0;

    /**
     * 初始化布局
     *
     * @return
     */
    @Override
    public int getLayoutID() {
        return R.layout.activity_headselect;
    }


    @Override
    public void init() {
        finview();
        initEvent();
    }


    private void finview() {
        iv_return = (ImageView) findViewById(R.id.iv_return);
        gl_header = (GridLayout) findViewById(R.id.gl_header);
        iv_mainhead = (ImageView) findViewById(R.id.iv_mainhead);
        tv_save = (TextView) findViewById(R.id.tv_save);
        ll_head1 = findViewById(R.id.ll_head1);
        ll_head2 = findViewById(R.id.ll_head2);
        ll_head3 = findViewById(R.id.ll_head3);
        ll_head4 = findViewById(R.id.ll_head4);
        ll_head5 = findViewById(R.id.ll_head5);
        ll_head6 = findViewById(R.id.ll_head6);
        ll_head7 = findViewById(R.id.ll_head7);
        ll_head8 = findViewById(R.id.ll_head8);

        llHeaderList = new ArrayList<>(Arrays.asList(ll_head8,ll_head7,ll_head3,ll_head2,ll_head1,ll_head4
        ,ll_head5,ll_head6));
        Intent intent = getIntent();
        // The index must lie within drawableList (0 to 7), because it is passed straight to get.
        imgIndex = intent.getIntExtra("imgIndex",0);
        iv_mainhead.setBackground(ContextCompat.getDrawable(this,drawableList.get(imgIndex)));
        ll_head7.setBackgroundColor(Color.parseColor("#50FFFFFF"));
        // Both start at the intent index, so the first tap resets that tile and saving without a
        // tap keeps the original choice.
        oldIndex[0] = imgIndex;
        selectIndex = imgIndex;
    }

    private void initEvent() {
        iv_return.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        int childCount = gl_header.getChildCount();
        for(int i = 0;i<childCount;i++){
            // A per-iteration copy is needed because the lambda can capture only an effectively
            // final local, not the loop counter.
            int index = i;
            View childAt = gl_header.getChildAt(i);
            childAt.setOnClickListener((View view)->{
                gl_header.getChildAt(oldIndex[0]).setBackgroundColor(Color.parseColor("#50FFFFFF"));
                    LinearLayout linearLayout = (LinearLayout) gl_header.getChildAt(index);
                    linearLayout.setBackgroundColor(Color.parseColor("#50202334"));
                    // The preview takes the background of the tile's first child, so each tile's
                    // image must be that child's background.
                    iv_mainhead.setBackground(linearLayout.getChildAt(0).getBackground());
                    oldIndex[0] = index;
                    selectIndex = oldIndex[0];
            });
        }
    }


    /**
     * commit writes synchronously, so the new values are stored before the toast and finish.
     */
    private void getSaveInfoResult() {
        SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor ed = user.edit();
        ed.putInt("header", selectIndex);
        ed.putBoolean("head_portrait",true);
        ed.remove("img");
        ed.commit();
        Toast.makeText(SystemHeadActivity.this, R.string.save_successfully, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_save:
                getSaveInfoResult();
                break;
        }
    }


    @Override
    public void getBleState(int state) {

    }

}
