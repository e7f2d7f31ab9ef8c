/*
 * Shows a menu of sport tiles: every tile tap opens MotionTypeActivity and closes this screen, and
 * the back arrow just closes it. init looks up the views first and then makes this activity their
 * click listener, so findView has to run before initEvent. During setup the "mac" entry is also
 * read from the "facility" preferences into the mac field.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ruffian.library.widget.RRelativeLayout;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;

public class SportManagementActivity extends BaseActivity  implements View.OnClickListener {


    /**
     * These tiles are cast to plain RelativeLayout in findView, so the layout must use that class
     * or a subclass, or the cast throws ClassCastException.
     */
    private RelativeLayout rlTableTennis, rlBadminton, rlBasketball, rlFootball, rlBaseball, rlVolleyball, rlSwim,rlRopeSkipping;
    /**
     * These four tiles are cast to the ruffian library's RRelativeLayout, so their layout entries
     * must be that widget.
     */
    private RRelativeLayout rlFitnessWalking, rlRunningOutside, rlIndoorRun, rlRiding;
    private ImageView ivBack;
    private LinearLayout llOne, llTwo;
    private String mac;
    private ImageView iv_back;
    @Override
    public void init() {

        findView();

        // initEvent relies on findView having filled every field; swapping the two calls would
        // throw NullPointerException at the first setOnClickListener.
        initEvent();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_sport_management;
    }

    @Override
    public void getBleState(int state) {

    }

    private void findView() {
        // iv_back is the field that gets the back arrow's click listener.
        iv_back = findViewById(R.id.iv_back);


        rlFitnessWalking = (RRelativeLayout) findViewById(R.id.rl_fitness_walking);
        rlRunningOutside = (RRelativeLayout) findViewById(R.id.rl_running_outside);
        rlIndoorRun = (RRelativeLayout) findViewById(R.id.rl_Indoor_run);
        rlRiding = (RRelativeLayout) findViewById(R.id.rl_riding);
        rlRopeSkipping = (RelativeLayout) findViewById(R.id.rl_rope_skipping);


        rlSwim = (RelativeLayout) findViewById(R.id.rl_swim);
        rlTableTennis = (RelativeLayout) findViewById(R.id.rl_table_tennis);
        rlBadminton = (RelativeLayout) findViewById(R.id.rl_badminton);
        rlBasketball = (RelativeLayout) findViewById(R.id.rl_basketball);
        rlFootball = (RelativeLayout) findViewById(R.id.rl_football);
        rlBaseball = (RelativeLayout) findViewById(R.id.rl_baseball);
        rlVolleyball = (RelativeLayout) findViewById(R.id.rl_volleyball);

    }

    /**
     * Registers this activity as the single OnClickListener for thirteen views, so onClick tells
     * them apart by view id.
     */
    private void initEvent() {

        iv_back.setOnClickListener(this);


        rlFitnessWalking.setOnClickListener(this);
        rlRunningOutside.setOnClickListener(this);
        rlIndoorRun.setOnClickListener(this);
        rlRiding.setOnClickListener(this);
        rlRopeSkipping.setOnClickListener(this);

        rlSwim.setOnClickListener(this);
        rlTableTennis.setOnClickListener(this);
        rlBadminton.setOnClickListener(this);
        rlBasketball.setOnClickListener(this);
        rlFootball.setOnClickListener(this);
        rlBaseball.setOnClickListener(this);
        rlVolleyball.setOnClickListener(this);

        // Reads the stored "mac" value from the private "facility" preferences, falling back to
        // the given default when none is saved.
        SharedPreferences sp = getSharedPreferences("facility", MODE_PRIVATE);
        mac = sp.getString("mac", "");

    }

    /**
     * All twelve tile ids take the same path: each starts MotionTypeActivity with no extras, then
     * finishes, so pressing back from there skips this menu.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Back only closes the screen and starts nothing.
            case R.id.iv_back:
            finish();
                break;

            case R.id.rl_fitness_walking:
                intent = new Intent(this,MotionTypeActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.rl_running_outside:
                intent = new Intent(this,MotionTypeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_Indoor_run:
                intent = new Intent(this,MotionTypeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_riding:
                intent = new Intent(this,MotionTypeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_rope_skipping:
                intent = new Intent(this,MotionTypeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_swim:
                intent = new Intent(this,MotionTypeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_table_tennis:
                intent = new Intent(this,MotionTypeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_badminton:
                intent = new Intent(this,MotionTypeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_basketball:
                intent = new Intent(this,MotionTypeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_football:
                intent = new Intent(this,MotionTypeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_baseball:
                intent = new Intent(this,MotionTypeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_volleyball:
                intent = new Intent(this,MotionTypeActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }


}
