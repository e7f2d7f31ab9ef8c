/*
 * Lets the user choose a training goal, stored under "user_train_steps", on a wheel of 101 values
 * from 1000 to 101000, starting at the goal already saved; it then saves the choice and moves on
 * to PeridoActivity. findview fills the wheel before initener sets its default position and
 * listener. The listener keeps two copies of the choice: steps follows every scroll, and steps_one
 * changes only on settled selections.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class ObjectiveActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_next_step;
    private WheelView wheel_view;
    private int CURRENT_TASK = 5000;
    private final int MAX_TASK = 1290;
    private final int MIN_TASK=  1000;
    private final int taskScale = 100;
    private int steps,steps_one;
    @Override
    public int getLayoutID() {
        return R.layout.activity_objective;
    }

    @Override
    public void init() {
        findview();
        initener();
    }

    private void initener() {
        iv_back.setOnClickListener(this);
        tv_next_step.setOnClickListener(this);
        // Position p on the wheel holds (p+1)*1000, so a stored "5000" maps to 5000/1000-1 = 4,
        // and the default "1000" maps to position 0. A stored value that is not an integer makes
        // Integer.valueOf throw NumberFormatException.
        String   user_train_steps = PrefUtils.getString(this, "user_train_steps", "1000");
        wheel_view.setDefaultPosition(Integer.valueOf(user_train_steps) / 1000-1);
        // Until the wheel moves, the goal is the item it shows (the stored goal, clamped to the wheel).
        steps = steps_one = (wheel_view.getCurrentPosition() + 1) * 1000;
        wheel_view.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView view, int position) {
                steps = (position + 1) * 1000;
                MyApplication.LogE("训练目标--"+steps);
            }

            @Override
            public void onWheelScrollStateChanged(WheelView view, int state) {

            }

            @Override
            public void onWheelSelected(WheelView view, int position) {
                steps_one = (position + 1) * 1000;
            }

            @Override
            public void onWheelLoopFinished(WheelView view) {

            }
        });
    }

    private void findview() {
        iv_back = findViewById(R.id.iv_back);
        tv_next_step = findViewById(R.id.tv_next_step);
        wheel_view = findViewById(R.id.wheel_view);

        List<String> data = new ArrayList<>();

        // Runs for i = 1 to 101 inclusive, giving items "1000" to "101000" in steps of 1000.
        for (int i = 1; i <=101; i++) {
            data.add(String.valueOf(i*1000));
        }
        wheel_view.setData(data);
    }

    @Override
    public void getBleState(int state) {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next_step:
                // Saves steps_one unless steps is exactly 1000. For example, a wheel settled on
                // position 7 gives steps = steps_one = 8000, so 8000 is saved; at position 0,
                // steps is 1000 and that value is saved.
                int s=(steps!=1000)? steps_one :steps;
                PrefUtils.putString(this, "user_train_steps",""+s);
                startActivity(new Intent(ObjectiveActivity.this,PeridoActivity.class));
                finish();
                break;
        }
    }
}
