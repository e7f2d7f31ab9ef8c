/*
 * Walks a training plan through the app's screens with Robolectric and checks the reminder that a
 * stored plan triggers. The first test builds the goal, days, start-time, schedule and settings
 * activities in turn. Each one starts from the Intent its predecessor fired, so a click on the
 * step control must come before getNextStartedActivity is read. The second test inserts plans
 * straight through DBManager, sends ACTION_TIME_TICK to the running BluetoothLeService and counts
 * the reminder notifications that were posted. setUp runs before each test, so instances built in
 * an earlier test are not reused.
 */
package com.ixmelix.FlagFitPro;

import static com.ixmelix.FlagFitPro.SportsTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.ixmelix.FlagFitPro.activity.ObjectiveActivity;
import com.ixmelix.FlagFitPro.activity.PeridoActivity;
import com.ixmelix.FlagFitPro.activity.Start_timeActivity;
import com.ixmelix.FlagFitPro.activity.TrainScheduleActivity;
import com.ixmelix.FlagFitPro.activity.TrainSetActivity;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.TrainDataBase;
import com.ixmelix.FlagFitPro.service.BluetoothLeService;
import com.ixmelix.FlagFitPro.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrainingPlanTest {

    private Application app;
    /** Today's weekday checkbox (Calendar.DAY_OF_WEEK order) and its slot in the schedule's week row. */
    private static final int[] DAY_BOXES = {R.id.checkSun, R.id.checkMon, R.id.checkTue, R.id.checkWed,
            R.id.checkThu, R.id.checkFri, R.id.checkSat};
    /**
     * Uses the same index order as DAY_BOXES, so one index, Calendar.DAY_OF_WEEK minus 1, picks
     * both the checkbox and the schedule icon of the same day.
     */
    private static final int[] DAY_ICONS = {R.id.iv_sunday, R.id.iv_monday, R.id.iv_tuesday, R.id.iv_wednesday,
            R.id.iv_thursday, R.id.iv_friday, R.id.iv_saturday};

    @Before
    public void setUp() throws Exception {
        // Resets these classes by name through SportsTest, which includes the database manager,
        // the plan fragments and the EventBus, so one test's plan data and screens do not carry
        // into the next.
        SportsTest.resetSingletons("com.ixmelix.FlagFitPro.database.DBManager",
                "com.ixmelix.FlagFitPro.utils.StringUtil", "com.ixmelix.FlagFitPro.service.ServiceUtils",
                "com.ixmelix.FlagFitPro.utils.TrainUtil", "com.ixmelix.FlagFitPro.sport.util.PedometerUtils",
                "com.ixmelix.FlagFitPro.utils.MySPUtil",
                "com.ixmelix.FlagFitPro.fragment.FragmentPlanZero", "com.ixmelix.FlagFitPro.fragment.FragmentPlanSun",
                "com.ixmelix.FlagFitPro.fragment.FragmentPlanMon", "com.ixmelix.FlagFitPro.fragment.FragmentPlanTue",
                "com.ixmelix.FlagFitPro.fragment.FragmentPlanWed", "com.ixmelix.FlagFitPro.fragment.FragmentPlanThu",
                "com.ixmelix.FlagFitPro.fragment.FragmentPlanFri", "com.ixmelix.FlagFitPro.fragment.FragmentPlanSat",
                "com.ixmelix.FlagFitPro.fragment.FragmentPlanEighth", "org.greenrobot.eventbus.EventBus");
        app = RuntimeEnvironment.getApplication();
        // Makes paused AsyncTasks run their work at once on the calling thread, so database work
        // started by a click is done when the click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Counts every posted notification whose EXTRA_TEXT begins with text. String.valueOf turns a
     * missing text into the string "null", so such a notification does not match the reminder
     * prefix.
     */
    private static int reminders(NotificationManager nm, String text) {
        int n = 0;
        for (Notification posted : shadowOf(nm).getAllNotifications()) {
            if (String.valueOf(posted.extras.get(Notification.EXTRA_TEXT)).startsWith(text)) n++;
        }
        return n;
    }

    /**
     * Reads through the Robolectric shadow which drawable resource the ImageView shows, so it can
     * be compared with R.drawable ids.
     */
    private static int resOf(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** Goal → training days → start hour stores the plan; the schedule shows it; the settings screen deletes it. */
    @Test
    public void planIsCreatedShownOnTheScheduleAndDeleted() {
        ObjectiveActivity goal = Robolectric.buildActivity(ObjectiveActivity.class).setup().get();
        WheelView wheel = goal.findViewById(R.id.wheel_view);
        // Each small upward scroll moves the wheel on until its value reaches index 5, which the
        // assertion below shows is saved as 6000 steps.
        while (wheel.getValue() < 5) {
            wheel.scrollBy(0, -10); // the user drags the wheel to 6000
        }
        goal.findViewById(R.id.tv_next_step).performClick();
        assertEquals("6000", PrefUtils.getString(app, "user_train_steps", ""));

        PeridoActivity days = Robolectric.buildActivity(PeridoActivity.class,
                shadowOf(goal).getNextStartedActivity()).setup().get();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so today is 0 to 6. For example, a
        // Wednesday gives 4 - 1 = 3, which picks checkWed.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        days.findViewById(DAY_BOXES[today]).performClick();
        // The counter shows how many days are selected, and only today was ticked.
        assertEquals("1", ((TextView) days.findViewById(R.id.xuan_mubertv)).getText().toString());
        days.findViewById(R.id.tv_next_step).performClick();
        Intent toStart = shadowOf(days).getNextStartedActivity();
        // For example, a Wednesday gives 1 << 3 = 8, binary 0001000.
        int week = 1 << today; // bits Saturday ... Sunday, Sunday lowest
        assertEquals(week, toStart.getIntExtra("training_current_task_key", 0));

        Start_timeActivity start = Robolectric.buildActivity(Start_timeActivity.class, toStart).setup().get();
        // Completes without touching the time picker, so the default start time is what gets
        // stored.
        start.findViewById(R.id.complete).performClick();
        List<TrainDataBase> plans = DBManager.getInstance(app).queryTrainList();
        assertEquals(1, plans.size());
        assertEquals(6000, (int) plans.get(0).getTraining_step_goal());
        assertEquals(week, (int) plans.get(0).getTraining_week());
        // The start time is kept as minutes after midnight: 9 × 60 = 540 for 9:00.
        assertEquals(9 * 60, (int) plans.get(0).getTraining_start_time());

        TrainScheduleActivity schedule = Robolectric.buildActivity(TrainScheduleActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        // Runs the pending main-looper work so the schedule has loaded the plan. It stays open
        // because a plan exists.
        idle();
        assertFalse(schedule.isFinishing());
        // Only today's icon gets the "_one" border, because only today's bit is set in the week
        // mask.
        for (int d = 0; d < 7; d++) {
            assertEquals(d == today ? R.drawable.ic_border_width_one : R.drawable.ic_border_width,
                    resOf(schedule.findViewById(DAY_ICONS[d])));
        }

        schedule.findViewById(R.id.iv_right).performClick();
        TrainSetActivity settings = Robolectric.buildActivity(TrainSetActivity.class,
                shadowOf(schedule).getNextStartedActivity()).setup().get();
        assertEquals("6000", ((TextView) settings.findViewById(R.id.textView25)).getText().toString());
        // The stored 540 minutes are shown as "9:00", with no leading zero on the hour.
        assertEquals("9:00", ((TextView) settings.findViewById(R.id.circleProgressbar)).getText().toString());
        settings.findViewById(R.id.tv_set_delete).performClick();
        idle();
        // Delete asks for confirmation in a dialog. Only the confirm click removes the row and
        // closes the settings screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        assertTrue(DBManager.getInstance(app).queryTrainList().isEmpty());
        assertTrue(settings.isFinishing());
    }

    /** Reminder: at the plan's reminder minute of a training day the service's time tick posts a notification; not on rest days. */
    @Test
    public void reminderIsNotifiedOnTrainingDaysOnly() {
        // Starts the service so that its time-tick receiver is registered before any broadcast is
        // sent.
        Robolectric.setupService(BluetoothLeService.class);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        String reminder = app.getString(R.string.train_remind_user);
        // Checks two masks in turn, with 0x7F being all seven day bits. The first is every day
        // except today, for example 0x77 when today is 3, and must post nothing. The second is
        // today only and must post one reminder. Rows from the first pass stay in the database.
        for (int week : new int[]{0x7F & ~(1 << today), 1 << today}) {
            // Makes at most two attempts, and stops as soon as a reminder has been posted. A
            // second attempt inserts a fresh plan whose reminder minute is the new current minute.
            for (int attempt = 0; attempt < 2 && reminders(nm, reminder) == 0; attempt++) {
                Calendar now = Calendar.getInstance();
                TrainDataBase plan = new TrainDataBase();
                plan.setCalendar("20240101");
                plan.setTraining_week(week);
                plan.setTraining_step_goal(6000);
                // 23 × 60 = 1380, which is 23:00. The reminder minute is set apart from the start
                // time.
                plan.setTraining_start_time(23 * 60);
                plan.setTraining_open_remind(1);
                // The reminder is set to the current minute of the day, for example 14:07 → 14 ×
                // 60 + 7 = 847, so the tick sent next falls on it.
                plan.setTraining_remind_time(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE));
                DBManager.getInstance(app).insertTrainData(Collections.singletonList(plan));
                app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
                idle();
                // If the clock moved to another minute between building the plan and handling the
                // tick, the plan did not match that tick, so the loop tries once more.
                if (Calendar.getInstance().get(Calendar.MINUTE) == now.get(Calendar.MINUTE)) {
                    break; // the tick came in the reminder's minute
                }
            }
            // The count is cumulative, so the rest-day pass must leave it at 0 and the
            // training-day pass must raise it to exactly 1.
            assertEquals(week == 1 << today ? 1 : 0, reminders(nm, reminder));
        }
    }
}
