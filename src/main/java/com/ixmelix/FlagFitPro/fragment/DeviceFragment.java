/*
 * Shows the bound watch's state and a grid of watch settings, and opens a setting's screen only
 * when the watch is connected, the feature is supported and no sync is running. Connection events
 * come from the Bluetooth service callback into the handler. On a disconnect, unless the watch is
 * still bound while Bluetooth is off, the handler posts a sticky "connect" event back to reUserUi
 * and so into updateUi. updateUi chooses the bound-connected, bound-disconnected or unbound layout
 * from the "devcice_state" pref and the live connection, and schedules a battery query whose
 * result returns through the same handler. Settings labels are rebuilt from preferences on each
 * resume, and unbinding disconnects and then clears the stored device data, with GlobalVariable
 * flags such as SYNC_CLICK_ENABLE and SYNC_UNTIE shared with other screens and the service.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.melvonor.http.OnReqResult;
import com.melvonor.http.ReqHttpHandler;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.activity.AddressBookSetActivity;
import com.ixmelix.FlagFitPro.activity.AlarmActivity;
import com.ixmelix.FlagFitPro.activity.BrightScreenActivity;
import com.ixmelix.FlagFitPro.activity.CallRemindActivity;
import com.ixmelix.FlagFitPro.activity.Choice_deviceActivity;
import com.ixmelix.FlagFitPro.activity.ConnDeviceActivity;
import com.ixmelix.FlagFitPro.activity.DialCenterActivity;
import com.ixmelix.FlagFitPro.activity.DisturbModeActivity;
import com.ixmelix.FlagFitPro.activity.FlexibleActivity;
import com.ixmelix.FlagFitPro.activity.OxygenSetActivity;
import com.ixmelix.FlagFitPro.activity.Physiological;
import com.ixmelix.FlagFitPro.activity.PhysiologicalSetting;
import com.ixmelix.FlagFitPro.activity.RateSetActivity;
import com.ixmelix.FlagFitPro.activity.RestoreDeviceActicity;
import com.ixmelix.FlagFitPro.activity.SMSRemindActivity;
import com.ixmelix.FlagFitPro.activity.SedentarinessActivity;
import com.ixmelix.FlagFitPro.activity.UpgradeActivity;
import com.ixmelix.FlagFitPro.base.BaseFragment;
import com.ixmelix.FlagFitPro.bean.AlarmClockBean;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.dialog.ConFirmDialog;
import com.ixmelix.FlagFitPro.dialog.DeviceDialog;
import com.ixmelix.FlagFitPro.dialog.TipsDialog;
import com.ixmelix.FlagFitPro.listener.BaseListener;
import com.ixmelix.FlagFitPro.listener.MySimpleCallbackListener;
import com.ixmelix.FlagFitPro.service.BluetoothLeService;
import com.ixmelix.FlagFitPro.service.NotifyServiceUtils;
import com.ixmelix.FlagFitPro.service.ServiceUtils;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.UtePermissionsUtils;
import com.ixmelix.FlagFitPro.view.BatteryView;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.ble.open.UteBleConnection;
import com.yc.utesdk.listener.DeviceBatteryListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves every row and button that initEvent registers, dispatching on the clicked
 * view's id.
 */
public class DeviceFragment extends BaseFragment implements View.OnClickListener {

	public static final String DECODED_CONTENT_KEY = "codedContent";
	public static final int REQUEST_CODE_SCAN = 0x01;
	/**
	 * Fetched again from ServiceUtils each time it is needed. When the service is not available,
	 * deviceLitener registers no callback and connection events never reach the handler.
	 */
	private BluetoothLeService bluetoothLeService;
	private TextView  tv_name, tv_mac, tvplease_connect, tv_Unbinding, tv_binding, tv_do_notdisturb, tv_sedentariness, tv_remind, tv_phone, tv_note, tv_alarm, tv_raise_oneshand;
	private DeviceDialog deviceDialog;
	/**
	 * These flags mirror preferences read in onResume and are used only to decide whether a row
	 * label shows "open" or "not open".
	 */
	private boolean messsage;
	private boolean shut;
	private boolean set_time;
	private boolean minute;
	private boolean noon_break;
	private boolean boolean_minute;
	/**
	 * Twenty-two app notification toggles; if any one is true, the app reminder row reads as open.
	 */
	private boolean wechar, qq, information, facebook, twitter, whatsApp, skype, messenger, hangouts, llNE, viber, lnstagram, kakao_talk, vk, snapchat, google, gmail, flickr, tumblr, pinterest, youTube, linkedln;
	private boolean callremind;
	private TipsDialog tipsDialog;
	private View view;
	private LinearLayout device_info_layout, ll_mac, rl_sedentariness, rv_oxygen, rl_app, rl_female_health, rl_dial, rl_rate, rl_addressbook, rl_call, rl_message, rl_alarm, rl_bright, rl_disturb, rl_settings, rl_upgrade, rl_reset, rl_equipment_information, ll_electric_quantity;
	private CountDownTimer timer;
	private BatteryView by_cell;
	private UteBleClient mBleClient;
	/**
	 * Filled by updateUi from the stored device name and MAC. mac is also what
	 * watch_binding_status sends, so it holds the MAC last shown, not one read fresh.
	 */
	private String name = "", mac = "";
	private boolean isfirst = false;
	/**
	 * Hold the same values as the literal cases 7, 8 and 9 in the handler, which do not refer to
	 * these names.
	 */
	private final int MY_STATE_DISCONNECTED = 7;
	private final int MY_STATE_CONNECTING = 8;
	private final int MY_STATE_CONNECTED = 9;
	/**
	 * The message code for battery results. It sits outside the callback types 1 to 9 the handler
	 * switches on, so a battery result never lands in a connection case.
	 */
	private final int DEVICE_POWER = 10;
	private long leaveTime = 60000L;
	/**
	 * Watch capability flags, loaded once in initData. A changed capability is seen only when the
	 * view is created again.
	 */
	private boolean supportSeekBracelet;
	private boolean supportLiftLight;
	private boolean supportSedentary;
	private boolean supportUnDistrub;
	private boolean supportIntelligentLoss;
	private boolean supportSmsReminder;
	private boolean support24hRate;
	private boolean supportBrightTime;
	private boolean supportShakeSet;
	private boolean supportUnDistrubSet;
	private SharedPreferences sp;
	/**
	 * The "user" preferences, which hold the account email, bind_state and the boolean_minute
	 * sedentary flag.
	 */
	private SharedPreferences sp1;
	private String email;
	/**
	 * Boxed. It defaults to true when the key is missing and is set to true again when the bind
	 * query returns code 1000.
	 */
	private Boolean bind_state;
	private UteBleConnection mUteBleConnection;
	private RRelativeLayout ble_break_layout;
	private boolean openSmsReminder;
	private boolean openLiftLight;
	/**
	 * Bound by ButterKnife.bind in onCreateView. The other view fields are looked up by hand in
	 * findView.
	 */
	@BindView(R.id.message_layout)
	public RLinearLayout message_layout;
	@BindView(R.id.model_layout)
	public RLinearLayout model_layout;
	@BindView(R.id.setting_layout)
	public RLinearLayout setting_layout;
	@BindView(R.id.device_layout)
	public RLinearLayout device_layout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated root is kept in the view field because findView searches it.
		view = inflater.inflate(R.layout.fragment_device, container, false);
		ButterKnife.bind(this, view);
		// Registered here and unregistered in onDestroy. A view recreated while the fragment lives
		// finds it already registered and does not register it again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// The connection object is taken from the shared BLE client once. getBattery reuses it for
		// every later battery query.
		mBleClient = MyApplication.getBleClient();
		mUteBleConnection = mBleClient.getUteBleConnection();
		// findView must run before initEvent, which attaches listeners to the views it finds, and
		// before onResume writes the row labels.
		findView();
		initData();
		initEvent();
		sp = getActivity().getSharedPreferences("facility", Context.MODE_PRIVATE);
		sp1 = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
		// email is read once here. watch_binding_status sends this cached value, so a later change
		// to the stored email is seen only after the view is created again.
		email = sp1.getString("email", "");
		bind_state = sp1.getBoolean("bind_state", true);
		// A battery query goes out at once only if the watch is already connected. Otherwise
		// updateUi's startTime schedules one when a bound layout is shown.
		if (mBleClient.isConnected()) {
			getBattery();
		}
		return view;
	}

	/**
	 * Every capability defaults to true when its key was never stored, so before capabilities are
	 * saved every row behaves as supported.
	 */
	private void initData() {
		supportSeekBracelet = SPUtils.getInstance().getBoolean("SeekBracelet", true);
		supportLiftLight = SPUtils.getInstance().getBoolean("LiftLight", true);
		supportSedentary = SPUtils.getInstance().getBoolean("Sedentary", true);
		supportUnDistrub = SPUtils.getInstance().getBoolean("UnDistrub", true);
		supportIntelligentLoss = SPUtils.getInstance().getBoolean("IntelligentLoss", true);
		supportSmsReminder = SPUtils.getInstance().getBoolean("SmsReminder", true);
		support24hRate = SPUtils.getInstance().getBoolean("24hRate", true);
		supportBrightTime = SPUtils.getInstance().getBoolean("BrightTime", true);
		supportShakeSet = SPUtils.getInstance().getBoolean("ShakeSet", true);
		supportUnDistrubSet = SPUtils.getInstance().getBoolean("UnDistrubSet", true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The layout is chosen first. The label reads below then fill rows that updateUi may have
		// made visible.
		updateUi();
		wechar = PrefUtils.getBoolean(getContext(), "wechar", false);
		qq = PrefUtils.getBoolean(getContext(), "qq", false);
		// The "information" toggle is stored under the key "other", not under its own name.
		information = PrefUtils.getBoolean(getContext(), "other", false);
		facebook = PrefUtils.getBoolean(getContext(), "facebook", false);
		twitter = PrefUtils.getBoolean(getContext(), "twitter", false);
		whatsApp = PrefUtils.getBoolean(getContext(), "whatsApp", false);
		skype = PrefUtils.getBoolean(getContext(), "skype", false);
		messenger = PrefUtils.getBoolean(getContext(), "messenger", false);
		hangouts = PrefUtils.getBoolean(getContext(), "hangouts", false);
		llNE = PrefUtils.getBoolean(getContext(), "llNE", false);
		viber = PrefUtils.getBoolean(getContext(), "viber", false);
		lnstagram = PrefUtils.getBoolean(getContext(), "lnstagram", false);
		kakao_talk = PrefUtils.getBoolean(getContext(), "Kakao_Talk", false);
		vk = PrefUtils.getBoolean(getContext(), "VK", false);
		snapchat = PrefUtils.getBoolean(getContext(), "snapchat", false);
		google = PrefUtils.getBoolean(getContext(), "google", false);
		gmail = PrefUtils.getBoolean(getContext(), "gmail", false);
		flickr = PrefUtils.getBoolean(getContext(), "flickr", false);
		tumblr = PrefUtils.getBoolean(getContext(), "tumblr", false);
		pinterest = PrefUtils.getBoolean(getContext(), "pinterest", false);
		youTube = PrefUtils.getBoolean(getContext(), "youTube", false);
		linkedln = PrefUtils.getBoolean(getContext(), "linkedln", false);
		callremind = PrefUtils.getBoolean(getContext(), "isOpenMute", false);
		// Kept local because it is needed only for the call-reminder label. Either it or
		// isOpenMute being true marks the call row open.
		boolean callphone = PrefUtils.getBoolean(getContext(), "isOpenCall", false);
		// A single true flag is enough. For example, with only the "other" pref true, information
		// is true and the label reads Has_been_open.
		if (wechar || qq || information || facebook || twitter || whatsApp ||
				skype || messenger || hangouts || llNE || viber || lnstagram ||
				kakao_talk || vk || snapchat || google || gmail || flickr ||
				tumblr || pinterest || youTube || linkedln) {
			tv_remind.setText(R.string.Has_been_open);
		} else {
			tv_remind.setText(R.string.not_open);
		}
		if (callremind || callphone) {
			tv_phone.setText(R.string.Has_been_open);
		} else {
			tv_phone.setText(R.string.not_open);
		}
		//定时时间
		set_time = PrefUtils.getBoolean(getContext(), "set_time", false);
		shut = PrefUtils.getBoolean(getContext(), "shut", false);
		messsage = PrefUtils.getBoolean(getContext(), "messsage", false);
		minute = PrefUtils.getBoolean(getContext(), "sedminute", false);
		noon_break = PrefUtils.getBoolean(getContext(), "noon_break", false);
		boolean_minute = sp1.getBoolean("boolean_minute", false);
		openSmsReminder = PrefUtils.getBoolean(getContext(), "openSmsReminder", false);
		// Defaults to true, so the raise-to-wake row reads open until "openLiftLight" is stored as
		// false. reUserUi uses the same default.
		openLiftLight = PrefUtils.getBoolean(getContext(), "openLiftLight", true);
		// The same rule is applied again in reUserUi on "Raise_disturb", so the two places must
		// change together.
		if (set_time || shut || messsage) {
			tv_do_notdisturb.setText(R.string.Has_been_open);
		} else {
			tv_do_notdisturb.setText(R.string.not_open);
		}
		// boolean_minute comes from the "user" prefs, not PrefUtils. sp1 must therefore be set in
		// onCreateView before onResume runs.
		if (minute || noon_break || boolean_minute) {
			tv_sedentariness.setText(R.string.Has_been_open);
		} else {
			tv_sedentariness.setText(R.string.not_open);
		}
		// Sets the alarm row label from the stored alarm list. See the method below for how one
		// list maps to a label.
		getAlarmJsonData();
		if (openSmsReminder) {
			tv_note.setText(R.string.Has_been_open);
		} else {
			tv_note.setText(R.string.not_open);
		}
		if (openLiftLight) {
			tv_raise_oneshand.setText(R.string.Has_been_open);
		} else {
			tv_raise_oneshand.setText(R.string.not_open);
		}

	}
	/**
	 * Parses the JSON array stored under "my_alarm" into AlarmClockBean objects and marks the row
	 * open as soon as one alarm has status 1. For example, statuses [0, 1] first set not_open and
	 * then open, and the loop stops. Statuses [0, 0] leave not_open, and an empty string or an
	 * empty array give not_open at once.
	 */
	private void getAlarmJsonData() {
		String mAlarmJson = PrefUtils.getString(getContext(), "my_alarm", "");
		MyApplication.LogE("智能闹钟---" + mAlarmJson);
		// Only alarmStatus decides the label. The other fields are read just to fill the bean.
		if (!TextUtils.isEmpty(mAlarmJson)) {
			try {
				JSONArray jsonArray = new JSONArray(mAlarmJson);
				if (jsonArray.length() == 0) {
					tv_alarm.setText(R.string.not_open);
					return;
				} else
					for (int i = 0; i < jsonArray.length(); i++) {
						// A missing key or a non-object entry throws, which ends the loop in the
						// catch below. The label then keeps whatever text it had before.
						JSONObject jsonObject = (JSONObject) jsonArray.get(i);
						AlarmClockBean alarmClockBean = new AlarmClockBean();
						alarmClockBean.setAlarmId(jsonObject.getInt("alarmId"));
						alarmClockBean.setAlarmHour(jsonObject.getInt("alarmHour"));
						alarmClockBean.setAlarmMinute(jsonObject.getInt("alarmMinute"));
						alarmClockBean.setAlarmCycle(jsonObject.getInt("alarmCycle"));
						alarmClockBean.setAlarmStatus(jsonObject.getInt("alarmStatus"));
						alarmClockBean.setAlarmShakeCount(jsonObject.getInt("alarmShakeCount"));
						alarmClockBean.setLableAlarmClock(jsonObject.getBoolean("isLableAlarmClock"));
						alarmClockBean.setAlarmCycleString(jsonObject.getString("alarmCycleString"));

						// Enabled alarms return at once, so a later disabled alarm cannot
						// overwrite the "open" text.
						if (alarmClockBean.getAlarmStatus() == 1) {
							tv_alarm.setText(R.string.Has_been_open);
							return;
						} else tv_alarm.setText(R.string.not_open);
					}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else tv_alarm.setText(R.string.not_open);
	}

	/**
	 * 接口，获取连接状态
	 */

	private void deviceLitener() {
		// The service may not exist yet. In that case no callback is set, and the handler only
		// receives battery messages from this fragment.
		bluetoothLeService = ServiceUtils.getInstance(getContext()).getService();
		if (bluetoothLeService != null) {
			bluetoothLeService.setMySimpleCallbackListener(new MySimpleCallbackListener() {
				@Override
				public void onCallTypeBack(boolean isBleValue, int type) {
					MyApplication.LogE("DeviceFragment ---  type -- " + type);
					// With the following branch, every callback type reaches the handler exactly
					// once. If isQR is false, it is sent here. If isQR is true, it is sent here
					// only for a BLE type 99 and otherwise in the else branch below. Type 99 has
					// no case in the handler and is ignored there.
					if (!GlobalVariable.isQR || (isBleValue && type == 99)) {
						handler.sendEmptyMessage(type);
					}
					// A BLE type-99 callback also triggers the remove-bond broadcast, which is the
					// same one that unbind and the "disconnect_unbing" event send.
					if (isBleValue && type == 99) {
						getActivity().sendBroadcast(new Intent("start_remove_bond_bt3_action_FlagFit"));
					} else if (GlobalVariable.isQR) {
						handler.sendEmptyMessage(type);
					}
				}
			});
		}
	}

	private void initEvent() {
		// Registers the service callback before any click listener exists, so connection events
		// from a bind started here already reach the handler.
		deviceLitener();
		mBleClient = MyApplication.getBleClient();
		rl_dial.setOnClickListener(this);
		rl_rate.setOnClickListener(this);
		rv_oxygen.setOnClickListener(this);
		rl_addressbook.setOnClickListener(this);
		rl_call.setOnClickListener(this);
		rl_message.setOnClickListener(this);
		rl_app.setOnClickListener(this);
		rl_sedentariness.setOnClickListener(this);
		rl_alarm.setOnClickListener(this);
		rl_bright.setOnClickListener(this);
		rl_disturb.setOnClickListener(this);
		rl_settings.setOnClickListener(this);
		rl_upgrade.setOnClickListener(this);
		rl_reset.setOnClickListener(this);
		rl_equipment_information.setOnClickListener(this);
		tv_binding.setOnClickListener(this);
		tv_Unbinding.setOnClickListener(this);
		rl_female_health.setOnClickListener(this);
	}

	private void findView() {
		rl_dial = view.findViewById(R.id.rl_dial);
		rl_rate = view.findViewById(R.id.rl_rate);
		rv_oxygen = view.findViewById(R.id.rv_oxygen);
		rl_addressbook = view.findViewById(R.id.rl_addressbook);
		rl_call = view.findViewById(R.id.rl_call);
		rl_message = view.findViewById(R.id.rl_message);
		rl_app = view.findViewById(R.id.rl_app);
		rl_sedentariness = view.findViewById(R.id.rl_sedentariness);
		rl_alarm = view.findViewById(R.id.rl_alarm);
		rl_bright = view.findViewById(R.id.rl_bright);
		rl_disturb = view.findViewById(R.id.rl_disturb);
		rl_settings = view.findViewById(R.id.rl_settings);
		rl_upgrade = view.findViewById(R.id.rl_upgrade);
		rl_reset = view.findViewById(R.id.rl_reset);
		rl_equipment_information = view.findViewById(R.id.rl_equipment_information);
		device_info_layout = view.findViewById(R.id.device_info_layout);
		tv_name = view.findViewById(R.id.tv_name);
		tv_mac = view.findViewById(R.id.tv_mac);
		ll_mac = view.findViewById(R.id.ll_mac);
		ll_electric_quantity = view.findViewById(R.id.ll_electric_quantity);
		tvplease_connect = view.findViewById(R.id.tvplease_connect);
		tv_Unbinding = view.findViewById(R.id.tv_Unbinding);
		tv_binding = view.findViewById(R.id.tv_binding);
		by_cell = view.findViewById(R.id.by_cell);
		rl_female_health = view.findViewById(R.id.rl_female_health);
		//智能设置
		tv_note = view.findViewById(R.id.tv_note);
		tv_phone = view.findViewById(R.id.tv_phone);
		tv_remind = view.findViewById(R.id.tv_remind);
		tv_sedentariness = view.findViewById(R.id.tv_sedentariness);
		tv_alarm = view.findViewById(R.id.tv_alarm);
		tv_raise_oneshand = view.findViewById(R.id.tv_raise_oneshand);
		tv_do_notdisturb = view.findViewById(R.id.tv_do_notdisturb);
		ble_break_layout = view.findViewById(R.id.ble_break_layout);

	}

	@Override
	public void onClick(View view) {
		// The connection state is read once per click. Each row then checks it, except the device
		// information row and the bind and unbind buttons.
		boolean boolean_bleState = MyApplication.getBleClient().isConnected();
		switch (view.getId()) {
			case R.id.rl_dial://表盘中心
				if (boolean_bleState) {
					// SYNC_CLICK_ENABLE is false while a bind or sync is running. Rows return
					// early with a "syncing" toast instead of opening a screen that would talk to
					// a busy watch.
					if (!GlobalVariable.SYNC_CLICK_ENABLE) {
						ToastUtils.showShort(getString(R.string.synchro_data));
						return;
					}
					startActivity(new Intent(requireActivity(), DialCenterActivity.class));

				} else
					Toast.makeText(getContext(), R.string.ununited, Toast.LENGTH_SHORT).show();
				break;
			case R.id.rl_rate://自动心率
				// The else-if order makes "not connected" take priority over "not supported". The
				// "not supported" toast appears only for a connected watch.
				if (mBleClient.isConnected() && support24hRate) {
					if (!GlobalVariable.SYNC_CLICK_ENABLE) {
						ToastUtils.showShort(getString(R.string.synchro_data));
						return;
					}
					startActivity(new Intent(requireActivity(), RateSetActivity.class));
				} else if (!mBleClient.isConnected()) {
					Toast.makeText(getContext(), R.string.ununited, Toast.LENGTH_SHORT).show();
				} else if (!support24hRate) {
					Toast.makeText(getContext(), R.string.Automatic_heart_rate_monitoring, Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.rv_oxygen: //血氧
				if (boolean_bleState) {
					if (!GlobalVariable.SYNC_CLICK_ENABLE) {
						ToastUtils.showShort(getString(R.string.synchro_data));
						return;
					}
					startActivity(new Intent(requireActivity(), OxygenSetActivity.class));
				} else
					ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.ununited));
				break;
			case R.id.rl_addressbook://通讯录
				if (boolean_bleState) {
					if (!GlobalVariable.SYNC_CLICK_ENABLE) {
						ToastUtils.showShort(getString(R.string.synchro_data));
						return;
					}
					startActivity(new Intent(requireActivity(), AddressBookSetActivity.class));
				} else
					ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.ununited));
				break;
			case R.id.rl_call://来电提醒
				if (boolean_bleState) {
					if (!GlobalVariable.SYNC_CLICK_ENABLE) {
						ToastUtils.showShort(getString(R.string.synchro_data));
						return;
					}
					//判断权限
					if (UtePermissionsUtils.getInstance().checkPermissionCall(getActivity())) {
						bluetoothLeService = ServiceUtils.getInstance(MyApplication.getcontext()).getService();
						bluetoothLeService.registerPhoneStateListener();
						Intent intent = new Intent(requireActivity(), CallRemindActivity.class);
						startActivity(intent);
					} else {

						showPermissionCallDialog();
					}
				} else
					ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.ununited));
				break;
			case R.id.rl_message://短信
				// As with heart rate, a missing connection is reported before missing SMS support.
				if (boolean_bleState && supportSmsReminder) {
					if (!GlobalVariable.SYNC_CLICK_ENABLE) {
						ToastUtils.showShort(getString(R.string.synchro_data));
						return;
					}
					//判断权限
					if (UtePermissionsUtils.getInstance().checkPermissionSMS(getActivity())) {
						startActivity(new Intent(requireActivity(), SMSRemindActivity.class));
					} else {
						showPermissionSmsDialog();
					}
				} else if (!boolean_bleState) {
					ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.ununited));
				} else if (!supportSmsReminder) {
					Toast.makeText(getContext(), R.string.SMS_not_supported, Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.rl_app://APP消息提醒
				// This row is gated by support24hRate, the same flag as the automatic heart rate
				// row. There is no separate capability flag for app reminders.
				if (boolean_bleState && support24hRate) {
					if (!GlobalVariable.SYNC_CLICK_ENABLE) {
						ToastUtils.showShort(getString(R.string.synchro_data));
						return;
					}
                    // The notification-access check and any follow-up screen are left to
                    // NotifyServiceUtils. No activity is started from here.
                    NotifyServiceUtils.checkNotifyPession(getContext());

				} else if (!boolean_bleState) {
					ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.ununited));
				} else if (!support24hRate) {
					Toast.makeText(getContext(), R.string.APP_remind, Toast.LENGTH_SHORT).show();
				}

				break;
			case R.id.rl_sedentariness://久坐提醒
				if (boolean_bleState && supportSedentary) {
					if (!GlobalVariable.SYNC_CLICK_ENABLE) {
						ToastUtils.showShort(getString(R.string.synchro_data));
						return;
					}
					startActivity(new Intent(requireActivity(), SedentarinessActivity.class));
				} else if (!boolean_bleState) {
					ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.ununited));
				} else if (!supportSedentary) {
					Toast.makeText(getContext(), R.string.set_sedentary_reminder, Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.rl_alarm://智能闹钟
				if (boolean_bleState) {
					if (!GlobalVariable.SYNC_CLICK_ENABLE) {
						ToastUtils.showShort(getString(R.string.synchro_data));
						return;
					}
					startActivity(new Intent(requireActivity(), AlarmActivity.class));
				} else {
					ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.ununited));
				}
				break;
			case R.id.rl_bright://抬腕亮屏
				if (boolean_bleState && supportLiftLight) {
					if (!GlobalVariable.SYNC_CLICK_ENABLE) {
						ToastUtils.showShort(getString(R.string.synchro_data));
						return;
					}
					startActivity(new Intent(requireActivity(), BrightScreenActivity.class));

				} else if (!boolean_bleState) {
					ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.ununited));
				} else if (!supportLiftLight) {
					Toast.makeText(getContext(), R.string.brighten_the_screen, Toast.LENGTH_SHORT).show();
				}

				break;
			case R.id.rl_disturb://勿扰模式
				if (boolean_bleState && supportUnDistrub) {
					if (!GlobalVariable.SYNC_CLICK_ENABLE) {
						ToastUtils.showShort(getString(R.string.synchro_data));
						return;
					}
					startActivity(new Intent(requireActivity(), DisturbModeActivity.class));
				} else if (!boolean_bleState) {
					ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.ununited));
				} else if (!supportUnDistrub) {
					Toast.makeText(getContext(), R.string.DND_mode, Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.rl_settings://设备设置
				if (boolean_bleState) {
					if (!GlobalVariable.SYNC_CLICK_ENABLE) {
						ToastUtils.showShort(getString(R.string.synchro_data));
						return;
					}
					startActivity(new Intent(requireActivity(), FlexibleActivity.class));
				} else
					ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.ununited));
				break;
			case R.id.rl_upgrade://固件升级
				// Unlike the other rows, the connection check returns early here instead of using
				// an if/else.
				if (!boolean_bleState) {
					ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.ununited));
					return;
				}
				if (!GlobalVariable.SYNC_CLICK_ENABLE) {
					ToastUtils.showShort(getString(R.string.synchro_data));
					return;
				}
				PrefUtils.getInt(MyApplication.getcontext(), "Battery", 0);
				startActivity(new Intent(requireActivity(), UpgradeActivity.class));
				break;
			case R.id.rl_reset://设备恢复
				if (boolean_bleState) {
					if (!GlobalVariable.SYNC_CLICK_ENABLE) {
						ToastUtils.showShort(getString(R.string.synchro_data));
						return;
					}
					RestoreDeviceActicity.openActivity(getContext());
				} else
					ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.ununited));
				break;
			case R.id.rl_equipment_information://设备信息
				// The only row with no connection check. It opens even when no watch is connected,
				// as long as no sync is running.
				if (!GlobalVariable.SYNC_CLICK_ENABLE) {
					ToastUtils.showShort(getString(R.string.synchro_data));
					return;
				}
				startActivity(new Intent(requireActivity(), Choice_deviceActivity.class));
				break;
			case R.id.rl_female_health: //女性健康
				if (boolean_bleState) {
					if (!GlobalVariable.SYNC_CLICK_ENABLE) {
						ToastUtils.showShort(getString(R.string.synchro_data));
						return;
					}
					// Defaults to true, so the setup screen opens until something stores false
					// under this key.
					if (PrefUtils.getBoolean(getContext(), "is_first_open_physiological_sp", true)) {
						startActivity(new Intent(getActivity(), PhysiologicalSetting.class));
					} else {
						startActivity(new Intent(getContext(), Physiological.class));
					}
				} else {
					Toast.makeText(getContext(), R.string.ununited, Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.tv_binding://绑定
				// The bind query is sent before the scan screen opens. It uses the mac field,
				// which holds the last device shown or stays empty if none was shown.
				if (UtePermissionsUtils.getInstance().checkPermissionBluth_location(getActivity())) {
					watch_binding_status();
					startActivity(new Intent(getActivity(), ConnDeviceActivity.class)); //跳转绑定界面
				} else {
					showPermissionDialog();
				}
				break;
			case R.id.tv_Unbinding://解绑
				// Binding is blocked during BT3 pairing. The dialog checks the flag again when
				// confirm is pressed, because pairing may start while it is open.
				if (GlobalVariable.IS_BT3_PAIRING) {
					ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.bt3_pairing_hold_on));
				} else {
					showUnbindingDialog();
				}
				break;
			default:
				break;

		}
	}

	/*
			查询绑定状态
		 */
	private void watch_binding_status() {
		// JSONObject.quote escapes the email and MAC, so quotes or backslashes in either cannot
		// break the request body.
		String dev_db = "{\"request\": \"bind\"," +
				"\"data\": {\"mail\": " + JSONObject.quote(email) + "," +
				"\"device\": " + JSONObject.quote(mac) + "}}";
		Log.d("TAG", "watch_binding_status: " + dev_db);
		// Only a success with retcode 1000 changes state. Other codes, parse errors and failures
		// leave devcice_state and bind_state unchanged.
		ReqHttpHandler.sendPost(dev_db, new OnReqResult() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					int ret = jsonObject.getInt("retcode");
					if (ret == 1000) {
						// Marking the device bound here affects updateUi, which reads
						// "devcice_state" the next time it runs.
						PrefUtils.putBoolean(getContext(), "devcice_state", true);
						bind_state = true;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String error) {
			}
		});
	}
	/*
	 *解绑
	 * */
	private void unbind() {
		// Unbinding runs in a fixed order. The BT3 switch-off and the remove-bond broadcast go out
		// while the link is still up. The stored name and MAC are removed here: the sticky
		// "connect" event of the remove-bond broadcast runs updateUi, which shows the success tip
		// once and clears SYNC_UNTIE before the disconnect reaches case 7.
		MyApplication.getBleConnection().openDeviceBt3(false);
		getContext().sendBroadcast(new Intent("start_remove_bond_bt3_action_FlagFit"));
		// SYNC_UNTIE must be true before the disconnect callback arrives. That is what makes
		// updateUi show the unbind tip when case 7 posts "connect".
		GlobalVariable.SYNC_UNTIE = true;
		MyApplication.getBleClient().disconnect();
		// With devcice_state false, the disconnect callback passes case 7's Bluetooth-off check
		// and updateUi selects the unbound layout.
		PrefUtils.putBoolean(getContext(), "devcice_state", false);
		PrefUtils.removePre(getContext(), "device_name");
		PrefUtils.removePre(getContext(), "devcice_Mac");
		// Both step counters are reset to 0, so the next device does not continue from the old
		// device's counts.
		PrefUtils.putInt(getContext(), "step", 0);
		PrefUtils.putInt(MyApplication.getcontext(), "notian_step", 0);
		MyApplication.ISSYSCLIC = true;
		DBManager.getInstance(getContext()).deleSQL();
		// The in-memory and stored binding flags are changed together, so other screens reading
		// either one agree.
		GlobalVariable.isBinding = false;
		PrefUtils.putBoolean(MyApplication.getcontext(), "is_binding", GlobalVariable.isBinding);
		MySPUtil.getInstance().setAllSyncDataNumber(false);
		// 将首页数据清空
		MySPUtil.getInstance().setHomeData("");
		MyApplication.LogE("home data---" + MySPUtil.getInstance().getHomeData());
		EventBus.getDefault().post(new MessageEvent("sport_refresh"));
	}

	public void showUnbindingDialog() {
		// ConFirmDialog reports "1" for confirm and "2" for cancel. Because the dialog cannot be
		// cancelled, these are the only ways to close it.
		ConFirmDialog dialog = new ConFirmDialog(getContext(), new BaseListener() {
			@Override
			public void onSuccess(Dialog dialog, String status) {
				super.onSuccess(dialog, status);
				switch (status) {
					case "1":
						//解绑
						if (GlobalVariable.IS_BT3_PAIRING) {
							ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.bt3_pairing_hold_on));
						} else {
							unbind();
							dialog.dismiss();
						}
						break;
					case "2":
						dialog.dismiss();
						break;
					default:
						break;
				}
			}
		});
		dialog.setTilestr(StringUtil.getInstance().getStringResources(R.string.unbingding_device));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		dialog.show();
	}

	/**
	 * 提示对话框
	 *
	 * @param id
	 * @param tips
	 */
	private void showTipsDialog(int id, String tips) {
		// A new dialog is created on every call and replaces the field. Only the latest one is
		// referenced.
		tipsDialog = new TipsDialog(getContext(), null);
		tipsDialog.setImage(id);
		tipsDialog.setMessage(tips);
		tipsDialog.setCanceledOnTouchOutside(false);
		tipsDialog.setCancelable(false);
		Window window = tipsDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		tipsDialog.show();
		tipsDialog.closeDialog();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreateView. After this, sticky "connect" events and the
		// others no longer reach reUserUi.
		EventBus.getDefault().unregister(this);
		if (timer != null) {
			timer.onFinish();
		}
	}

	/*
	 * 刷新UI
	 * */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void reUserUi(MessageEvent event) {
		// Posted by the handler's disconnect case. Rebuilding the layout here is how a disconnect
		// or a completed unbind becomes visible.
		if (event.getMessage().equals("connect")) {
			isfirst = true;
			updateUi();
		} else if (event.getMessage().equals("disconnect_unbing")) {
			// Sends the same remove-bond broadcast that unbind sends, for an unbind started
			// elsewhere.
			getActivity().sendBroadcast(new Intent("start_remove_bond_bt3_action_FlagFit"));
		} else if (event.getMessage().equals("Raise_light")) {
			// Uses the same default (true) as onResume, so both places show the same text for a
			// missing key.
			if (PrefUtils.getBoolean(getContext(), "openLiftLight", true))
				tv_raise_oneshand.setText(R.string.Has_been_open);
			else {
				tv_raise_oneshand.setText(R.string.not_open);
			}
		} else if (event.getMessage().equals("Raise_disturb")) {
			// Refreshes the three do-not-disturb flags and applies the same any-of-three rule as
			// onResume.
			set_time = PrefUtils.getBoolean(getContext(), "set_time", false);
			shut = PrefUtils.getBoolean(getContext(), "shut", false);
			messsage = PrefUtils.getBoolean(getContext(), "messsage", false);
			if (set_time || shut || messsage) {
				tv_do_notdisturb.setText(R.string.Has_been_open);
			} else {
				tv_do_notdisturb.setText(R.string.not_open);
			}
		}
	}

	/**
	 * 手环连接的UI
	 */
	private void updateUi() {
		// The stored bound flag picks the layout family. The live connection only picks between
		// the connected and disconnected versions of the bound layout.
		boolean deviceState = PrefUtils.getBoolean(getContext(), "devcice_state", false);
		boolean boolean_bleState = MyApplication.getBleClient().isConnected();
		if (deviceState) {
			if (boolean_bleState) {
				// The female-health row is shown only when the watch passes the capability test
				// with 32768 and the "user_gender" pref is false.
				if (DeviceMode.isHasFunction_3(32768)) {
					boolean female = PrefUtils.getBoolean(getContext(), "user_gender", false);
					if (female) {
						rl_female_health.setVisibility(View.GONE);
					} else {
						rl_female_health.setVisibility(View.VISIBLE);
					}
				} else {
					rl_female_health.setVisibility(View.GONE);
				}
				rl_message.setVisibility(View.VISIBLE);
				ble_break_layout.setVisibility(View.GONE);
				tvplease_connect.setVisibility(View.GONE);
				device_info_layout.setVisibility(View.VISIBLE);        //设备信息的控件
				name = PrefUtils.getString(getContext(), "device_name", "");
				mac = PrefUtils.getString(getContext(), "devcice_Mac", "");
				MyApplication.LogE("device_mac --" + name);
				tv_name.setText(name);
				tv_mac.setText(mac);
				tv_Unbinding.setVisibility(View.VISIBLE);
				tv_binding.setVisibility(View.GONE);
				// Each call posts a new delayed query, so several quick updateUi calls queue the
				// same number of battery reads.
				startTime();
			} else if (!deviceState) {
				ble_break_layout.setVisibility(View.GONE);
				rl_female_health.setVisibility(View.GONE);
				if (timer != null) {
					timer.onFinish();
				}
				tvplease_connect.setVisibility(View.VISIBLE);        //请点击绑定
				device_info_layout.setVisibility(View.GONE);
				tv_binding.setVisibility(View.VISIBLE);
				tv_Unbinding.setVisibility(View.GONE);
				if (GlobalVariable.SYNC_UNTIE) {
					showTipsDialog(R.mipmap.icon_sucess, getString(R.string.Unbundling_success));
					GlobalVariable.SYNC_UNTIE = false;
				}
			} else {
				// Reached when bound but not connected. The disconnected banner appears next to
				// the stored name and MAC, and the scheduled battery read is later skipped by
				// getBattery's connection check.
				ble_break_layout.setVisibility(View.VISIBLE);
				tvplease_connect.setVisibility(View.GONE);
				device_info_layout.setVisibility(View.VISIBLE);        //设备信息的控件
				name = PrefUtils.getString(getContext(), "device_name", "");
				mac = PrefUtils.getString(getContext(), "devcice_Mac", "");
				MyApplication.LogE("device_mac --" + name);
				tv_name.setText(name);
				tv_mac.setText(mac);
				tv_Unbinding.setVisibility(View.VISIBLE);
				tv_binding.setVisibility(View.GONE);
				startTime();
			}
		} else {
			// The unbound layout hides the disconnected banner and device details and shows only
			// the bind entry.
			ble_break_layout.setVisibility(View.GONE);
			rl_female_health.setVisibility(View.GONE);
			if (timer != null) {
				timer.onFinish();
			}
			tvplease_connect.setVisibility(View.VISIBLE);        //请点击绑定
			device_info_layout.setVisibility(View.GONE);
			tv_binding.setVisibility(View.VISIBLE);
			tv_Unbinding.setVisibility(View.GONE);
			// The success tip is shown once. Clearing the flag stops later updateUi calls, such as
			// on resume, from showing it again.
			if (GlobalVariable.SYNC_UNTIE) {
				showTipsDialog(R.mipmap.icon_sucess, getString(R.string.Unbundling_success));
				GlobalVariable.SYNC_UNTIE = false;
			}
		}
	}

	/**
	 * 查询蓝牙手环的电量
	 */
	private void getBattery() {
		// No query is sent while a bind or sync runs. This also covers the ten-second call from
		// startTime.
		if (!GlobalVariable.SYNC_CLICK_ENABLE) {
			return;
		}
		if (MyApplication.getBleClient().isConnected()) {
			// The SDK callback may not run on the main thread. The value is passed to the handler,
			// which updates the battery view on the handler's own thread.
			mUteBleConnection.queryDeviceBattery(new DeviceBatteryListener() {
				@Override
				public void queryDeviceBatterySuccess(int i) {
					Message msg = new Message();
					// The int is boxed into msg.obj and unboxed in the DEVICE_POWER case.
					msg.obj = i;
					msg.what = DEVICE_POWER;
					handler.sendMessage(msg);
				}

				@Override
				public void queryDeviceBatteryFail() {
					MyApplication.LogE("电量获取失败");
				}
			});
		}
	}

	/**
	 * 10s后获取蓝牙手环电量
	 */
	public void startTime() {
		// The Handler is tied to the calling thread's looper. The delay is 10000 ms, so the
		// battery read happens ten seconds after the bound layout is shown, and nothing cancels
		// it.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				getBattery();
			}
		}, 10000);

	}

	/**
	 * 显示权限提示对话框
	 */
	private void showPermissionSmsDialog() {
		ConFirmDialog dialog = new ConFirmDialog(getContext(), new BaseListener() {
			@Override
			public void onSuccess(Dialog dialog, String status) {
				super.onSuccess(dialog, status);
				switch (status) {
					case "1":
						// Only a full grant (all true) opens the SMS screen. A partial grant does
						// nothing more.
						XXPermissions.with(getContext()).permission(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS).request(new OnPermissionCallback() {
							@Override
							public void onGranted(List<String> permissions, boolean all) {
								if (all) {
									// The phone-state listener is registered before the SMS screen
									// opens, as the call-reminder path does.
									bluetoothLeService = ServiceUtils.getInstance(MyApplication.getcontext()).getService();
									bluetoothLeService.registerPhoneStateListener();
									Intent intent = new Intent(requireActivity(), SMSRemindActivity.class);
									startActivity(intent);
								}
							}

							@Override
							public void onDenied(List<String> permissions, boolean never) {
								// never is true when a permission was permanently denied. The
								// system settings page is then the only way to grant it, so the
								// user is sent there.
								if (never) {
									MyApplication.LogE("onDenied：被永久拒绝授权，请手动授予权限 ");
									// 如果是被永久拒绝就跳转到应用权限系统设置页面
									XXPermissions.startPermissionActivity(getActivity(), permissions);
								} else {
									MyApplication.LogE("onDenied: 权限获取失败");
								}
							}
						});
						// The dialog closes as soon as the request starts. The permission result
						// arrives later in the callbacks.
						dialog.dismiss();
						break;
					case "2":
						dialog.dismiss();
						break;
					default:
						break;
				}
			}
		});
		dialog.setTilestr(StringUtil.getInstance().getStringResources(R.string.permission_receive_sms));
		dialog.setTile(StringUtil.getInstance().getStringResources(R.string.permission_receive_sms_des));
		dialog.setNoTitle(StringUtil.getInstance().getStringResources(R.string.butongyi_string));
		dialog.setYesTitle(StringUtil.getInstance().getStringResources(R.string.tongyi_string));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		dialog.show();
	}

	/**
	 * 显示电话提示对话框
	 */
	private void showPermissionCallDialog() {
		ConFirmDialog dialog = new ConFirmDialog(getContext(), new BaseListener() {
			@Override
			public void onSuccess(Dialog dialog, String status) {
				super.onSuccess(dialog, status);
				switch (status) {
					case "1":
						// All five call-related permissions must be granted. With fewer, onGranted
						// does nothing, and the call screen opens only from here or from onClick
						// after a later full grant.
						XXPermissions.with(getContext()).permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE).request(new OnPermissionCallback() {
							@Override
							public void onGranted(List<String> permissions, boolean all) {
								if (all) {
									//启动监听通话的服务
									bluetoothLeService = ServiceUtils.getInstance(MyApplication.getcontext()).getService();
									bluetoothLeService.registerPhoneStateListener();
									Intent intent = new Intent(requireActivity(), CallRemindActivity.class);
									startActivity(intent);
								}
							}

							@Override
							public void onDenied(List<String> permissions, boolean never) {
								if (never) {
									MyApplication.LogE("onDenied：被永久拒绝授权，请手动授予权限 ");
									// 如果是被永久拒绝就跳转到应用权限系统设置页面
									XXPermissions.startPermissionActivity(getActivity(), permissions);
								} else {
									MyApplication.LogE("onDenied: 权限获取失败");
								}
							}
						});
						dialog.dismiss();
						break;
					case "2":
						dialog.dismiss();
						break;
					default:
						break;
				}
			}
		});
		dialog.setTilestr(StringUtil.getInstance().getStringResources(R.string.quanxian_title));
		dialog.setTile(StringUtil.getInstance().getStringResources(R.string.permission_phone_content_1)
				+ StringUtil.getInstance().getStringResources(R.string.permission_phone_content_2)
				+ StringUtil.getInstance().getStringResources(R.string.permission_phone_content_3)
				+ StringUtil.getInstance().getStringResources(R.string.permission_phone_content_4));
		dialog.setNoTitle(StringUtil.getInstance().getStringResources(R.string.butongyi_string));
		dialog.setYesTitle(StringUtil.getInstance().getStringResources(R.string.tongyi_string));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		dialog.show();
	}

	/**
	 * 显示蓝牙权限提不对话框
	 */
	private void showPermissionDialog() {
		ConFirmDialog dialog = new ConFirmDialog(getContext(), new BaseListener() {
			@Override
			public void onSuccess(Dialog dialog, String status) {
				super.onSuccess(dialog, status);
				switch (status) {
					//同意
					case "1":
						// Requests location and the Bluetooth connect and scan permissions. A full
						// grant continues exactly as the bind button does when permissions are
						// already held.
						XXPermissions.with(getActivity()).permission(Permission.ACCESS_FINE_LOCATION)
								.permission(Permission.BLUETOOTH_CONNECT)
								.permission(Permission.BLUETOOTH_SCAN)
								.permission(Permission.ACCESS_COARSE_LOCATION).request(new OnPermissionCallback() {
							@Override
							public void onGranted(List<String> permissions, boolean all) {
								if (all) {
									watch_binding_status();
									startActivity(new Intent(getActivity(), ConnDeviceActivity.class)); //跳转绑定界面
								}
							}

							@Override
							public void onDenied(List<String> permissions, boolean never) {
								if (never) {
									MyApplication.LogE("onDenied：被永久拒绝授权，请手动授予权限 ");
									// 如果是被永久拒绝就跳转到应用权限系统设置页面
									XXPermissions.startPermissionActivity(getContext(), permissions);
								} else {
									MyApplication.LogE("onDenied: 权限获取失败");
								}
							}
						});
						dialog.dismiss();
						break;
					case "2":
						dialog.dismiss();
						break;
					default:
						break;
				}
			}
		});
		dialog.setTilestr(StringUtil.getInstance().getStringResources(R.string.quanxian_title));
		dialog.setTile(StringUtil.getInstance().getStringResources(R.string.permission_base_content_1));
		dialog.setNoTitle(StringUtil.getInstance().getStringResources(R.string.butongyi_string));
		dialog.setYesTitle(StringUtil.getInstance().getStringResources(R.string.tongyi_string));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		dialog.show();
	}


	/**
	 * 设备提示
	 */
	private void connectDialog() {
		// Non-cancelable. It is shown right after connect() is called and closed by the handler
		// when the watch connects (2) or the connection fails (7).
		deviceDialog = new DeviceDialog(getContext(), null);
		// Only the latest dialog is kept in deviceDialog. Handler cases 2 and 7 dismiss that one.
		deviceDialog.setTitler(StringUtils.getString(R.string.device_connect));
		deviceDialog.setTips(StringUtils.getString(R.string.equipment));
		deviceDialog.setCanceledOnTouchOutside(false);
		deviceDialog.setCancelable(false);
		Window dialogWindow = deviceDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		deviceDialog.show();
	}

	/**
	 * 连接设备
	 */
	public void getMac(String result) {
		// The callback is set again before connecting. If the service started after the view was
		// created, connection events still reach this handler.
		deviceLitener();
		MyApplication.LogE("解码结果： \n" + result);
		// An empty scan result stops after the callback is registered, and no state is changed.
		if (TextUtils.isEmpty(result)) {
			return;
		}
		// A true "connect" pref means a watch is already connected. Only a toast is shown, and the
		// current connection is left alone.
		if (!PrefUtils.getBoolean(getContext(), "connect", false)) {
			// Kept as bound the way the scan bind (ConnDeviceActivity) does, so that the service
			// saves the name and MAC once the watch connects.
			GlobalVariable.SYNC_CLICK_ENABLE = false;
			// Clearing SYNC_UNTIE keeps a leftover unbind flag from showing the unbind tip when
			// this connection fails.
			GlobalVariable.SYNC_UNTIE = false;
			MyApplication.ISSYSCLIC = true;
			// Marked bound before connecting. If the connection fails, case 7 leads to the
			// bound-disconnected layout rather than the unbound one.
			PrefUtils.putBoolean(getContext(), "devcice_state", true);
			MyApplication.getBleClient().connect(result);
			GlobalVariable.isBinding = true;
			PrefUtils.putBoolean(MyApplication.getcontext(), "is_binding", GlobalVariable.isBinding);
			// The dialog is shown after connect() has been called. Case 2 closes it when pairing
			// succeeds and case 7 closes it when the link drops.
			connectDialog();
		} else {
			//设备已经连接
			ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.device_been));
		}
	}

	/**
	 * 核对连接状态
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// Types 1 to 9 come from the service callback through deviceLitener. Most of them
				// are only logged.
				case 1:
					//收到该回调后，需要发送配对密码
					MyApplication.LogE("MainActivity--收到该回调后，需要发送配对密码");
					break;
				case 2:
					//配对成功 / app 配对成功
					MyApplication.LogE("配对成功");
					if (deviceDialog != null) deviceDialog.dismiss();
					break;
				case 3:
					//0x03 : 请在设备端点下确定按钮
					MyApplication.LogE("请在设备端点下确定按钮");
					break;
				case 4:
					// 0x04 : 设备已经存在有效 ID,即密码正确
					MyApplication.LogE("DeviceFragment  设备已经存在有效 ID,即密码正确");
					break;
				case 5:
					// 0x05 : 设备不存在有效 ID,即密码错误
					MyApplication.LogE("设备不存在有效 ID,即密码错误");
					break;
				case 6:
					//在设备端点了取消按钮
					MyApplication.LogE("在设备端点了取消按钮");
					break;
				case 7:
					//设备断开
					MyApplication.LogE("DeviceFragment -- 设备断开");
					if (deviceDialog != null) deviceDialog.dismiss();
					// While still bound with the Bluetooth adapter off, nothing is reset. The
					// "connect" pref, SYNC_CLICK_ENABLE and the layout stay as they were.
					if (PrefUtils.getBoolean(getContext(), "devcice_state", false) && !mBleClient.isBluetoothEnable()) {
						return;
					}
					// With ThreadMode.MAIN, a post from the main thread runs reUserUi right away.
					// updateUi therefore runs before the resets below, and may clear SYNC_UNTIE
					// first.
					EventBus.getDefault().postSticky(new MessageEvent("connect"));
					PrefUtils.putBoolean(getContext(), "connect", false);
					// In this class, this is the only place that turns clicks back on after getMac
					// turned them off.
					GlobalVariable.SYNC_CLICK_ENABLE = true;
					MyApplication.ISSYSCLIC = true;
					MySPUtil.getInstance().setBindDeviceStatus(0);
					MySPUtil.getInstance().setBleConnectStatus(false);
					PrefUtils.putBoolean(getContext(), "connect", false);
					// Still true here only if the updateUi run just above left SYNC_UNTIE set.
					// That happens when a bound layout was chosen or no subscriber was registered.
					if (GlobalVariable.SYNC_UNTIE) {
						PrefUtils.removePre(getContext(), "device_name");
						PrefUtils.removePre(getContext(), "devcice_Mac");
					}
					break;
				case 8:
					MyApplication.LogE("DeviceFragment-设备连接的");
					break;
				case 9:
					MyApplication.LogE("设备已经存在有效 ID,即密码正确");
					break;
				case DEVICE_POWER:
					int power = (int) msg.obj;
					// The latest level is saved under "Battery" as well as drawn, so other code
					// can read it without querying the watch.
					PrefUtils.putInt(MyApplication.getcontext(), "Battery", power);
					by_cell.setPower(power);
					break;
				default:
					break;
			}
		}
	};

}
