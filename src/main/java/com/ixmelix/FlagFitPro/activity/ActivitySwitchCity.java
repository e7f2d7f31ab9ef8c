/*
 * Lets the user pick a city and returns it to the caller as an activity result with result code
 * 10. init wires up the views and starts a background task that builds the main list, then loads
 * recently chosen cities from the database before the main adapter is created. That list is four
 * header rows followed by every city read from a raw resource, plus a fixed set of popular cities.
 * Once location permission is granted, a one-shot AMap location request fills the first header row
 * through locateProcess, which the adapter reads on every redraw. Typing in the search box runs a
 * search on a worker thread and posts the answer back through mHandler, where a sequence number
 * drops stale answers. Every pick is written to the database and then posted to mHandler, which
 * packs the extras, sets the result and finishes.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.location.Address;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.CityInfo;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.CityBean;
import com.ixmelix.FlagFitPro.dialog.CustomAutoQuitDialog;
import com.ixmelix.FlagFitPro.dialog.CustomCardProgressDialog;
import com.ixmelix.FlagFitPro.utils.CityInfoUtil;
import com.ixmelix.FlagFitPro.utils.GPSUtils;
import com.ixmelix.FlagFitPro.utils.NetworkUtils;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.UtePermissionsUtils;
import com.ixmelix.FlagFitPro.view.SwitchCityLetterListView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import rx.functions.Action1;

/**
 * Serves as its own listener for location callbacks, list scrolling and the back button, so those
 * entry points are the overrides further down rather than separate classes.
 */
public class ActivitySwitchCity extends BaseActivity implements  AMapLocationListener, AbsListView.OnScrollListener, View.OnClickListener {
    private String currentCity;
    private String currentDistrict;
    private ListView personList;
    private TextView overlay;
    private OverlayThread overlayThread;
    private HashMap<String, Integer> alphaIndexer;
    private BaseAdapter adapter;
    private SwitchCityLetterListView letterListView;
    private String[] sections;
    /**
     * Only initOverlay sets this to true, and onScroll does its section work only while it is
     * true.
     */
    private boolean mReady;
    /**
     * One-shot gate for onLocationChanged: true means the next location callback is accepted. It
     * is set to true in init and again before a retry, and reset to false on the first callback.
     */
    private boolean isNeedFresh;
    private Context mContext;
    /**
     * Rows of the main list in adapter order: four header rows at positions 0 to 3, then the full
     * city list. Click positions on the main list index straight into it.
     */
    private ArrayList<CityInfo> allCity_lists;
    private ArrayList<CityInfo> city_lists;
    /**
     * Starts empty and is replaced by the database query in onPostExecute. The recent-city grid's
     * click handler reads this field, while its adapter gets the list passed in, and both are the
     * same object at that point.
     */
    private ArrayList<CityInfo> city_hot;
    private ArrayList<CityInfo> city_history;
    /**
     * Replaced, not filled, by each search answer in mHandler. Both the result adapter and the
     * result click handler read it by position, so they stay in step only while the adapter holds
     * this same reference.
     */
    private ArrayList<CityInfo> city_result;
    private ListView resultList;
    private ResultListAdapter resultListAdapter;
    private EditText sh;//搜索框
    private TextView tv_noresult;//无搜索结果
    private int locateProcess = 1;  //定位状态   1正在定位 2成功  3 失败
    private final int CONFIRM_ADDRESS_MSG = 1;
    private final int CONFIRM_LOCATION_MSG = 2;
    /**
     * Decided once in init from the default locale. It picks the Chinese or English raw city file,
     * the hot-city set, and the isLanguageCnKey extra for picks from the lists.
     */
    private boolean isLanguageCn = true;
    /**
     * Filled from the location fix and sent as isLanguageCnKey only for picks of the located city.
     * It stays true if the fix gives no country and no country code can be found.
     */
    private boolean isLocationChina=true;
    private String isLocationCountryCode ="";
    /**
     * Raised on every text change. Each search thread carries the value it started with, so when
     * typing is fast only the answer for the latest text is shown.
     */
    private int searchSeq;

    /**
     * Every result path ends here on the main thread: messages 1 and 2 build the result intent and
     * close the screen, and message 3 shows search answers.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case CONFIRM_ADDRESS_MSG:
                    CityInfo cityinfo = (CityInfo) msg.obj;
                    Intent data = new Intent();
                    data.putExtra("CityIdKey", cityinfo.getCityId());
                    data.putExtra("selectCityKey", cityinfo.getCityZh());//中文名
                    data.putExtra("leaderCityKey", cityinfo.getLeaderZh());
                    data.putExtra("longitudeKey", cityinfo.getGpsLon());
                    data.putExtra("latitudeKey", cityinfo.getGpsLat());
                    data.putExtra("isLanguageCnKey",isLanguageCn);
                    data.putExtra("CountryCodeKey", cityinfo.getCountryCode());
                    // Both confirm cases return code 10 with the same extra keys. They differ only
                    // in which flag fills isLanguageCnKey: the UI language for list picks, the
                    // located country for the current-location pick.
                    setResult(10, data);
                    finish();
                    break;
                case CONFIRM_LOCATION_MSG:
                    CityInfo cityinfoLocation = (CityInfo) msg.obj;
                    Intent dataLocation = new Intent();
                    dataLocation.putExtra("CityIdKey", cityinfoLocation.getCityId());
                    dataLocation.putExtra("selectCityKey", cityinfoLocation.getCityZh());
                    dataLocation.putExtra("leaderCityKey", cityinfoLocation.getLeaderZh());
                    dataLocation.putExtra("longitudeKey", cityinfoLocation.getGpsLon());
                    dataLocation.putExtra("latitudeKey", cityinfoLocation.getGpsLat());
                    // For the located city the flag means "the fix is in China", not "the UI is
                    // Chinese", so a Chinese UI outside China sends false here.
                    dataLocation.putExtra("isLanguageCnKey",isLocationChina);
                    dataLocation.putExtra("CountryCodeKey", cityinfoLocation.getCountryCode());
                    setResult(10, dataLocation);
                    finish();
                    break;
                // Message 3 is sent by the search thread with its results in obj and its search
                // number in arg1. Because it is handled here on the main thread, the views are only
                // touched from the UI thread.
                case 3://编辑框输入后的搜索结果
                    // Example: typing "s" then "sh" starts searches 1 and 2. If search 1 finishes
                    // last, its arg1 of 1 no longer equals searchSeq of 2, so it is ignored.
                    if (msg.arg1 != searchSeq) {
                        break;
                    }
                    city_result = (ArrayList<CityInfo>) msg.obj;
                    // An empty answer shows the no-result text and hides the list, so an earlier
                    // answer is never left on screen.
                    if (city_result.size()<=0){
                        tv_noresult.setVisibility(View.VISIBLE);
                        resultList.setVisibility(View.GONE);
                    }else {
                        tv_noresult.setVisibility(View.GONE);
                        resultList.setVisibility(View.VISIBLE);
                        // The adapter is handed the current city_result reference. The search
                        // result is assigned above as a new list rather than filling the old one, so the
                        // reference the adapter holds would otherwise be stale.
                        resultListAdapter.setResultsData(city_result);
                    }

                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Handles touches on the side letter bar by jumping the main list to the first row of that
     * section.
     */
    private class LetterListViewListener implements SwitchCityLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // Clearing the flag keeps the jump caused by setSelection from being treated as a user
            // scroll in onScroll.
            isScroll = false;

            // Letters with no cities have no entry in alphaIndexer, so touching them does nothing
            // instead of jumping.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);

                personList.setSelection(position);
                // Removing before posting means a run of letter touches leaves only one pending
                // run, one second after the last touch.
                mHandler.removeCallbacks(overlayThread);
                mHandler.postDelayed(overlayThread, 1000);
            }

        }

    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_switch_city;
    }

    private boolean isScroll = false;

    private Comparator comparator = new Comparator<CityInfo>() {
        @Override
        public int compare(CityInfo o1, CityInfo o2) {
            String s1 = o1.getCityEn().substring(0, 1).toUpperCase();
            String s2 = o2.getCityEn().substring(0, 1).toUpperCase();
            int result = s1.compareTo(s2);
            if (result == 0) {
                return s1.compareTo(s2);
            }
            return result;
        }
    };

    private AMapLocationClient mlocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Called by the base activity to set up the screen. The city lists load in the background, so
     * the main list stays without an adapter until that task ends.
     */
    @Override
    public void init() {
        mContext = getApplicationContext();

        Locale locale = Locale.getDefault();
        String language = locale.toString();

        // Matches on the whole locale string, such as "zh_CN" or "zh_TW". Because "zh" alone is
        // enough, any Chinese locale counts, and every other locale takes the English city file
        // and the international hot cities.
        if (language.contains("zh_CN") || language.contains("zh_TW")
                || language.contains("zh_MO") || language.contains("zh_HK")||language.contains("zh")) {
            isLanguageCn = true;
        } else {
            isLanguageCn = false;
        }

        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);

        // These lists must exist before the adapters and the background task use them. city_result
        // in particular is handed to ResultListAdapter a few lines below.
        personList = (ListView) findViewById(R.id.list_view);
        allCity_lists = new ArrayList<CityInfo>();
        city_hot = new ArrayList<CityInfo>();
        city_result = new ArrayList<CityInfo>();
        city_history = new ArrayList<CityInfo>();

        resultList = (ListView) findViewById(R.id.search_result);
        sh = (EditText) findViewById(R.id.sh);
        tv_noresult = (TextView) findViewById(R.id.tv_noresult);

        // EditText 变化监听
        sh.addTextChangedListener(new TextWatcher() {
            //内容改变前监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            //内容改变时监听
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

                // 根据输入的内容模糊搜索
                final int seq = ++searchSeq;
                // Clearing the box returns to the indexed list and hides both search views. The
                // worker thread is not started for empty text.
                if (s.toString() == null || "".equals(s.toString())) {
                    letterListView.setVisibility(View.VISIBLE);
                    personList.setVisibility(View.VISIBLE);
                    resultList.setVisibility(View.GONE);
                    tv_noresult.setVisibility(View.GONE);
                } else {
                    // Clears the old answer at once so stale rows are not shown while the new
                    // search runs.
                    city_result.clear();
                    resultListAdapter.notifyDataSetChanged();
                    letterListView.setVisibility(View.GONE);
                    personList.setVisibility(View.GONE);
                    // The search reads a raw resource, so it runs off the main thread and reports
                    // back only through mHandler. The views are never touched from the worker.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<CityInfo> result;
                            // Uses the same raw file as the main list, so the search covers
                            // exactly the cities the list shows.
                            if (isLanguageCn) {
                                result = CityInfoUtil.getInstance(mContext).getCitySearchListZh(s.toString(), R.raw.citycode_charge_zh_20181213);
                            } else {
                                result = CityInfoUtil.getInstance(mContext).getCitySearchListZh(s.toString(), R.raw.citycode_charge_en_20180821);
                            }
                            if (result.size() != 0) {
                                MyApplication.LogE("city_result  搜索");
                            }
                            // arg1 carries the sequence number from when this search started, and
                            // obj carries the answer list for the case 3 branch.
                            mHandler.sendMessage(mHandler.obtainMessage(3, seq, 0, result));
                        }
                    }).start();
                }
            }
            //内容改变后监听
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        letterListView = (SwitchCityLetterListView) findViewById(R.id.MyLetterListView01);//侧边
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        alphaIndexer = new HashMap<String, Integer>();
        overlayThread = new OverlayThread();
        isNeedFresh=true;

        // Rows 0 to 3 are the header rows, which have their own click handling inside their views,
        // so only taps at position 4 or later are taken as city picks.
        personList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                int section = 4;//索引域
                if (position >=section) {
                    CityInfo cityinfo = allCity_lists.get(position);
                    sendCityInfoMessage(cityinfo);
                }

            }

        });
        // At this point adapter is still null, since setAdapter runs only in onPostExecute. The
        // header row reads locateProcess once the real adapter is attached.
        locateProcess = 1;
        personList.setAdapter(adapter);
        personList.setOnScrollListener(this);//设置监听

        // Takes the city_result reference built above. setResultsData later swaps in each new
        // answer list.
        resultListAdapter = new ResultListAdapter(this, city_result);
        resultList.setAdapter(resultListAdapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Position maps straight into city_result, which is the list the result adapter is
                // showing.
                CityInfo cityinfo = city_result.get(position);
                sendCityInfoMessage(cityinfo);
            }
        });
        // Starts the task that fills allCity_lists and city_hot, reads the history from the
        // database and then attaches the main adapter.
        new aysncTaskinitViewPage().execute(0);

        // 主动获取权限
        String[] mPermissionsForeground = UtePermissionsUtils.getInstance().locationPermissionsForeground();
        // Location starts only if the foreground location permissions are granted. On a refusal
        // locateProcess stays 1, so the first row keeps showing its progress state.
        new RxPermissions(this)
                .request(mPermissionsForeground)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean value) {
                        if (value) {
                            initLoc();
                        }
                    }
                });
    }
    /**
     * The four header rows must come before the city rows, because the adapter and the click
     * handlers treat positions 0–3 as headers. Their getCityEn values ("0" to "3") are what
     * getAlpha turns into section labels. Their coordinates are placeholders that no code reads
     * for a header row.
     */
    private void cityInit() {
        // 添加定位城市
        CityInfo city = new CityInfo("CN101010100", "0", getStringRe(R.string.positioning), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.positioning), 39.904987, 116.40529);
        // Header rows go in first and in this order because getItemViewType maps positions 0 to 3
        // to the location, recent, popular and all-city views.
        allCity_lists.add(city);
        // 添加最近访问过得城市
        city = new CityInfo("CN101010100", "1", getStringRe(R.string.recent), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.recent), 39.904987, 116.40529);
        allCity_lists.add(city);
        // 热门城市
        city = new CityInfo("CN101010100", "2", getStringRe(R.string.popular), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.popular), 39.904987, 116.40529);
        allCity_lists.add(city);
        // 全部城市
        city = new CityInfo("CN101010100", "3", getStringRe(R.string.all), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.all), 39.904987, 116.40529);
        allCity_lists.add(city);
        if (isLanguageCn) {
            city_lists = CityInfoUtil.getInstance(mContext).getCityListZh(R.raw.citycode_charge_zh_20181213);
        } else {
            city_lists = CityInfoUtil.getInstance(mContext).getCityListZh(R.raw.citycode_charge_en_20180821);
        }
        // The city file's rows follow the headers in file order. The section index built in
        // ListAdapter expects entries with the same first letter to sit next to each other.
        allCity_lists.addAll(city_lists);

    }

    /**
     * Builds the fixed popular-city list shown in header row 2. Chinese UIs get Chinese cities
     * with localized names from string resources, and other UIs get international cities with
     * literal English names.
     */
    public void hotCityInit() {
        if (isLanguageCn) {
            CityInfo city = new CityInfo("CN101010100", "beijing", getStringRe(R.string.beijing), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.beijing), 39.904987, 116.40529);
            city_hot.add(city);

            city = new CityInfo("CN101020100", "shanghai", getStringRe(R.string.shanghai), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.shanghai), 31.231707, 121.47264);
            city_hot.add(city);

            city = new CityInfo("CN101280601", "shenzhen", getStringRe(R.string.shenzhen), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.shenzhen), 22.547, 114.085945);
            city_hot.add(city);

            city = new CityInfo("CN101280101", "guangzhou", getStringRe(R.string.guangzhou), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.guangzhou), 23.125177, 113.28064);
            city_hot.add(city);

            city = new CityInfo("CN101270101", "chengdu", getStringRe(R.string.chengdu), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.chengdu), 30.659462, 104.065735);
            city_hot.add(city);

            city = new CityInfo("CN101210101", "hangzhou", getStringRe(R.string.hangzhou), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.hangzhou), 30.287458, 120.15358);
            city_hot.add(city);

            city = new CityInfo("CN101180101", "zhengzhou", getStringRe(R.string.zhengzhou), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.zhengzhou), 34.757977, 113.66541);
            city_hot.add(city);
            city = new CityInfo("CN101190101", "nanjing", getStringRe(R.string.nanjing), "CN", "nanjing", getStringRe(R.string.china), getStringRe(R.string.nanjing), 32.041546, 118.76741);
            city_hot.add(city);
            city = new CityInfo("CN101110101", "xian", getStringRe(R.string.xian), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.xian), 34.26316, 108.94802);
            city_hot.add(city);
        } else {
            CityInfo city = new CityInfo("US3290117", "New York", "New York", "US", "United States", "United States", "New York", 40.8, -73.899994);
            city_hot.add(city);
            city = new CityInfo("JP1850147", "Tokyo", "Tokyo", "JP", "Japan", "Japan", "Tokyo", 35.6895, 139.69171);
            city_hot.add(city);
            city = new CityInfo("FR2988507", "Paris", "Paris", "FR", "France", "France", "Paris", 48.85341, 2.3488);
            city_hot.add(city);
            city = new CityInfo("KR1835848", "Seoul", "Seoul", "KR", "South Korea", "South Korea", "Seoul", 37.56826, 126.97783);
            city_hot.add(city);

            city = new CityInfo("IN1275339", "Mumbai", "Mumbai", "IN", "India", "India", "Mumbai", 19.01441, 72.84794);
            city_hot.add(city);

            city = new CityInfo("ES3128760", "Barcelona", "Barcelona", "ES", "Spain", "Spain", "Barcelona", 41.38879, 2.15899);
            city_hot.add(city);
        }

    }

    /**
     * Creating a new ListAdapter also rebuilds alphaIndexer and sections, so the letter bar always
     * matches the list just attached.
     */
    private void setAdapter(List<CityInfo> list, List<CityInfo> hotList,List<CityInfo> hisCity) {
        adapter = new ListAdapter(this, list, hotList,hisCity);
        personList.setAdapter(adapter);
    }

    /**
     * Main list adapter with five view types: one per header row at positions 0 to 3 and one
     * shared type for every city row.
     */
    public class ListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<CityInfo> list;
        private Context context;
        private List<CityInfo> hotList;
        private List<CityInfo> hisCity;
        final int VIEW_TYPE = 5;
        /**
         * A single holder field shared across calls, reset in getView for each city row before it
         * is used.
         */
        ViewHolder holder;

        public ListAdapter(Context context, List<CityInfo> list, List<CityInfo> hotList, List<CityInfo> hisCity) {
            this.inflater = LayoutInflater.from(context);
            this.list = list;
            this.context = context;
            this.hotList = hotList;
            this.hisCity = hisCity;
            // Stores the first position of each section label. Example: headers "0" to "3" take
            // the labels at positions 0 to 3, then cities "Aba", "Anqing", "Baoding" at 4, 5 and 6
            // give "A"→4 and "B"→6. If a letter comes back after a different one, the later
            // position overwrites the earlier one.
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                String currentStr = getAlpha(list.get(i).getCityEn());
                // Position 0 is compared with a single space, which getAlpha never returns, so the
                // first row always starts a section.
                String previewStr = (i - 1) >= 0 ? getAlpha(list.get(i - 1).getCityEn()) : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = getAlpha(list.get(i).getCityEn());
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        /**
         * Example: position 2 returns 2, the popular-city header, and positions 4, 50 and 300 all
         * return 4, a city row.
         */
        @Override
        public int getItemViewType(int position) {
            if (position >= 4) {
                return 4;
            } else {
                return position;
            }

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final int type = getItemViewType(position);
            if (type == 0) {// 定位

                // Header rows are inflated fresh on every call, so their click handlers and texts
                // always reflect the current locateProcess and lists.
                convertView = inflater.inflate(R.layout.switch_city_frist_list_item, null);
                TextView tv_locate_hint = (TextView) convertView.findViewById(R.id.locateHint);
                final TextView tv_locate_city = (TextView) convertView.findViewById(R.id.lng_city);
                tv_locate_city.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        // With no network both states only show the network-disabled dialog, so
                        // neither returning the location nor retrying happens offline.
                        if (NetworkUtils.getInstance().isNetworkAvailable()) {
                            // The located row is turned into a CityInfo from the fields
                            // onLocationChanged set: the district, the city, the country code and
                            // the coordinates. It has empty IDs and English names.
                            if (locateProcess == 2) {
                                CityInfo cityinfos= new CityInfo("", "", currentDistrict, isLocationCountryCode, "", "", currentCity, latitude, longitude);
                                sendCityInfoMessageLocation(cityinfos);
                            } else if (locateProcess == 3) {
                                // Retry: going back to state 1 and re-setting the adapter redraws
                                // row 0 as "positioning". isNeedFresh is re-armed so the next
                                // location callback is accepted, not ignored.
                                locateProcess = 1;
                                personList.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                                isNeedFresh=true;
                                //定位
                                initLoc();
                                currentCity = "";
                                currentDistrict="";
                            }
                        } else {
                            showAlphaDismissDialog(2);
                        }

                    }
                });
                ProgressBar pb_locate = (ProgressBar) convertView.findViewById(R.id.pbLocate);

                // The three states match locateProcess: 1 shows the progress bar only, 2 shows the
                // located place, and 3 offers a reselect button that the click handler above turns
                // into a retry.
                if (locateProcess == 1) {
                    tv_locate_hint.setText(getStringRe(R.string.being_positioned));
                    tv_locate_city.setVisibility(View.GONE);
                    pb_locate.setVisibility(View.VISIBLE);
                } else if (locateProcess == 2) {
                    tv_locate_hint.setText(getStringRe(R.string.current_location));
                    tv_locate_city.setVisibility(View.VISIBLE);
                    // The district wins when present, so a fix with district "Chaoyang" and city
                    // "Beijing" shows "Chaoyang". The city is shown only when the district is null
                    // or empty.
                    if (currentDistrict != null && !currentDistrict.equals("")) {
                        tv_locate_city.setText(currentDistrict);
                    } else {
                        tv_locate_city.setText(currentCity);
                    }

                    pb_locate.setVisibility(View.GONE);
                } else if (locateProcess == 3) {
                    tv_locate_hint.setText(getStringRe(R.string.please_select));
                    tv_locate_city.setVisibility(View.VISIBLE);
                    tv_locate_city.setText(getStringRe(R.string.reselect));
                    pb_locate.setVisibility(View.GONE);
                }
            } else if (type == 1) {// 最近   历史记录
                convertView = inflater.inflate(R.layout.switch_city_recent_city, null);
                GridView city_lvwidth = (GridView) convertView.findViewById(R.id.recent_city);
                // The grid shows hisCity but its clicks read city_history. These are the same
                // list, because setAdapter is called with city_history right after it is loaded.
                city_lvwidth.setAdapter(new HitCityAdapter(context, hisCity));
                city_lvwidth.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        CityInfo cityinfo = city_history.get(position);
                        sendCityInfoMessage(cityinfo);
                    }
                });
                TextView tvRecent = (TextView) convertView.findViewById(R.id.recentHint);
                tvRecent.setText(getStringRe(R.string.recently_city));
            } else if (type == 2) {// 热门
                convertView = inflater.inflate(R.layout.switch_city_recent_city, null);
                GridView city_lvwidth = (GridView) convertView.findViewById(R.id.recent_city);

                city_lvwidth.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        // Position maps into city_hot, which is the same list hotList that
                        // HotCityAdapter shows.
                        CityInfo cityinfo = city_hot.get(position);
                        sendCityInfoMessage(cityinfo);
                    }
                });
                city_lvwidth.setAdapter(new HotCityAdapter(context, hotList));
                TextView tvRecent = (TextView) convertView.findViewById(R.id.recentHint);
                tvRecent.setText(getStringRe(R.string.hot_city));
            } else if (type == 3) {// all title
                convertView = inflater.inflate(R.layout.switch_city_total_item, null);
            } else {
                // Only city rows reuse convertView. Because they are the only view type 4, a
                // recycled view here always carries a ViewHolder tag.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.switch_city_list_item, null);
                    holder = new ViewHolder();

                    holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                    holder.name = (TextView) convertView.findViewById(R.id.name);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // City rows start at position 4, so the previous row always exists. At position 4
                // the previous row is the all-city header, whose label is never a single letter,
                // so the first city always shows its letter heading.
                if (position >= 1) {
                    holder.name.setText(list.get(position).getCityZh());
                    String currentStr = getAlpha(list.get(position).getCityEn());
                    String previewStr = getAlpha(list.get(position - 1).getCityEn());
                    // The letter heading shows only on the first row of a section, matching the
                    // positions stored in alphaIndexer.
                    if (!previewStr.equals(currentStr)) {
                        holder.alpha.setVisibility(View.VISIBLE);
                        holder.alpha.setText(currentStr);
                    } else {
                        holder.alpha.setVisibility(View.GONE);
                    }
                }
            }

            return convertView;

        }

        private class ViewHolder {
            TextView alpha;
            TextView name;
        }

    }

    /**
     * 最近城市adapter
     *
     */
    class HitCityAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<CityInfo> hotCitys;
        private Context context;

        /**
         * Shows the recent-city list passed in, one inflated cell per entry. The views are not
         * reused.
         */
        public HitCityAdapter(Context context, List<CityInfo> hotCity) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            hotCitys = hotCity;
        }

        @Override
        public int getCount() {
            return hotCitys.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = inflater.inflate(R.layout.switch_city_item_city, null);
            TextView tv = (TextView) convertView.findViewById(R.id.city);
            // language_type is read from preferences on every cell, so a changed setting shows up
            // on the next redraw.
            int languageType = PrefUtils.getInt(ActivitySwitchCity.this, "language_type", 0);
            if (languageType == 1||Locale.getDefault().getLanguage().contains("zh")) {
                tv.setText(hotCitys.get(position).getCityZh());
            }else {
                tv.setText(hotCitys.get(position).getCityZh());
            }

            return convertView;
        }
    }

    /**
     * 热门城市adapter
     *
     */
    class HotCityAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<CityInfo> hotCitys;
        private Context context;

        /**
         * Shows the popular-city list, picking the name by the language_type preference in
         * getView.
         */
        public HotCityAdapter(Context context, List<CityInfo> hotCity) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            hotCitys = hotCity;
        }

        @Override
        public int getCount() {
            return hotCitys.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = inflater.inflate(R.layout.switch_city_item_city, null);
            TextView tv = (TextView) convertView.findViewById(R.id.city);
            int languageType = PrefUtils.getInt(ActivitySwitchCity.this, "language_type", 0);
            // 0 follows the device language (Chinese name for any zh language, English name
            // otherwise), 1 forces the Chinese name, and any other value forces the English name.
            switch (languageType){
                // 自动选择
                case 0:
                    if (languageType == 1||Locale.getDefault().getLanguage().contains("zh")) {
                        tv.setText(hotCitys.get(position).getCityZh());
                    }else {
                        tv.setText(hotCitys.get(position).getCityEn());
                    }

                    break;
                case 1:
                    tv.setText(hotCitys.get(position).getCityZh());
                    break;
                default:
                    tv.setText(hotCitys.get(position).getCityEn());
                    break;
            }
            return convertView;
        }
    }

    /**
     * Adapter for the search result list. Its data is replaced wholesale through setResultsData,
     * never edited in place.
     */
    private class ResultListAdapter extends BaseAdapter {

        private ArrayList<CityInfo> results = new ArrayList<CityInfo>();
        private LayoutInflater inflater;

        public ResultListAdapter(Context context,
                                 ArrayList<CityInfo> allCityList) {

            inflater = LayoutInflater.from(context);
            this.results = allCityList;
        }

        @Override
        public int getCount() {
            return results.size();
        }

        /**
         * Swaps in the new list and redraws, so getCount and getView read the new answer from then
         * on.
         */
        public void setResultsData(ArrayList<CityInfo> allCityList) {
            this.results = allCityList;
            resultListAdapter.notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.switch_city_list_item, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Shows the leader name and the city name joined by a hyphen, for example
            // "Guangdong-Shenzhen".
            holder.name.setText(results.get(position).getLeaderZh() + "-" + results.get(position).getCityZh());

            return convertView;
        }

        class ViewHolder {
            TextView name;
        }

    }
    /**
     * Loads the city data off the main thread, then attaches the main adapter on the main thread.
     * A progress dialog is shown for the whole run.
     */
    private class aysncTaskinitViewPage extends AsyncTask<Integer, Integer, Boolean> {
        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);

            if (mCustomCardProgressDialog != null){
                mCustomCardProgressDialog.setSchedule(progress[0]);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background work, so the dialog covers the gap
            // while the main list has no adapter.
            startProgressDialog();
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            long start = System.currentTimeMillis();

            boolean result = isLanguageCn;

            if (!result) {
                try {
                    if (result || isLanguageCn) {
                        result = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.LogE("getCityCode 33Exception =" + e);
                }

                result = true;
            }

            long time = System.currentTimeMillis() - start;

            MyApplication.LogE("getCityCode 耗时" + time + " 豪秒,result =" + result);
            cityInit();
            hotCityInit();
            return result;
        }
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            MyApplication.LogE("getCityCode result =" + result);

            if (result) {
                // The history is read after the task finishes, then all three lists go to
                // setAdapter together.
                city_history = DBManager.getInstance(mContext).queryCityist();
                setAdapter(allCity_lists, city_hot,city_history);
            }

            // Called even if result were false, so the dialog never stays open after the task.
            dismissProgressDialog();
        }
    }

    private class OverlayThread implements Runnable {

        @Override
        public void run() {

        }

    }

    /**
     * Marks that the user started dragging or flinging. onScroll ignores scroll events until this
     * is set, and a letter-bar touch clears it again.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {//手指滑动或惯性滑动
            isScroll = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!isScroll) return;
        if (mReady) {
            String name = allCity_lists.get(firstVisibleItem).getCityZh();
            String alpha = allCity_lists.get(firstVisibleItem).getCityEn();


            // 排除前四个item，字符不空且长度大于0
            if (firstVisibleItem >= 4 && !TextUtils.isEmpty(alpha) && alpha.length() > 0) {
                //转换大写格式
                alpha = alpha.substring(0, 1).toUpperCase();
            }

            mHandler.removeCallbacks(overlayThread);
            mHandler.postDelayed(overlayThread, 1000);
        }
    }

    /**
     * Set from the last good fix in onLocationChanged and read when the located row is tapped.
     */
    private double latitude;
    private double longitude;

    /**
     * Any earlier client is stopped and destroyed first, so a retry from the located row never
     * leaves two clients reporting to this activity.
     */
    private void initLoc() {
        MyApplication.LogE("GX 配置定位信息");
        try {
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            mlocationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            // 高精度模式，只定位一次
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One-shot mode with high accuracy: the client reports a single fix or failure, which
            // onLocationChanged then handles.
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            MyApplication.LogE("GX 启动定位");
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only the first callback after isNeedFresh was set is handled. Later ones return before
        // they can change locateProcess or the located fields.
        if(!isNeedFresh){
            return;
        }
        isNeedFresh=false;
        if (aMapLocation != null) {
            // An error code of 0 means a usable fix. Any other code, or a null location, falls
            // through to state 3.
            if (aMapLocation.getErrorCode() == 0) {

                 longitude = aMapLocation.getLongitude();//获取经度
                 latitude = aMapLocation.getLatitude();//获取纬度
                String country = aMapLocation.getCountry();
                currentCity = aMapLocation.getCity();
                currentDistrict = aMapLocation.getDistrict();
                MyApplication.LogE("GX country1 ="+country+",city = "+currentCity+",district ="+currentDistrict);
                // The country name is tested against the localized "China" string and three
                // English spellings. When the name is empty, the country code from a reverse
                // geocode decides instead.
                if (!TextUtils.isEmpty(country)) {
                    isLocationChina = country.contains(StringUtil.getInstance().getStringResources(R.string.china))
                            ||country.equals("china")||country.equals("China")||country.equals("CHINA");
                } else {
                    Address address = null;
                    try{
                         address = GPSUtils.getInstance().getAddress(mContext, aMapLocation, Locale.getDefault());
                    }catch (Exception e){
                        MyApplication.LogE("AMapLocation onLocationChanged Exception ="+e);
                    }

                    // Reverse geocoding can throw or return null. In both cases
                    // isLocationCountryCode keeps its earlier value and isLocationChina stays
                    // unchanged.
                    if (address != null) {
                         isLocationCountryCode = address.getCountryCode();
                    }

                    if (!TextUtils.isEmpty(isLocationCountryCode)) {
                        isLocationChina = isLocationCountryCode.equals("CN");
                    }
                }
                // A China fix with no code found gets "CN", so the CountryCodeKey extra for the
                // located city is not empty in that case.
                if (TextUtils.isEmpty(isLocationCountryCode) && isLocationChina) {
                    isLocationCountryCode = "CN";
                }
                MyApplication.LogE("GX isLocationChina ="+isLocationChina+",isLocationCountryCode = "+isLocationCountryCode);
                locateProcess = 2;
                // The adapter is set again to redraw header row 0. If the background task has not
                // finished, adapter is still null and onPostExecute will attach one that reads the
                // new state.
                personList.setAdapter(adapter);
                if (adapter != null) adapter.notifyDataSetChanged();
                return;
            }
        }
        // Failure state: row 0 offers reselect, and the tap handler for state 3 starts a new
        // attempt.
        locateProcess = 3;
        personList.setAdapter(adapter);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Every screen string goes through the shared StringUtil instance, including those used from
     * the background task in cityInit and hotCityInit.
     */
    private String getStringRe(int id) {
        return StringUtil.getInstance().getStringResources(id);
    }

    private static String readTextFromSDcard(InputStream is) throws Exception {

        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        while ((str = bufferedReader.readLine()) != null) {
            buffer.append(str);
            buffer.append("\n");
        }
        return buffer.toString();
    }

    private CustomCardProgressDialog.Builder mCustomCardProgressDialog;
    /**
     * Creates a dialog only if none is showing. dismissProgressDialog nulls the field, so the next
     * start makes a fresh dialog.
     */
    private void startProgressDialog() {
        if (mCustomCardProgressDialog == null) {
            mCustomCardProgressDialog = new CustomCardProgressDialog.Builder(this);
            mCustomCardProgressDialog.create().show();
            mCustomCardProgressDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.Loading));
        }
    }

    //停止加载框.
    private void dismissProgressDialog() {
        if (mCustomCardProgressDialog != null) {
            mCustomCardProgressDialog.dismissDialog();
            mCustomCardProgressDialog = null;
        }
    }
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back) {
            finish();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initOverlay() {
        try {

            mReady = true;
            overlay = (TextView) LayoutInflater.from(MyApplication.getcontext()).inflate(
                    R.layout.switch_city_overlay, null);
            overlay.setVisibility(View.INVISIBLE);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(overlay, lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps a row's English name to its section label. Examples: " paris" gives "P", "3" gives the
     * all-city label, "4" or "" gives "#", and null gives "#".
     */
    private String getAlpha(String str) {

        if (str == null) {
            return "#";
        }

        if (str.trim().length() == 0) {
            return "#";
        }

        // Only the first non-blank character is tested, so the label is always a single upper-case
        // letter for names that start with a Latin letter.
        char c = str.trim().substring(0, 1).charAt(0);
        // 正则表达式匹配
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c + "").matches()) {
            return (c + "").toUpperCase();
        } else if (str.equals("0")) {
            return getStringRe(R.string.positioning);
        } else if (str.equals("1")) {
            return getStringRe(R.string.recent);
        } else if (str.equals("2")) {
            return getStringRe(R.string.popular);
        }else if (str.equals("3")) {
            return getStringRe(R.string.all_city);
        }
        return "#";
    }


    /**
     * Stops the location client so it cannot call back into this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mHandler) {
            if (null!=overlayThread) mHandler.removeCallbacks(overlayThread);
        }
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }

    }

    /**
     * Shows a dialog that closes on its own. Only type 2 sets a message, the network-disabled
     * text.
     */
    private void showAlphaDismissDialog(int type) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        builder.create().show();
        if (type == 2) {
            builder.setMessage(StringUtil.getInstance().getStringResources(R.string.network_disable));
        }
    }

    /**
     * Saves the pick as a history row stamped with the current time in milliseconds, then posts it
     * to mHandler. The insert is called before the result is sent and the screen finishes.
     */
    private void sendCityInfoMessage(CityInfo cityinfo){
        CityBean cityBean = new CityBean();
        cityBean.setCity_id(cityinfo.getCityId());
        cityBean.setCity_en(cityinfo.getCityEn());
        cityBean.setCity_zh(cityinfo.getCityZh());
        cityBean.setCountry_code(cityinfo.getCountryCode());
        cityBean.setCountry_en(cityinfo.getCountryEn());
        cityBean.setCountry_zh(cityinfo.getCountryZh());
        cityBean.setDate(String.valueOf(System.currentTimeMillis()));
        cityBean.setGps_lat(String.valueOf(cityinfo.getGpsLat()));
        cityBean.setGps_lon(String.valueOf(cityinfo.getGpsLon()));
        DBManager.getInstance(mContext).insertCityData(cityBean);

        Message msgs = new Message();
        msgs.what = CONFIRM_ADDRESS_MSG;//选择的是 最近城市  历史城市  热门城市   list 集合
        msgs.obj = cityinfo;
        mHandler.sendMessage(msgs);//传递数据
    }

    /**
     * Same save as sendCityInfoMessage, but the message type makes the result carry
     * isLocationChina. The saved row has empty IDs and English names, as built in the located-row
     * click handler.
     */
    private void sendCityInfoMessageLocation(CityInfo cityinfo){
        MyApplication.LogE("定位选择热门城市   CityInfo ="+new Gson().toJson(cityinfo));
        CityBean cityBean = new CityBean();
        cityBean.setCity_id(cityinfo.getCityId());
        cityBean.setCity_en(cityinfo.getCityEn());
        cityBean.setCity_zh(cityinfo.getCityZh());
        cityBean.setCountry_code(cityinfo.getCountryCode());
        cityBean.setCountry_en(cityinfo.getCountryEn());
        cityBean.setCountry_zh(cityinfo.getCountryZh());
        cityBean.setDate(String.valueOf(System.currentTimeMillis()));
        cityBean.setGps_lat(String.valueOf(cityinfo.getGpsLat()));
        cityBean.setGps_lon(String.valueOf(cityinfo.getGpsLon()));
        DBManager.getInstance(mContext).insertCityData(cityBean);
        Message msgs = new Message();
        msgs.what = CONFIRM_LOCATION_MSG;//定位城市
        msgs.obj = cityinfo;
        mHandler.sendMessage(msgs);
    }
}
