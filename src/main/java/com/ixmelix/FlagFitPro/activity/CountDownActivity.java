/*
 * Plays a full-screen countdown before a workout starts. Once the layout is measured, a circular
 * reveal grows from the x/y point passed in the intent. When the reveal ends, the count text
 * appears and a main-looper handler starts ticking. Each tick plays a spoken clip through a lazily
 * created ExoPlayer and moves the text from 3 down to GO. The tick after GO forwards the
 * SportManagerBean from the "data" extra to SportMapActivity or SportNoMapActivity and finishes,
 * while onDestroy cancels pending ticks and releases the player.
 */
package com.ixmelix.FlagFitPro.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.SportManagerBean;
import com.ixmelix.FlagFitPro.sport.SimpleExoPlayerListener;
import com.ixmelix.FlagFitPro.sport.util.VoiceUtil;

import java.util.ArrayList;
import java.util.List;

public class CountDownActivity extends BaseActivity {

    private TextView tv_count;
    private SportManagerBean sportManagerBean;
    private ConstraintLayout content;
    private VoiceUtil mVoiceUtil;

    @Override
    public void getBleState(int state) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_countdown;
    }

    @Override
    public void init() {
       // findView must run first because initView posts to content and the later ticks use
       // tv_count and mVoiceUtil.
       findView();
       initData();
       initView();
    }

    private void findView() {
        content = findViewById(R.id.content);
        tv_count = findViewById(R.id.tv_count);
        mVoiceUtil = VoiceUtil.getInstance(CountDownActivity.this);
    }

    private void initData() {
        // Stays null if the extra is missing, yet the final tick calls getType on it.
        sportManagerBean = (SportManagerBean) getIntent().getSerializableExtra("data");
    }

    /**
     * Centre of the reveal circle, in content's coordinates.
     */
    private int mX;
    private int mY;

    private void initView() {
        //开始圆圈放大动画
        content.post(() -> {
            /**
             * 前半段开始圆的X,Y坐标
             */
            mX = getIntent().getIntExtra("x", 0);
            mY = getIntent().getIntExtra("y", 0);
            createRevealAnimator(false, mX, mY).start();
        });
    }

    private SimpleExoPlayer player;
    /**
     * Number spoken on the next tick; the handler decrements it each tick and resets it to 3 once
     * GO has been shown.
     */
    int count = 3;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Trace: the first tick plays clip 3, count becomes 2 and the text shows 2; the next
            // two ticks play 2 and 1 and show 1, then GO; the tick after that calls
            // voicePlayer(0), which queues no clip, sees GO and leaves the screen.
            if (msg.what == 0) {
                //语音
                voicePlayer(count);
                count--;
                // Checks the text before it is rewritten, so the tick that displays GO does not
                // navigate; only the one after it does.
                if (tv_count.getText().toString().contains("GO")) {
                    count = 3;
                    tv_count.setVisibility(View.INVISIBLE);
                    /**
                     * 进入运动模式
                     */
                    if(sportManagerBean.getType() == 1 || sportManagerBean.getType() == 2 || sportManagerBean.getType() == 9) {
                        // Types 1, 2 and 9 open the map screen and any other type opens the screen
                        // without a map; both pass the bean on and finish, so back does not return
                        // here.
                        Intent intent = new Intent(CountDownActivity.this, SportMapActivity.class);
                        intent.putExtra("data", sportManagerBean);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(CountDownActivity.this, SportNoMapActivity.class);
                        intent.putExtra("data", sportManagerBean);
                        startActivity(intent);
                        finish();
                    }
                    return;
                }

                if (count > 0 && count <= 3) {
                    tv_count.setText(String.valueOf(count));
                } else {
                    tv_count.setText("GO");
                }
                // Schedules the next tick one second out, then resets the scale-alpha animation so
                // each new number animates from its start.
                handler.sendEmptyMessageDelayed(0, 1000);
                anim.reset();
                tv_count.startAnimation(anim);
            }
        }
    };


    private void voicePlayer(int position) {
        // 1. Create a default TrackSelector
        // 2. Create the player
        if (player == null) {
            // Created once on the first tick and reused; every tick re-prepares it with a new
            // source, replacing whatever was queued before.
            player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
            player.addListener(new SimpleExoPlayerListener());
        }
        // Produces DataSource instances through which media data is loaded.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                Util.getUserAgent(getApplicationContext(), "UcyPro"));
        // This is the MediaSource representing the media to be played.
        List<MediaSource> mediaSourceList = new ArrayList<>();
        mediaSourceList.clear();
        // A locale language containing "zh" selects the Chinese clips, anything else the English
        // ones; positions other than 1 to 3 add nothing and leave an empty source.
        if (getResources().getConfiguration().locale.getLanguage().contains("zh")) {
            if (position == 3) {
                mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_sound_num3));
            } else if (position == 2) {
                mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_sound_num2));
            } else if (position == 1) {
                mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_sound_num1));
            }
        } else {
            if (position == 3) {
                mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_sound_num3_en));
            } else if (position == 2) {
                mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_sound_num2_en));
            } else if (position == 1) {
                mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_sound_num1_en));
            }
        }
        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
        concatenatingMediaSource.addMediaSources(mediaSourceList);
        // Prepare the player with the source.
        player.prepare(concatenatingMediaSource);
        player.setPlayWhenReady(true);
    }

    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // reversed holds the flag from the latest createRevealAnimator call: true hides the
            // content and closes the screen, false starts the countdown.
            if (reversed) {
                content.setVisibility(View.INVISIBLE);
                finish();
            } else {
                //开始播放
                anim = AnimationUtils.loadAnimation(CountDownActivity.this, R.anim.anim_scale_alpha);//缩放
                tv_count.startAnimation(anim);//播放动画
                tv_count.setText(String.valueOf(count));
                tv_count.setVisibility(View.VISIBLE);
                // The first tick comes half a second after the reveal, sooner than the one-second
                // gap between later ticks.
                handler.sendEmptyMessageDelayed(0, 500);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    private boolean reversed;

    private Animator createRevealAnimator(boolean reversed, int x, int y) {
        // The view's diagonal, so the circle covers the whole view from any start point inside it;
        // a 1080 by 1920 view gives about 2203 px.
        float finalRadius = (float) Math.hypot(content.getWidth(), content.getHeight());
        // if we will hide the view with an animation, we need to inverse the animation
        Animator revealAnimator = ViewAnimationUtils
                .createCircularReveal(content, x, y, reversed ? finalRadius : 0, reversed ? 0 : finalRadius);

        revealAnimator.setDuration(900);
        revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // Stored on the activity because the shared listener reads it when the animation ends.
        this.reversed = reversed;
        revealAnimator.addListener(animatorListener);
        return revealAnimator;
    }

    private Animation anim;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tv_count.clearAnimation();
        // Drops pending ticks so none fire after destruction to play sound or start the next
        // screen.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onBackPressed() {
    }
}
