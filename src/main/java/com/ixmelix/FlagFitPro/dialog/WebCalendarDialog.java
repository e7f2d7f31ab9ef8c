/*
 * Shows a month calendar in a dialog and reports the date the user picks to a DateListener.
 * onCreateDialog inflates the layout, hands the month view its date and week text views, and wires
 * the view's date-click callback; setOnlistener then wires the arrow, today and cancel buttons. A
 * picked date or the today button calls the listener and posts mRunnable on the shared mHandler,
 * which closes the dialog a moment later. setOnDateListener must be called before the user taps a
 * date or today, because mDateListener is used without a check.
 */
package com.ixmelix.FlagFitPro.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WebCalendarDialog extends DialogFragment {
	private AlertDialog.Builder builder;
	private ImageView iv_left, iv_right;
	private Button tv_today;
	private Context mContext;
	private MonthDateView monthDateView;
	private DateListener mDateListener;
	private Button cancel;
	private TextView tv_date, tv_week;
	private Handler mHandler;

	/**
	 * Keeps the context and creates the Handler, which is bound to the looper of the thread that
	 * constructs the dialog.
	 */
	public WebCalendarDialog(Context context) {
		mContext = context;
		mHandler = new Handler();
	}

	/**
	 * Android needs a public no-argument constructor to recreate a fragment, so this one sets up
	 * only the Handler.
	 */
	public WebCalendarDialog() {
		mHandler = new Handler();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A fixed list of day numbers is passed to the month view through setDaysHasThingList.
		List<Integer> paintDate = new ArrayList<>();
		paintDate.add(10);
		paintDate.add(12);
		paintDate.add(15);
		paintDate.add(16);
		builder = new AlertDialog.Builder(getActivity());
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_date, null);
		iv_left = (ImageView) view.findViewById(R.id.iv_left);
		iv_right = (ImageView) view.findViewById(R.id.iv_right);
		monthDateView = (MonthDateView) view.findViewById(R.id.monthDateView);
		tv_date = (TextView) view.findViewById(R.id.date_text);
		tv_week = (TextView) view.findViewById(R.id.week_text);
		tv_today = (Button) view.findViewById(R.id.tv_today);
		cancel = (Button) view.findViewById(R.id.cancel);
		monthDateView.setTextView(tv_date, tv_week);
		monthDateView.setDaysHasThingList(paintDate);
		monthDateView.setDateClick(new MonthDateView.DateClick() {
			// A selected day of 0 is treated as no selection, so nothing is reported.
			@Override
			public void onClickOnDate() {
				// TODO 这里获取点击之后回调的 日期
				if (monthDateView.getmSelDay() == 0)
					return;


				int year = monthDateView.getmSelYear();
				// The view's month is zero-based, so 1 is added here. DateUtils gets the
				// zero-based value back as month - 1.
				int month = monthDateView.getmSelMonth() + 1;
				int day = monthDateView.getmSelDay();

				MyApplication.LogE("点击了：" + year + month + day + ",第" + DateUtils.getWeekOfYear(year, month - 1, day) + "周");

				// Month and day are zero-padded to build a yyyyMMdd key. For example, month 3 and
				// day 7 become "03" and "07".
				String monthStr = (month < 10) ? ("0" + month) : (month + "");
				String dayStr = (day < 10) ? ("0" + day) : (day + "");
				String oneDayCalendar = year + monthStr + dayStr;

				// The key has 8 characters only when the year has four digits. Any other year
				// skips the listener.
				if (oneDayCalendar.length() == 8){
					// Only a distance of zero or more from CalendarUtil.getCalendar(0) to the
					// picked day notifies the listener and schedules the close after 100 ms.
					int distanceDay = CalendarUtil.getDayDistance(CalendarUtil.getCalendar(0), oneDayCalendar);
					MyApplication.LogE("距离天数distanceDay=" + distanceDay +",oneDayCalendar=" + oneDayCalendar + ",今天=" + CalendarUtil.getCalendar(0));
					if (distanceDay >= 0) {
						mDateListener.onDateChange(year, month, day);
						mHandler.postDelayed(mRunnable, 100);
					}

				}

			}
		});
		builder.setView(view);
		setOnlistener();
		return builder.create();
	}

	/**
	 * Each arrow moves the month view one step. Cancel closes the dialog at once.
	 */
	private void setOnlistener() {
		iv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				monthDateView.onLeftClick();
			}
		});
		iv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				monthDateView.onRightClick();
			}
		});
		tv_today.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The view jumps to today, the close is scheduled for 200 ms, and today's date is
				// reported with Calendar's zero-based month raised by 1.
				monthDateView.setTodayToView();
				mHandler.postDelayed(mRunnable, 200);
				Calendar calendar = Calendar.getInstance();
				MyApplication.LogE("回到今天 " + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE));
				mDateListener.onDateChange(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
			}

		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	public void setContext(Context context) {
		mContext = context;
	}


	public void setOnDateListener(DateListener dateListener) {
		this.mDateListener = dateListener;
	}

	//dismiss Dialog
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			// After dismissing, any other pending posts of this runnable are removed, so a second
			// scheduled close does not run again.
			dismiss();
			mHandler.removeCallbacks(mRunnable);
		}
	};
}
