/*
 * Listens for posted status-bar notifications and forwards selected ones to the connected wearable
 * through MyApplication.getBleConnection(). Each notification passes a chain of filters: the
 * global sync switch, a 200 ms repeat filter, a package exclusion list (where in-call
 * notifications become call reminders), a missing-text check and a match against the last
 * forwarded title and content. A switch on the package name then picks a reminder number for
 * appRemind, gated by a per-app PrefUtils toggle. Fields keep the previous notification and
 * WhatsApp timing between calls. Binding starts the media controller after one second, and
 * unbinding removes it.
 */
package com.ixmelix.FlagFitPro.service;

import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.ixmelix.FlagFitPro.Bl.MusicControl;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.utils.open.EmojiUtil;

public class MyNotifyService extends NotificationListenerService {
    /**
     * whatsAppBeginTime holds the current WhatsApp arrival time and lastWhatsAppBeginTime the last
     * one that passed the one-second throttle; only the PACKAGE_NAME_WHATSAPP case uses them.
     */
    private long whatsAppBeginTime = 0;//单位，毫秒
    private long lastWhatsAppBeginTime = 0;//单位，毫秒
    /**
     * beginTime, lastBeginTime, lastContent and lastPackName carry the previous notification
     * between calls for the 200 ms repeat filter; they are overwritten on every notification that
     * gets past the sync switch, including ones that are then dropped.
     */
    private long beginTime = 0;//单位，毫秒
    private long lastBeginTime = 0;//单位，毫秒
    private String lastContent = "";
    private String packName = "";
    private String lastPackName = "";
    public static final String  PACKAGE_NAME_FACEBOOK="com.facebook.katana";
    public static final String  PACKAGE_NAME_FACEBOOK_MESSENGER="com.facebook.orca";
    public static final String  PACKAGE_NAME_GMAIL="com.google.android.gm";
    public static final String  PACKAGE_NAME_GOOGLE_PLUS="com.google.android.apps.plus";
    public static final String  PACKAGE_NAME_WHATSAPP="com.whatsapp";
    public static final String  PACKAGE_NAME_HANGOUTS="com.google.android.talk";//环聊
    public static final String  PACKAGE_NAME_INSTAGRAM="com.instagram.android";
    public static final String  PACKAGE_NAME_LINE="jp.naver.line.android";
    public static final String  PACKAGE_NAME_LINKEDIN="com.linkedin.android";
    public static final String  PACKAGE_NAME_MESSAGEING="com.google.android.apps.messaging";
    public static final String  PACKAGE_NAME_KAKAO_TALK="com.kakao.talk";//kakao Talk
    public static final String  PACKAGE_NAME_SNAPCHAT="com.snapchat.android";
    public static final String  PACKAGE_NAME_TWITTER="com.twitter.android";
    public static final String  PACKAGE_NAME_SKYPE_1="com.skype.rover";
    public static final String  PACKAGE_NAME_SKYPE_2="com.skype.raider";
    public static final String  PACKAGE_NAME_SKYPE_3="com.skype.insiders";
    /*******************other******************/
    public static final String  PACKAGE_NAME_MICROSOFT_TEAMS="com.microsoft.teams";
    public static final String  PACKAGE_NAME_PAYTM="net.one97.paytm";
    public static final String  PACKAGE_NAME_PINTEREST="com.pinterest";//Pinterest
    public static final String  PACKAGE_NAME_ZALO="com.zing.zalo";//Zalo
    public static final String  PACKAGE_NAME_SKYPE="com.skype.rover || com.skype.raider || com.skype.insiders";//Skype
    public static final String  PACKAGE_NAME_YouTube="com.google.android.youtube";//YouTube
    public static final String  PACKAGE_NAME_VKONTAKTE="com.vkontakte.android";//VK
    public static final String  PACKAGE_NAME_TELEGRAM="org.telegram.messenger"; //Telegram
    public static final String  PACKAGE_NAME_IMO="com.imo.android.imoim";//imo
    public static final String  PACKAGE_NAME_VIBER="com.viber.voip";//Viber
    public static final String  PACKAGE_NAME_TRUECALLER="com.truecaller";//真身份，电话
    public static final String  PACKAGE_NAME_TUMBLR="com.tumblr";//Tumblr
    public static final String  PACKAGE_NAME_FLICKR="com.yahoo.mobile.client.android.flickr";//Flickr

    public static final String WX = "com.tencent.mm";//微信
    public static final String QQ = "com.tencent.mobileqq";  //QQ
    public static final String MMS = "com.android.mms";
    public static final String IN_CALL = "com.android.incallui";//来电
    public static final String MESSAGES = "com.google.android.apps.messaging";//谷歌信息
    public static final String HONOR_MMS = "com.hihonor.mms";   //荣耀messages
    /**
     * WXHandler has the same value, 0, that handler.handleMessage tests for.
     */
    private final int WXHandler = 0;
    private final int fail = 1;
    @Override
    public void onCreate() {
        super.onCreate();
        MyApplication.LogE("服务被创建了");
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MyApplication.LogE("服务再一次启动了");
        // Returns whatever restart mode the base class chooses; only the log is added.
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        MyApplication.LogE("通知栏监听服务已连接");
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        // Taken first so that it reflects the arrival time, before any logging or preference
        // reads.
        beginTime = System.currentTimeMillis();//获取时间为毫秒
        MyApplication.LogE("接收到了通知");

        // With the global sync switch off, nothing is forwarded and the repeat-filter state is
        // left unchanged.
        if (!GlobalVariable.SYNC_CLICK_ENABLE) {
            return;
        }
        Notification notification = sbn.getNotification();
        String packageName = sbn.getPackageName();
        Bundle bundle = sbn.getNotification().extras;
        // String.valueOf turns a missing extra into the text "null", which is why the check
        // further down looks for that word rather than for a null reference.
        String title = String.valueOf(bundle.get("android.title"));
        String content = String.valueOf(bundle.get("android.text"));
        packName = sbn.getPackageName();
        MyApplication.LogE("通知栏消息-- title --- " + title);
        MyApplication.LogE("通知栏消息-- content --- " + content);
        MyApplication.LogE("包名： " + sbn.getPackageName());

        // Read once per notification; when it is set, every notification is dropped at the
        // exclusion check below, although in-call ones still raise a call reminder first.
        final boolean isFiveMode = MySPUtil.getInstance().getFiveMode();

        // Drops a notification that arrives under 200 ms after the previous one with the same text
        // from the same package. The stored values move forward even for a dropped repeat, so
        // identical posts at 0, 150 and 300 ms drop both the second and the third (300 − 150 = 150
        // < 200), while a post at 250 ms after one at 0 would pass.
        boolean isFilter = (beginTime - lastBeginTime) < 200 && content.equals(lastContent) && packName.equals(lastPackName);
        lastBeginTime = beginTime;//存储时间
        lastContent = content;
        lastPackName = packName;


        if (isFilter) {
            MyApplication.LogE("---> Notification 同样的消息 短时间内连续来 return");
            return;
        }

        // Exclusion by package-name substring: any name containing music, battery, systemui,
        // wirelesssettings, com.ixmelix.FlagFitPro, incallui or the two other listed names never
        // reaches the per-app switch.
        if (!GlobalVariable.SYNC_CLICK_ENABLE || isFiveMode
                ||sbn.getPackageName().contains("music")||sbn.getPackageName().contains("battery")||
                sbn.getPackageName().contains("systemui")||sbn.getPackageName().contains("wirelesssettings")||sbn.getPackageName().contains("com.ixmelix.FlagFitPro")||
                sbn.getPackageName().contains("incallui")||sbn.getPackageName().contains("com.kugou.android")||sbn.getPackageName().contains("com.yingsheng.nadai")) {
            //来电界面的通知直接提醒来电
            if (sbn.getPackageName().contains("incallui")) {
                if (DeviceMode.isHasFunction_6(0x00000200)) {
                    MyApplication.getBleConnection().callRemind(content, title);
                } else {
                    MyApplication.getBleConnection().callRemind(title);
                }
            }
            MyApplication.LogE("通知发手环return ");
            return;
        }

        // When a contacts-app notification's emoji-stripped text contains the localized
        // missed-call string, the device is told that the incoming-call screen is gone. Processing
        // continues afterwards, so the same notification can still be forwarded below.
        if(sbn.getPackageName().contains("com.android.contacts")){
            if(!TextUtils.isEmpty(content)){
                String mContent = EmojiUtil.getInstance().filterEmoji(content);
                String missCallTxt = StringUtil.getInstance().getStringResources(R.string.miss_call);
                if (mContent.contains(missCallTxt)) {
                    MyApplication.getBleConnection().callerInterfaceDisappears();//下电话
                }
            }
        }
        // Drops notifications whose title or text extra was missing, since these arrive here as
        // the string "null". It also drops any notification whose title or text merely contains
        // that word.
        if (title == null || content == null || title.contains("null") || content.contains("null")) {
            MyApplication.LogE("通知发手环 内容为空null   return ");
            return;
        }

        // Both fields must be non-empty. The message sent to the device is the emoji-filtered
        // title, a full-width colon and the emoji-filtered text, for example "Title ：Body".
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)){
            String name = EmojiUtil.getInstance().filterEmoji(title);
            String text = EmojiUtil.getInstance().filterEmoji(content);
            String msg = name + " ："+text;

            //通知渠道只在android 8.0及以上可用
            int priority = sbn.getNotification().priority;
            // Stays empty before Android 8.0, so the channel-based rules below never match on
            // older systems.
            String channelId = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelId = sbn.getNotification().getChannelId();
            }
            MyApplication.LogE("priority =" + priority + ",channelId=" + channelId);
            //与上一次发送的通知相同则不再发送
            String title1 = MySPUtil.getInstance().getNotfyTitle();
            String content1 = MySPUtil.getInstance().getNotfyContent();
            if (title.equals(title1) && content.equals(content1)) {
                MyApplication.LogE("通知发手环return ");
                return;
            }


            // Stored before the switch, so the pair counts as sent even if the app's toggle is off
            // or a case below returns without sending.
            MySPUtil.getInstance().setNotfyTitle(title);
            MySPUtil.getInstance().setNotfyContent(content);
            // Maps the package to a reminder number for appRemind. Each case forwards only when
            // its PrefUtils toggle is on; the toggle defaults to false and its key is matched
            // exactly. A return inside a case also skips the SMS and phone block after the switch.
            switch (sbn.getPackageName()) {
                case WX:
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "wechar", false))
                        MyApplication.getBleConnection().appRemind(2, msg);
                    break;
                case QQ:
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "qq", false))
                        MyApplication.getBleConnection().appRemind(1, msg);
                    break;
                case IN_CALL:   //来电
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "isOpenCall", false)) {
                        MyApplication.getBleConnection().appRemind(0, msg);
                    }
                    break;
                case HONOR_MMS: //honor messages
                // SMS apps use smsRemind with the sender name passed separately, adding a third
                // argument on devices with flag 0x00000200. The forwarded message is also saved
                // through setSMSData.
                case MMS:
                case MESSAGES:  //谷歌信息
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "openSmsReminder", false)) {
                        if (DeviceMode.isHasFunction_6(0x00000200)) {
                            MyApplication.getBleConnection().smsRemind(name, msg, name);
                        } else {
                            MyApplication.getBleConnection().smsRemind(name, msg);
                        }
                        MySPUtil.getInstance().setSMSData(msg);
                    }
                    break;
                case PACKAGE_NAME_WHATSAPP:
                    // Drops any WhatsApp notification that arrives less than 1000 ms after the
                    // last one let through, whatever its text. For example, posts at 0, 600 and
                    // 1100 ms send the first and the third, because the 600 ms one does not move
                    // the reference time. The throttle runs before the toggle check, so the
                    // reference time also advances when the toggle is off.
                    long whatsAppTime = System.currentTimeMillis();
                    whatsAppBeginTime = whatsAppTime;
                    if (whatsAppBeginTime - lastWhatsAppBeginTime < 1000) {
                        MyApplication.LogE("两条消息时间间隔小于1秒钟");
                        return;
                    }

                    lastWhatsAppBeginTime = whatsAppTime;
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "whatsApp", false))
                        MyApplication.getBleConnection().appRemind(7, msg);
                    break;
                case PACKAGE_NAME_LINE: //Line
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "llNE", false)) {
                        MyApplication.getBleConnection().appRemind(11, msg);
                    }
                    break;
                case PACKAGE_NAME_INSTAGRAM:    //ins
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "lnstagram", false)) {
                        MyApplication.getBleConnection().appRemind(13, msg);
                    }
                    break;
                case PACKAGE_NAME_LINKEDIN: //领英
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "linkedln", false)) {
                        MyApplication.getBleConnection().appRemind(12, msg);
                    }
                    break;
                case PACKAGE_NAME_GOOGLE_PLUS:  //谷歌加
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "google", false)) {
                        MyApplication.getBleConnection().appRemind(18, msg);
                    }
                    break;
                case PACKAGE_NAME_FACEBOOK: //messenger
                case PACKAGE_NAME_FACEBOOK_MESSENGER:
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "facebook", false)){
                        // Notifications at PRIORITY_MIN (-2) from either package are skipped; this
                        // is checked only after the toggle is confirmed on.
                        if (priority == -2) {
                            MyApplication.LogE("MESSENGER  return -2");
                            return;
                        }
                        MyApplication.getBleConnection().appRemind(5, msg);
                    }
                    break;
                case PACKAGE_NAME_TWITTER:  //twitter
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "twitter", false))
                        MyApplication.getBleConnection().appRemind(6, msg);
                    break;
                case PACKAGE_NAME_GMAIL:    //谷歌邮箱
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "gmail", false))
                        MyApplication.getBleConnection().appRemind(19, msg);
                    break;
                case PACKAGE_NAME_HANGOUTS: //环聊
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "hangouts", false))
                        MyApplication.getBleConnection().appRemind(10, msg);
                    break;
                case PACKAGE_NAME_KAKAO_TALK:   //Kakao Talk
                {
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "Kakao_Talk", false))
                        MyApplication.getBleConnection().appRemind(15, msg);
                }
                break;
                case PACKAGE_NAME_PINTEREST: //Pinterest
                {
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "pinterest", false))
                        MyApplication.getBleConnection().appRemind(22, msg);
                }
                break;
                case PACKAGE_NAME_SKYPE_1:   //Skype
                case PACKAGE_NAME_SKYPE_2:
                case PACKAGE_NAME_SKYPE_3:
                case PACKAGE_NAME_SKYPE:
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "skype", false))
                        MyApplication.getBleConnection().appRemind(8, msg);
                    break;
                case PACKAGE_NAME_TUMBLR://Tumblr
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "tumblr", false))
                        MyApplication.getBleConnection().appRemind(21, msg);
                    break;
                case PACKAGE_NAME_FLICKR://Flickr
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "flickr", false))
                        MyApplication.getBleConnection().appRemind(20, msg);
                    break;
                case PACKAGE_NAME_SNAPCHAT://Snapchat
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "snapchat", false)) {
                        // Only notifications at PRIORITY_HIGH (1) or above are sent. On Android
                        // 8.0 and later, a notification on channel "general_group_silent" at
                        // exactly priority 1 is also skipped, while priority 2 on that channel is
                        // still sent.
                        if (priority < 1) {
                            MyApplication.LogE("SNAPCHAT  return <1");
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (!TextUtils.isEmpty(channelId)) {
                                if (channelId.equals("general_group_silent") && priority == 1) {
                                    MyApplication.LogE(" SNAPCHAT return 1");
                                    return;
                                }
                            }
                        }
                        MyApplication.getBleConnection().appRemind(17, msg);
                    }
                    break;
                case PACKAGE_NAME_VIBER://Viber
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "viber", false)) {
                        // On Android 8.0 and later the filter uses the channel: "system_1" is
                        // skipped, and an empty channel id lets the message through. Before 8.0 it
                        // falls back to skipping PRIORITY_DEFAULT (0).
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (!TextUtils.isEmpty(channelId)) {
                                if (channelId.equals("system_1")) {
                                    MyApplication.LogE("VIBER  return 1");
                                    return;
                                }
                            }
                        } else {
                            if (priority == 0) {
                                MyApplication.LogE("VIBER  return 0");
                                return;
                            }
                        }
                        MyApplication.getBleConnection().appRemind(14, msg);
                    }
                    break;
                case PACKAGE_NAME_YouTube://YouTube
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "youTube", false))
                        MyApplication.getBleConnection().appRemind(23, msg);
                    break;
                case PACKAGE_NAME_VKONTAKTE://VK
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "VK", false))
                        MyApplication.getBleConnection().appRemind(16, msg);
                    break;
                // Sent with no preference check, using the same reminder number, 23, as the
                // YouTube case.
                case PACKAGE_NAME_TELEGRAM: //Telegram
                    MyApplication.getBleConnection().appRemind(23, msg);
                    break;
                // Unlisted packages go to the "other" toggle with reminder number 4; channelId1 is
                // read again from the same Notification for logging.
                default:
                    MyApplication.LogE("Other    ---  MESSENGER    ");
                    String channelId1 = "";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        channelId1 = notification.getChannelId();
                    }
                    MyApplication.LogE("priority =" + priority + ",channelId=" + channelId1);
                    //VIBER
                    if (packageName.equals(PACKAGE_NAME_VIBER)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (!TextUtils.isEmpty(channelId1)) {
                                if (channelId1.equals("system_1")) {
                                    MyApplication.LogE("VIBER  return 1");
                                    return;
                                }
                            }
                        } else {
                            if (priority == 0) {
                                MyApplication.LogE("VIBER  return 0");
                                return;
                            }
                        }
                    }
                    //MESSENGER
                    if (packageName.equals(PACKAGE_NAME_FACEBOOK_MESSENGER)) {
                        if (priority == -2) {
                            MyApplication.LogE("MESSENGER  return -2");
                            return;
                        }
                    }
                    //SNAPCHAT
                    if (packageName.equals(PACKAGE_NAME_SNAPCHAT)) {
                        if (priority < 1) {
                            MyApplication.LogE("SNAPCHAT  return <1");
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (!TextUtils.isEmpty(channelId1)) {
                                if (channelId1.equals("general_group_silent") && priority == 1) {
                                    MyApplication.LogE(" SNAPCHAT return 1");
                                    return;
                                }
                            }
                        }
                    }
                    if (PrefUtils.getBoolean(MyApplication.getcontext(), "other", false))
                        MyApplication.getBleConnection().appRemind(4, msg);
                    break;
            }
            // Runs after the switch for every package that was not returned above. A name
            // containing "messaging" sends an SMS reminder with just the text, without the name
            // prefix, when the SMS toggle is on. A name containing "phone" sends a call reminder
            // with no toggle check. Because this is a substring test,
            // com.google.android.apps.messaging reaches both its switch case and this block.
            if (sbn.getPackageName().contains("messaging")) {
                boolean isBreathlight = DeviceMode.isHasFunction_6(0x00000200);
                if (PrefUtils.getBoolean(MyApplication.getcontext(), "openSmsReminder", false)) {
                    if (isBreathlight) {
                        MyApplication.getBleConnection().smsRemind(name, text, name);
                    } else {
                        MyApplication.getBleConnection().smsRemind(name, text);
                    }
                }
            } else if (sbn.getPackageName().contains("phone")) {
                if (DeviceMode.isHasFunction_6(0x00000200)) {
                    MyApplication.getBleConnection().callRemind(text,name);
                } else {
                    MyApplication.getBleConnection().callRemind(text);
                }
            }
        }


    }

    /**
     * 解除绑定
     */
    @Override
    public boolean onUnbind(Intent intent) {
        MyApplication.LogE("NOTIFY_LISTENER_SERVICE  onUnbind");
        // The media controller is removed only on Android 5.0 and later, matching the version
        // check onBind uses before initializing it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MusicControl.getInstance(getApplicationContext()).removeMediaController();
        }
        return super.onUnbind(intent);
    }

    /**
     * 销毁时停止通知监听服务
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NotifyServiceUtils.stopNotificationService(MyApplication.getcontext());
    }
    /**
     * Built during construction with no explicit Looper, so it uses the looper of the constructing
     * thread, the main thread for a service. It runs the delayed task from onBind, and for what ==
     * 0 it makes the device vibrate with argument 10.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what ==  0){
                MyApplication.getBleConnection().makeDeviceVibration(10);
            }
        }
    };

    /**
     * On bind, initialize the media controller after a one-second delay
     */
    @Override
    public IBinder onBind(Intent intent) {
        MyApplication.LogE("NOTIFY_LISTENER_SERVICE  onBind");
        MyApplication.LogE("NOTIFY_LISTENER_SERVICE  isEnabled()=" + NotifyServiceUtils.isEnabled(getApplicationContext()));
        //延时1秒
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MyApplication.LogE("延迟1秒 NOTIFY_LISTENER_SERVICE  isEnabled()=" + NotifyServiceUtils.isEnabled(getApplicationContext()));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (NotifyServiceUtils.isEnabled(getApplicationContext())) {
                        MusicControl.getInstance(getApplicationContext()).initMediaController();
                    }
                }
            }
        }, 1000);

        // Returns the base-class binder, which the system needs in order to deliver the
        // notification callbacks above.
        return super.onBind(intent);
    }



}
