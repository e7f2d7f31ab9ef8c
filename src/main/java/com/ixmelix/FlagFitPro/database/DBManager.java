/*
 * Stores and reads health and sport records in one greenDAO-backed SQLite database: steps, sleep,
 * hourly heart rate, blood oxygen, body temperature, blood pressure, sport sessions with GPS
 * tracks, training data and chosen cities. A shared instance from getInstance holds one
 * DaoMaster.DevOpenHelper. Every data method opens the database through that helper, wraps it in a
 * fresh DaoMaster and DaoSession, does its work and returns, so no session or identity scope
 * carries over between calls. Insert methods either copy the id of a stored row that matches on
 * key columns into the incoming bean and update it, or rely on insertOrReplace. Period queries
 * build a raw SQL condition from the week, month, year and day constants, mixing dates from
 * CalendarUtil with SQLite date functions, and most of them return null when the query throws.
 */
package com.ixmelix.FlagFitPro.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.bean.CityInfo;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.bean.StepOneDayAllInfo;
import com.ixmelix.FlagFitPro.database.Entity.CityBean;
import com.ixmelix.FlagFitPro.database.Entity.CityBeanDao;
import com.ixmelix.FlagFitPro.database.Entity.DaoMaster;
import com.ixmelix.FlagFitPro.database.Entity.DaoSession;
import com.ixmelix.FlagFitPro.database.Entity.OxygenBean;
import com.ixmelix.FlagFitPro.database.Entity.OxygenBeanDao;
import com.ixmelix.FlagFitPro.database.Entity.PressureBean;
import com.ixmelix.FlagFitPro.database.Entity.PressureBeanDao;
import com.ixmelix.FlagFitPro.database.Entity.RatehourBean;
import com.ixmelix.FlagFitPro.database.Entity.RatehourBeanDao;
import com.ixmelix.FlagFitPro.database.Entity.SleepBean;
import com.ixmelix.FlagFitPro.database.Entity.SleepBeanDao;
import com.ixmelix.FlagFitPro.database.Entity.SportBean;
import com.ixmelix.FlagFitPro.database.Entity.SportBeanDao;
import com.ixmelix.FlagFitPro.database.Entity.SportGPSBean;
import com.ixmelix.FlagFitPro.database.Entity.SportGPSBeanDao;
import com.ixmelix.FlagFitPro.database.Entity.StepBean;
import com.ixmelix.FlagFitPro.database.Entity.StepBeanDao;
import com.ixmelix.FlagFitPro.database.Entity.TempBean;
import com.ixmelix.FlagFitPro.database.Entity.TempBeanDao;
import com.ixmelix.FlagFitPro.database.Entity.TrainDataBase;
import com.ixmelix.FlagFitPro.database.Entity.TrainDataBaseDao;
import com.ixmelix.FlagFitPro.http.date.BPVOneDayInfo;
import com.ixmelix.FlagFitPro.http.date.RateDataInfo;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.WhereCondition.StringCondition;

/**
 * 数据库管理类
 */
public class DBManager {

    /**
     * File name given to every DevOpenHelper this class creates, so all instances and all methods
     * read and write the same SQLite database file.
     */
    private final static String dbName = "flagfit_db";
    private Context context;
    /**
     * Shared instance, set once by getInstance. The public constructor can still build further
     * managers, each with its own helper on the same file.
     */
    private static DBManager mInstance;
    /**
     * greenDAO helper that opens the file and creates the schema on first use. By greenDAO's
     * design, DevOpenHelper drops and recreates all tables when the schema version rises, so an
     * upgrade discards stored rows.
     */
    private DaoMaster.DevOpenHelper openHelper;

    /**
     * Period selectors compared with the int timetype arguments of the query methods. The
     * comparison unboxes the Integer, so passing 1, 2, 3 or 4 directly behaves the same as passing
     * these constants.
     */
    public final static  Integer week=1;
    public final static  Integer month=2;
    public final static  Integer year=3;
    public final static  Integer day=4;

    /**
     * Builds the helper right away; an Android open helper only opens the file when a database is
     * first requested from it.
     */
    public DBManager( Context context) {
        this.context = context;
        openHelper=new DaoMaster.DevOpenHelper(context,dbName,null);
    }

    /**
     * Double-checked creation. The unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from creating two
     * managers. Only the first caller's context is kept; context arguments on later calls are
     * ignored.
     */
    public static DBManager getInstance( Context context) {
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {

                    mInstance = new DBManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取可读数据库
     *
     * @return
     */
    private SQLiteDatabase getReadableDatabase() {
        // Guards against a missing helper by building a new one on the same file before opening.
        if (openHelper == null) {
            openHelper=new DaoMaster.DevOpenHelper(context,dbName,null);
        }
        // On Android, getReadableDatabase normally returns the same database opened for writing
        // and falls back to read-only only when the file cannot be written. The insert methods
        // below write through this method and rely on that.
        SQLiteDatabase db = openHelper.getReadableDatabase();
        return db;
    }

    /**
     * 获取可写数据库
     *
     * @return
     */
    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper=new DaoMaster.DevOpenHelper(context,dbName,null);
        }
        SQLiteDatabase db = openHelper.getWritableDatabase();
        return db;
    }


    /**
     * 重置整个数据库，删除所有表
     */
    public void deleSQL(){
        // Opened writable because the drop and create statements below change the schema.
        SQLiteDatabase database = getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        // The true flag makes each drop use IF EXISTS, so a table that is missing from the file
        // does not abort the reset.
        DaoMaster.dropAllTables(daoMaster.getDatabase(), true);
        // Recreating right after the drop leaves every entity table present but empty; here the
        // true flag adds IF NOT EXISTS.
        DaoMaster.createAllTables(daoMaster.getDatabase(), true);
    }



    /**
     * 插入计步数据
     * @param stepBeanList  当天计步详情数据
     */
    public void insertStepData(List<StepBean> stepBeanList) {
        // Step rows are keyed by their date column. Each incoming bean is matched against stored
        // rows with the same date and takes over the stored id when one is found. The list must
        // not be null, as it is iterated directly.
        DaoMaster daoMaster1 = new DaoMaster(getReadableDatabase());
        DaoSession daoSession1 =  daoMaster1.newSession();
        StepBeanDao userDao1 = daoSession1.getStepBeanDao();
        for (StepBean stepBean : stepBeanList) {
            List<StepBean> stelist = userDao1.queryBuilder().where(StepBeanDao.Properties.Date.eq(stepBean.getDate())).list();
            // Only the first match supplies the id, so when several stored rows share a date, only
            // that one row is overwritten. A later bean in the same list whose date was already
            // written earlier in the loop finds that row and updates it, so of two beans for the
            // same day the second one's values remain.
            if(stelist.size()!=0){
                StepBean user=stelist.get(0);
                stepBean.setId(user.getId());
                userDao1.update(stepBean);
            }else {
                // No stored row has this date, so the bean is added. If it already carries an id
                // that exists, insertOrReplace overwrites that row instead.
                userDao1.insertOrReplace(stepBean);
            }
        }
    }

    /**
    * @desc: 查询计步详情数据
    */
    public List<StepBean> queryStepList(String userID,int timetype){
        List<StepBean> stepBeanList=new ArrayList<>() ;
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession =  daoMaster.newSession();
            String currentTime="";
            // The week bounds are the first and last entries of CalendarUtil's list for the
            // current day, both inclusive. They are appended without quotes, so they appear in the
            // SQL exactly as CalendarUtil formats them.
            if (timetype==week){
                List<String> weekList = CalendarUtil.getWeekDateByCalendar(CalendarUtil.getCurCalendar());
                currentTime = " T.date >= "+weekList.get(0)+" and T.date <= "+weekList.get(weekList.size()-1);
            }else  if (timetype==month){
                // SQLite computes the month bounds itself. date('now','start of month') gives the
                // first day, and adding one month then subtracting one day gives the last day;
                // strftime formats both as yyyymmdd. For a 30-day month the range runs from day 01
                // to day 30. SQLite evaluates 'now' in UTC.
                currentTime=" T.date >= strftime('%Y%m%d', date('now', 'start of month')) " +
                        "and T.date <= strftime('%Y%m%d', date('now', 'start of month','+1 month', '-1 day'))";

            }else  if (timetype==year){
                // A prefix LIKE on the current year selects every date whose text starts with it,
                // which works when dates are stored year first.
                currentTime=" T.date  LIKE '"+CalendarUtil.getCurCalendarYear()+"%'";
            }
            // Checked as a separate if rather than another else branch. Because the four constants
            // differ, at most one condition is set.
            if (timetype==day){
                currentTime="T.date = "+CalendarUtil.getCurCalendar();
            }
            // StringCondition puts the text verbatim into the WHERE clause. T is the alias
            // greenDAO gives the queried table, which is why the conditions refer to T.date.
            QueryBuilder<StepBean> qb =daoSession.queryBuilder(StepBean.class).where(new StringCondition(currentTime));
            Query<StepBean> query = qb.build();
            stepBeanList=query.list();
            MyApplication.LogE("查询步数详情数据----"+ new Gson().toJson(stepBeanList));
            return  stepBeanList;

        }catch (Exception e){
            e.printStackTrace();
            // Any failure, including bad condition text, is swallowed here, and the caller
            // receives null instead of an empty list, so callers must check for null.
            return null;
        }
    }


    /**
     * Returns every stored step row regardless of date or user, or null if the read fails.
     */
    public List<StepBean> queryStepAllList(){
        List<StepBean> stepBeanList=new ArrayList<>() ;
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession =  daoMaster.newSession();
            StepBeanDao stepBeanDao = daoSession.getStepBeanDao();
            stepBeanList = stepBeanDao.queryBuilder().list();
            MyApplication.LogE("查询全部步数数据----"+ new Gson().toJson(stepBeanList));
            return  stepBeanList;

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
    * @desc: 查询计步统计数据 
    */
    public StepOneDayAllInfo queryUpdateStepList(String userID, int timetype) {

        // Builds the same period condition as queryStepList but has no try block, so a query
        // failure reaches the caller instead of producing null.
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession =  daoMaster.newSession();
        String currentTime="";
        if (timetype==week){
            List<String> weekList = CalendarUtil.getWeekDateByCalendar(CalendarUtil.getCurCalendar());
            currentTime = " T.date >= "+weekList.get(0)+" and T.date <= "+weekList.get(weekList.size()-1);
        }else  if (timetype==month){
            currentTime=" T.date >= strftime('%Y%m%d', date('now', 'start of month')) " +
                    "and T.date <= strftime('%Y%m%d', date('now', 'start of month','+1 month', '-1 day'))";

        }else  if (timetype==year){
            currentTime=" T.date  LIKE '"+ CalendarUtil.getCurCalendarYear()+"%'";
        }
        if (timetype==day){
            currentTime="T.date = "+CalendarUtil.getCurCalendar();
        }
        // The raw QueryBuilder and Query types leave the result as a plain List, which is why each
        // element is cast to StepBean in the loop below.
        QueryBuilder qb =daoSession.queryBuilder(StepBean.class).where(new StringCondition(currentTime));
        Query query = qb.build();
        List stepBeans = query.list();
        MyApplication.LogE("查询步数上传服务器数据----"+ new Gson().toJson(stepBeans));

        // 详情步数
        int steps=0,walk_steps=0,run_duration=0,walk_duration=0,run_steps=0;
        // 卡路里
        float calories=0,walk_calories=0,run_calories=0;
        //  距离
        float distance=0,walk_distance=0,run_distance=0;
        // 详细数据
        String hour_details_array = null,walk_hour_details_array = null,run_hour_details_array = null;
        // Each pass replaces every total rather than adding to it, so the summary carries the
        // values of the last row in the result. With two rows for the week, the second row's steps
        // and calories are returned. With no rows, the counts stay 0 and the detail strings stay
        // null.
        for (Object bean : stepBeans) {
            steps = ((StepBean) bean).getStep();
            calories = ((StepBean) bean).getCalories();
            distance = ((StepBean) bean).getDistance();
            hour_details_array = ((StepBean) bean).getHour_details_array();

            run_steps = ((StepBean) bean).getRun_steps();
            run_calories = ((StepBean) bean).getRun_calories();
            run_distance = ((StepBean) bean).getRun_distance();
            run_duration = ((StepBean) bean).getRun_duration();
            run_hour_details_array = ((StepBean) bean).getRun_hour_details_array();

            walk_steps = ((StepBean) bean).getWalk_steps();
            walk_calories = ((StepBean) bean).getWalk_calories();
            walk_distance = ((StepBean) bean).getWalk_distance();
            walk_duration = ((StepBean) bean).getWalk_duration();
            walk_hour_details_array = ((StepBean) bean).getWalk_hour_details_array();
        }
        // userID goes only into the summary object; the query above does not filter on it.
        StepOneDayAllInfo stepInfo=new StepOneDayAllInfo(userID,steps,calories,
                distance,run_steps,run_calories,run_distance,run_duration,walk_steps,walk_calories, walk_distance,walk_duration,
                hour_details_array,run_hour_details_array,walk_hour_details_array);

        return stepInfo;
    }


    /**
     * 插入睡眠数据
     * @param sleepBeanList  当天睡眠详情数据
     */
    public void insertSleepData(List<SleepBean> sleepBeanList) {
        // Sleep rows are matched by comparing the Date column with the bean's getCalendar value,
        // then updated in place or inserted, the same way as in insertStepData.
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession =  daoMaster.newSession();
        SleepBeanDao sleepBeanDao = daoSession.getSleepBeanDao();
        for (SleepBean sleepBean : sleepBeanList) {
            List<SleepBean> stelist = sleepBeanDao.queryBuilder().where(SleepBeanDao.Properties.Date.eq(sleepBean.getCalendar())).list();
            if(stelist.size()!=0 ){
                SleepBean user=stelist.get(0);
                sleepBean.setId(user.getId());
                sleepBeanDao.update(sleepBean);
            }else {
                sleepBeanDao.insertOrReplace(sleepBean);
            }
        }
        MyApplication.LogE("插入睡眠数据----");
    }


    /**
    * @desc: 所有的睡眠数据
    */
    public List<SleepBean> querySleepAllList(){
        List<SleepBean> sleepBeanList=new ArrayList<>() ;
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession =  daoMaster.newSession();
            SleepBeanDao sleepBeanDao = daoSession.getSleepBeanDao();
            sleepBeanList = sleepBeanDao.queryBuilder().list();
            MyApplication.LogE("查询睡眠详情数据----"+ new Gson().toJson(sleepBeanList));
            return  sleepBeanList;

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

    }

    /**
    * @desc: 查询睡眠数据
    */
    public List<SleepBean> querySleepList(String userID, int timetype){
        // Uses the same period conditions as queryStepList, applied to the sleep table's date
        // column, and returns null if the query fails.
        List<SleepBean> sleepBeanList=new ArrayList<>() ;
        try {
                DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
                DaoSession daoSession =  daoMaster.newSession();
                String currentTime="";
            if (timetype==week){
                List<String> weekList = CalendarUtil.getWeekDateByCalendar(CalendarUtil.getCurCalendar());
                currentTime = " T.date >= "+weekList.get(0)+" and T.date <= "+weekList.get(weekList.size()-1);
            }else  if (timetype==month){
                CalendarUtil.getCurCalendarMonth();
                currentTime=" T.date >= strftime('%Y%m%d', date('now', 'start of month')) " +
                        "and T.date <= strftime('%Y%m%d', date('now', 'start of month','+1 month', '-1 day'))";

            }else  if (timetype==year){
                currentTime=" T.date  LIKE '"+CalendarUtil.getCurCalendarYear()+"%'";
            }
            if (timetype==day){
                currentTime="T.date = "+CalendarUtil.getCurCalendar();
            }
                QueryBuilder<SleepBean> qb =daoSession.queryBuilder(SleepBean.class).where(new StringCondition(currentTime));
                Query<SleepBean> query = qb.build();
                sleepBeanList=query.list();
            MyApplication.LogE("查询睡眠详情数据----"+ new Gson().toJson(sleepBeanList));
                return  sleepBeanList;

            }catch (Exception e){
                e.printStackTrace();
                    return null;
            }
    }

    /**
     * 插入心率数据
     * @param rateHourList  当天小时心率数据
     */
    public void insertRateData(List<RatehourBean> rateHourList) {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession =  daoMaster.newSession();
        RatehourBeanDao ratehourBeanDao = daoSession.getRatehourBeanDao();

        // Each bean is written in its own statement with no surrounding transaction, so a failure
        // partway through leaves the earlier beans stored.
        for (RatehourBean ratehourBean : rateHourList) {
            ratehourBeanDao.queryBuilder()
                    .where(RatehourBeanDao.Properties.Calendar.eq(ratehourBean.getCalendar()),
                            RatehourBeanDao.Properties.Rate.eq(ratehourBean.getRate())).list();
            // insertOrReplace replaces the row of the same reading's time (the table's unique
            // index); otherwise the bean is added as a new row.
            ratehourBeanDao.insertOrReplace(ratehourBean);

        }
        MyApplication.LogE("插入心率数据----");
    }





    /**
    * @desc: 查询心率数据 **
    */
    public List<RatehourBean> queryRateList(String userID, int timetype){
        List<RatehourBean> sleepBeanList=new ArrayList<>() ;
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession =  daoMaster.newSession();
            String currentTime="";
            if (timetype==week){
                // Here the week is a window around the value from CalendarUtil.getCurrentGan, not
                // the calendar week used for steps and sleep.
                String curCalendar = CalendarUtil.getCurrentGan();
                // The value is passed to SQLite date(), which accepts forms such as YYYY-MM-DD,
                // and the results are formatted as yyyymmdd. The lower bound is inclusive and the
                // upper bound exclusive, so for a day D the rows run from D minus 7 days through D
                // plus 2 days, ten days in all.
                currentTime = " T.CALENDAR >= strftime('%Y%m%d',date('"+curCalendar+"','-7 days')) and  T.CALENDAR < strftime('%Y%m%d',date('"+curCalendar+"','+3 days'))";
            }else  if (timetype==month){
                CalendarUtil.getCurCalendarMonth();
                currentTime=" T.CALENDAR >= strftime('%Y%m%d', date('now', 'start of month')) " +
                        "and T.CALENDAR <= strftime('%Y%m%d', date('now', 'start of month','+1 month', '-1 day'))";

            }else  if (timetype==year){
                currentTime=" T.CALENDAR  LIKE '"+CalendarUtil.getCurCalendarYear()+"%'";
            }
            if (timetype==day){
                String currentdate=CalendarUtil.getCurCalendar();
                // For a single day the calendar column is matched by prefix, so values that begin
                // with today's date and carry more characters after it still match.
                currentTime=" T.CALENDAR  LIKE '"+currentdate+"%'";
            }
            QueryBuilder<RatehourBean> qb =daoSession.queryBuilder(RatehourBean.class).where(new StringCondition(currentTime));
            Query<RatehourBean> query = qb.build();
            sleepBeanList=query.list();

            MyApplication.LogE("查询心率详情数据----"+ new Gson().toJson(sleepBeanList));
            return  sleepBeanList;

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Selects rows the same way as queryRateList, except that the day case uses exact equality
     * instead of a prefix match. Each row is then converted into a RateDataInfo that carries the
     * combined date and time from CalendarUtil.getCalendarTime.
     */
    public List<RateDataInfo> queryHeartRateDayInfo(String userID, int timetype){
        List<RatehourBean> sleepBeanList=new ArrayList<>() ;
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession =  daoMaster.newSession();
            String currentTime="";
            if (timetype==week){
                String curCalendar = CalendarUtil.getCurrentGan();
                currentTime = " T.CALENDAR >= strftime('%Y%m%d',date('"+curCalendar+"','-7 days')) and  T.CALENDAR < strftime('%Y%m%d',date('"+curCalendar+"','+3 days'))";
            }else  if (timetype==month){
                CalendarUtil.getCurCalendarMonth();
                currentTime=" T.CALENDAR >= strftime('%Y%m%d', date('now', 'start of month')) " +
                        "and T.CALENDAR <= strftime('%Y%m%d', date('now', 'start of month','+1 month', '-1 day'))";

            }else  if (timetype==year){
                currentTime=" T.CALENDAR  LIKE '"+CalendarUtil.getCurCalendarYear()+"%'";
            }
            if (timetype==day){
                // Equality against an unquoted value returns only rows whose calendar column
                // equals it exactly, unlike the LIKE prefix used in queryRateList.
                currentTime="T.CALENDAR = "+CalendarUtil.getCurCalendar();
            }
            QueryBuilder<RatehourBean> qb =daoSession.queryBuilder(RatehourBean.class).where(new StringCondition(currentTime));
            Query<RatehourBean> query = qb.build();
            sleepBeanList=query.list();

            MyApplication.LogE("查询心率详情数据----"+ new Gson().toJson(sleepBeanList));
            List<RateDataInfo> rateDataInfoList = new ArrayList<>();
            // One RateDataInfo per stored row, in query order. An empty result gives an empty
            // list, not null.
            for (RatehourBean rateBean:sleepBeanList) {
                String dateTime = CalendarUtil.getCalendarTime(rateBean.getCalendar(), rateBean.getTime());
                RateDataInfo rateDataInfo = new RateDataInfo(rateBean.getCalendar(),
                      dateTime,rateBean.getTime(),rateBean.getRate());
                rateDataInfoList.add(rateDataInfo);
            }
            return  rateDataInfoList;

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Converts every stored heart-rate row, regardless of date, into RateDataInfo the same way as
     * queryHeartRateDayInfo. Returns null if reading or conversion fails.
     */
    public List<RateDataInfo> queryAllRateList(){
        List<RatehourBean> sleepBeanList=new ArrayList<>() ;
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession =  daoMaster.newSession();
            RatehourBeanDao ratehourBeanDao = daoSession.getRatehourBeanDao();
            sleepBeanList=ratehourBeanDao.queryBuilder().list();
            MyApplication.LogE("查询心率详情数据----"+ new Gson().toJson(sleepBeanList));
            List<RateDataInfo> rateDataInfoList = new ArrayList<>();
            for (RatehourBean rateBean:sleepBeanList) {
                String dateTime = CalendarUtil.getCalendarTime(rateBean.getCalendar(), rateBean.getTime());
                RateDataInfo rateDataInfo = new RateDataInfo(rateBean.getCalendar(),
                        dateTime,rateBean.getTime(),rateBean.getRate());
                rateDataInfoList.add(rateDataInfo);
            }
            return  rateDataInfoList;

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /*
    * @desc: 插入血氧数据 **
    */
    public void insertOxygenData(List<OxygenBean> rateHourList) {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession =  daoMaster.newSession();
        OxygenBeanDao oxygenBeanDao = daoSession.getOxygenBeanDao();

        // Each bean goes through insertOrReplace, which replaces a stored row only when the bean's
        // key or a unique column collides with it; otherwise a new row is added.
        for (OxygenBean ratehourBean : rateHourList) {
            oxygenBeanDao.queryBuilder()
                    .where(OxygenBeanDao.Properties.Calendar.eq(ratehourBean.getCalendar()),
                            OxygenBeanDao.Properties.Oxygen_value.eq(ratehourBean.getOxygen_value())).list();
            oxygenBeanDao.insertOrReplace(ratehourBean);

        }
        MyApplication.LogE("插入血氧数据----");
    }


    /**
     * 查询血氧数据 **
     */
    public List<OxygenBean> queryOxygenList(String userID, int timetype){
        // Selects oxygen rows with the same ten-day week window, month, year and exact-day
        // conditions as queryHeartRateDayInfo. Returns null on failure.
        List<OxygenBean> oxygenBeanList=new ArrayList<>() ;
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession =  daoMaster.newSession();
            String currentTime="";
            if (timetype==week){
                String curCalendar = CalendarUtil.getCurrentGan();
                currentTime = " T.CALENDAR >= strftime('%Y%m%d',date('"+curCalendar+"','-7 days')) and  T.CALENDAR < strftime('%Y%m%d',date('"+curCalendar+"','+3 days'))";
            }else  if (timetype==month){
                CalendarUtil.getCurCalendarMonth();
                currentTime=" T.CALENDAR >= strftime('%Y%m%d', date('now', 'start of month')) " +
                        "and T.CALENDAR <= strftime('%Y%m%d', date('now', 'start of month','+1 month', '-1 day'))";

            }else  if (timetype==year){
                currentTime=" T.CALENDAR  LIKE '"+CalendarUtil.getCurCalendarYear()+"%'";
            }
            if (timetype==day){
                currentTime="T.CALENDAR = "+CalendarUtil.getCurCalendar();
            }
            QueryBuilder<OxygenBean> qb =daoSession.queryBuilder(OxygenBean.class).where(new StringCondition(currentTime));
            Query<OxygenBean> query = qb.build();
            oxygenBeanList=query.list();

            MyApplication.LogE("查询血氧详情数据----"+ new Gson().toJson(oxygenBeanList));
            return  oxygenBeanList;

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 插入体温数据
     */
    public void insertTempData(List<TempBean> rateHourList) {
        // Temperatures are reconciled one at a time, so a matching pair within the same list is
        // inserted once and then updated by the later bean.
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession =  daoMaster.newSession();
        TempBeanDao tempBeanDao = daoSession.getTempBeanDao();

        for (TempBean ratehourBean : rateHourList) {
            // Temperature rows count as the same only when both the calendar and the temperature
            // value match. A different reading on the same calendar value becomes a new row. The
            // stored float reads back as a double, so the value is matched within a small margin.
            float t = ratehourBean.getBodyTemperature();
            // For a reading of 36.5, a stored value matches when it lies between 36.499 and
            // 36.501, bounds included as with BETWEEN.
            List<TempBean> stelist = tempBeanDao.queryBuilder()
                    .where(TempBeanDao.Properties.Calendar.eq(ratehourBean.getCalendar()),
                            TempBeanDao.Properties.BodyTemperature.between(t - 0.001f, t + 0.001f)).list();
            if(stelist.size()!=0){
                // Taking the stored id makes update overwrite that row, because update locates the
                // row by its id alone.
                ratehourBean.setId(stelist.get(0).getId());
                tempBeanDao.update(ratehourBean);
            }else {
                tempBeanDao.insertOrReplace(ratehourBean);
            }

        }
        MyApplication.LogE("插入体温数据----");
    }


    /**
     * 查询体温数据
     */
    public List<TempBean> queryTempList(String userID, int timetype){
        // Applies the same period conditions as the oxygen query to the temperature table. Returns
        // null on failure.
        List<TempBean> tempBeanList=new ArrayList<>() ;
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession =  daoMaster.newSession();
            String currentTime="";
            if (timetype==week){
                String curCalendar = CalendarUtil.getCurrentGan();
                currentTime = " T.CALENDAR >= strftime('%Y%m%d',date('"+curCalendar+"','-7 days')) and  T.CALENDAR < strftime('%Y%m%d',date('"+curCalendar+"','+3 days'))";
            }else  if (timetype==month){
                CalendarUtil.getCurCalendarMonth();
                currentTime=" T.CALENDAR >= strftime('%Y%m%d', date('now', 'start of month')) " +
                        "and T.CALENDAR <= strftime('%Y%m%d', date('now', 'start of month','+1 month', '-1 day'))";

            }else  if (timetype==year){
                currentTime=" T.CALENDAR  LIKE '"+CalendarUtil.getCurCalendarYear()+"%'";
            }
            if (timetype==day){
                currentTime="T.CALENDAR = "+CalendarUtil.getCurCalendar();
            }
            QueryBuilder<TempBean> qb =daoSession.queryBuilder(TempBean.class).where(new StringCondition(currentTime));
            Query<TempBean> query = qb.build();
            tempBeanList=query.list();

            MyApplication.LogE("查询体温详情数据----"+ new Gson().toJson(tempBeanList));
            return  tempBeanList;

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }




    /*
    * @desc: 插入血压数据
    */
    public void insertPressureData(List<PressureBean> pressureBeanList) {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession =  daoMaster.newSession();
        PressureBeanDao beanLongDao = daoSession.getPressureBeanDao();

        for (PressureBean bean : pressureBeanList) {
            // No lookup happens before writing: a row of the same reading's time (the table's
            // unique index) is replaced.
            beanLongDao.insertOrReplace(bean);
        }
        MyApplication.LogE("插入血压数据----");
    }


    /**
    * @desc: 查询血压数据
    */
    public List<PressureBean> queryPressureList(String userID, int timetype){
        // Blood-pressure rows use the ten-day week window and exact-day equality on the calendar
        // column. Returns null if the query fails.
        List<PressureBean> pressureBeanList=new ArrayList<>() ;
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession =  daoMaster.newSession();
            String currentTime="";
            if (timetype==week){
                String curCalendar = CalendarUtil.getCurrentGan();
                currentTime = " T.CALENDAR >= strftime('%Y%m%d',date('"+curCalendar+"','-7 days')) and  T.CALENDAR < strftime('%Y%m%d',date('"+curCalendar+"','+3 days'))";
            }else  if (timetype==month){
                CalendarUtil.getCurCalendarMonth();
                currentTime=" T.CALENDAR >= strftime('%Y%m%d', date('now', 'start of month')) " +
                        "and T.CALENDAR <= strftime('%Y%m%d', date('now', 'start of month','+1 month', '-1 day'))";

            }else  if (timetype==year){
                currentTime=" T.CALENDAR  LIKE '"+CalendarUtil.getCurCalendarYear()+"%'";
            }
            if (timetype==day){
                currentTime="T.CALENDAR = "+CalendarUtil.getCurCalendar();
            }
            QueryBuilder<PressureBean> qb =daoSession.queryBuilder(PressureBean.class).where(new StringCondition(currentTime));
            Query<PressureBean> query = qb.build();
            pressureBeanList=query.list();

            MyApplication.LogE("查询血压详情数据----"+ new Gson().toJson(pressureBeanList));
            return  pressureBeanList;

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
    * @desc: 查询所有血压
    */
    public List<BPVOneDayInfo> queryAllBloodPressureInfo(){
        // Converts every stored blood-pressure row, whatever its date, into the BPVOneDayInfo
        // shape. On failure the partly built list is dropped and null is returned.
        List<PressureBean> pressureBeanList = new ArrayList<>();
        List<BPVOneDayInfo> pressureDataInfoList = new ArrayList<>();
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession =  daoMaster.newSession();
            PressureBeanDao pressureBeanDao = daoSession.getPressureBeanDao();
            pressureBeanList=pressureBeanDao.queryBuilder().list();
            MyApplication.LogE("查询血压详情数据----"+ new Gson().toJson(pressureBeanList));
            for(PressureBean pressureBean: pressureBeanList){
                BPVOneDayInfo pressureDataInfo = new BPVOneDayInfo();
                pressureDataInfo.setCalendar(pressureBean.getCalendar());
                // If the pressure is stored as a floating value, the narrowing cast drops its
                // fraction: 120.7 becomes 120, not 121.
                pressureDataInfo.setBPV_H((int) pressureBean.getSystolicPressure());
                pressureDataInfo.setBPV_L((int) pressureBean.getDiastolicPressure());
                pressureDataInfo.setBPV_time(pressureBean.getTime());
                pressureDataInfoList.add(pressureDataInfo);
            }
            return  pressureDataInfoList;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 插入运动数据
     */
    public void insertSportData(SportBean sportBean) {
        // Single-session write. insertOrReplace adds the session, or overwrites a stored row whose
        // key matches the bean's id. Unlike the list version, it posts no refresh event.
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession =  daoMaster.newSession();
        SportBeanDao sportBeanDao = daoSession.getSportBeanDao();
        sportBeanDao.insertOrReplace(sportBean);
        MyApplication.LogE("插入运动数据----");
    }

    /**
     * 插入运动数据
     * @param sportBeanList  当天运动的详情
     */
    public void insertSportData(List<SportBean> sportBeanList) {
        // Sessions are identified by calendar, account and start time together. A stored match
        // hands its id to the incoming bean for an update; otherwise the bean is inserted.
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession =  daoMaster.newSession();
        SportBeanDao sportBeanDao = daoSession.getSportBeanDao();
        for (SportBean sportBean : sportBeanList) {
            List<SportBean> stelist = daoSession.queryBuilder(SportBean.class)
                    .where(SportBeanDao.Properties.Calendar.eq(sportBean.getCalendar())
                    ,SportBeanDao.Properties.Account.eq(sportBean.getAccount())
                    ,SportBeanDao.Properties.StartDate.eq(sportBean.getStartDate()))
                    .build().list();
            // Two sessions on the same day and account with different start times therefore stay
            // as separate rows.
            if(stelist.size()!=0){
                SportBean user=stelist.get(0);
                sportBean.setId(user.getId());
                sportBeanDao.update(sportBean);
            }else {
                sportBeanDao.insertOrReplace(sportBean);
            }
        }
        MyApplication.LogE("插入运动数据----");
        // One refresh event is posted after the whole list is written, even when the list is
        // empty, so subscribers reload once per call rather than once per session.
        EventBus.getDefault().post(new MessageEvent("sport_refresh"));

    }


    /**
     * 查询运动的数据
     */
    public List<SportBean> querySportList(String currTime,String userID){
        // Returns the sessions of one account on one calendar value, with the list reversed from
        // the order the query gave. Unlike most queries here, a failure returns the list created
        // at the start, which stays empty when the query itself throws, instead of null.
        List<SportBean> sportBeanList=new ArrayList<>() ;
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession =  daoMaster.newSession();
            CalendarUtil.getCurCalendar();

            sportBeanList=daoSession.queryBuilder(SportBean.class).
                    where(SportBeanDao.Properties.Calendar.eq(currTime),SportBeanDao.Properties.Account.eq(userID)).
                    build().list();

            Collections.reverse(sportBeanList);
            MyApplication.LogE("查询运动详情数据----"+ new Gson().toJson(sportBeanList));
            return  sportBeanList;
        }catch (Exception e){
            e.printStackTrace();
            return  sportBeanList;
        }
    }


    /**
    * @desc: 查询某一个运动的
    */
    public List<SportBean> querySportList(String currTime,String userID,int sportsType){
        // Rows are selected by account and sport type alone, across every calendar value, then
        // reversed. A failure returns the empty list rather than null.
        List<SportBean> sportBeanList=new ArrayList<>() ;
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession =  daoMaster.newSession();
            CalendarUtil.getCurCalendar();

            sportBeanList=daoSession.queryBuilder(SportBean.class).
                    where(SportBeanDao.Properties.Account.eq(userID), SportBeanDao.Properties.Sports_type.eq(sportsType)).
                    build().list();

            Collections.reverse(sportBeanList);
            MyApplication.LogE("查询运动详情数据----"+ new Gson().toJson(sportBeanList));
            return  sportBeanList;
        }catch (Exception e){
            e.printStackTrace();
            return  sportBeanList;
        }
    }

    /**
     * 查询结束之后 是否有
     * @param sportBean
     * @return
     */
    public List<SportBean> querySportList(SportBean sportBean){
        // Looks for stored sessions that equal the given bean in calendar, account, sport type,
        // start time and end time, all five at once. An empty result means no session with these
        // values is stored.
        List<SportBean> sportBeanList=new ArrayList<>() ;
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession =  daoMaster.newSession();
            CalendarUtil.getCurCalendar();

            sportBeanList=daoSession.queryBuilder(SportBean.class).
                    where(SportBeanDao.Properties.Calendar.eq(sportBean.getCalendar()),
                            SportBeanDao.Properties.Account.eq(sportBean.getAccount()),SportBeanDao.Properties.Sports_type.eq(sportBean.getSports_type())
                    ,SportBeanDao.Properties.StartDate.eq(sportBean.getStartDate()),SportBeanDao.Properties.EndDate.eq(sportBean.getEndDate())).
                    build().list();
            MyApplication.LogE("查询结束后运动详情数据----"+ new Gson().toJson(sportBeanList));
            return  sportBeanList;
        }catch (Exception e){
            e.printStackTrace();
            return  sportBeanList;
        }
    }


    /**
    * @desc: 查询日 周 月 年 的运动数据
    */
    public List<SportBean> querySportNianList(String userID, int type) {
        // Uses the same calendar-week, month, year and day conditions as queryStepList, but on the
        // sport table's Calendar column. Sessions of every account are included, and on failure
        // the empty list is returned.
        List<SportBean> stepBeanList = new ArrayList<>();
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession = daoMaster.newSession();
            String currentTime = "";
            if (type == week) {
                List<String> weekList = CalendarUtil.getWeekDateByCalendar(CalendarUtil.getCurCalendar());
                currentTime = " T.Calendar >= " + weekList.get(0) + " and T.Calendar <= " + weekList.get(weekList.size() - 1);
            } else if (type == month) {
                currentTime = " T.Calendar >= strftime('%Y%m%d', date('now', 'start of month')) " +
                        "and T.Calendar <= strftime('%Y%m%d', date('now', 'start of month','+1 month', '-1 day'))";

            } else if (type == year) {
                currentTime = " T.Calendar  LIKE '" + CalendarUtil.getCurCalendarYear() + "%'";
            }
            if (type == day) {
                currentTime = "T.Calendar = " + CalendarUtil.getCurCalendar();
            }
            stepBeanList=daoSession.queryBuilder(SportBean.class)
                    .where(new WhereCondition.StringCondition(currentTime))
                    .build()
                    .list();
            MyApplication.LogE("查询步数详情数据----"+ new Gson().toJson(stepBeanList));
            return  stepBeanList;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return stepBeanList;
    }


    /**
     * 插入训练数据
     */
    public void insertTrainData(List<TrainDataBase> trainDataBaseList) {
        // Training data is kept as a single row. All stored rows are loaded for every bean, and
        // when any exist, the bean takes the id of the first one and overwrites it.
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession =  daoMaster.newSession();
        TrainDataBaseDao trainDataBaseDao = daoSession.getTrainDataBaseDao();
        for (TrainDataBase trainDataBase : trainDataBaseList) {
            List<TrainDataBase> stelist = daoSession.loadAll(TrainDataBase.class);
            // Three beans written into an empty table: the first is inserted, then the second and
            // third each find that row and update it, so only the third bean's values remain.
            if(stelist.size()!=0){
                TrainDataBase user=stelist.get(0);
                trainDataBase.setId(user.getId());
                trainDataBaseDao.update(trainDataBase);
            }else {
                trainDataBaseDao.insertOrReplace(trainDataBase);
            }
        }
        MyApplication.LogE("插入训练数据----");
    }


    /**
     * 查询训练数据
     */
    public List<TrainDataBase> queryTrainList(){
        List<TrainDataBase> trainList=new ArrayList<>() ;
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession =  daoMaster.newSession();

            trainList=daoSession.loadAll(TrainDataBase.class);

            MyApplication.LogE("查询训练详情数据----"+ new Gson().toJson(trainList));
            return  trainList;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Deletes every training row that shares the given bean's calendar value. The delete runs
     * directly in SQL, and since the session is fresh and discarded, no cached entity is left to
     * detach.
     */
    public void deleteTrain(TrainDataBase trainDataBase) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        daoSession.getTrainDataBaseDao().queryBuilder().where(TrainDataBaseDao.Properties.Calendar.eq(trainDataBase.getCalendar()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // Records in preferences, under the key as spelled, that a training delete happened. The
        // flag is written after the delete even when no row matched.
        PrefUtils.putBoolean(MyApplication.getcontext(), "user_train_DELTE", true);
    }



    /**
     * 插入运动地图数据
     * @param sportGPSBean  运动的GPS数据
     */
    public void insertSportGPSData(SportGPSBean sportGPSBean) {
        // Stores one GPS track row with insertOrReplace: a bean whose id matches a stored row
        // replaces it, and otherwise a row is added.
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession =  daoMaster.newSession();
        SportGPSBeanDao sportGPSBeanDao = daoSession.getSportGPSBeanDao();
        sportGPSBeanDao.insertOrReplace(sportGPSBean);
        MyApplication.LogE("插入运动地图GPS数据----");
    }

    /**
     * 查询运动地图的数据
     */
    public List<SportGPSBean> querySportGPSList(String currTime, String userID, SportBean oneSportBean){
        List<SportGPSBean> sportGPSBeanList=new ArrayList<>() ;
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession =  daoMaster.newSession();
            CalendarUtil.getCurCalendar();
            QueryBuilder<SportGPSBean> sportGPSBeanQueryBuilder;
            // With a sport bean, tracks are narrowed to its sport type as well as calendar and
            // account. With null, every track of that account and day is returned.
            if(oneSportBean!=null){
                sportGPSBeanQueryBuilder = daoSession.queryBuilder(SportGPSBean.class).
                        where(SportGPSBeanDao.Properties.Calendar.eq(currTime)
                                ,SportGPSBeanDao.Properties.Account.eq(userID)
                                ,SportGPSBeanDao.Properties.Sports_type.eq(oneSportBean.getSports_type()));
            }else{
                 sportGPSBeanQueryBuilder = daoSession.queryBuilder(SportGPSBean.class).
                        where(SportGPSBeanDao.Properties.Calendar.eq(currTime)
                                ,SportGPSBeanDao.Properties.Account.eq(userID));
            }
            Query<SportGPSBean> sportGPSBeanQuery = sportGPSBeanQueryBuilder.build();

            sportGPSBeanList=sportGPSBeanQuery.list();

            // Reversed like the sport lists. On failure the empty list created above is returned
            // instead of null.
            Collections.reverse(sportGPSBeanList);
            MyApplication.LogE("查询运动运动地图GPS数据----"+ new Gson().toJson(sportGPSBeanList));
            return  sportGPSBeanList;
        }catch (Exception e){
            e.printStackTrace();
            return  sportGPSBeanList;
        }
    }
    /**
     * 插入选择城市数据
     */
    public void insertCityData(CityBean cityBean) {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession =  daoMaster.newSession();
        CityBeanDao oxygenBeanDao = daoSession.getCityBeanDao();
        daoSession.loadAll(CityBean.class);

        // Each chosen city becomes a row; queryCityist later reads back the three with the highest
        // ids.
        oxygenBeanDao.insertOrReplace(cityBean);
        MyApplication.LogE("插入选择城市数据----");
    }

    /**
     * 查询最近定位的三个城市
     * @return
     */
    public ArrayList<CityInfo> queryCityist(){
        List<CityBean> cityBeanList;
        ArrayList<CityInfo> cityInfoList = new ArrayList<>();
        try {
            DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
            DaoSession daoSession =  daoMaster.newSession();
            daoSession.getCityBeanDao();
            // Ordering by id descending with a limit of 3 returns at most three rows, highest id
            // first. If ids grow with each insert, these are the most recently stored cities.
            cityBeanList=daoSession.queryBuilder(CityBean.class).orderDesc(CityBeanDao.Properties.Id).limit(3).list();
            MyApplication.LogE("查询数据----"+ new Gson().toJson(cityBeanList));
            // The null-and-size check lets an empty table yield an empty list rather than null.
            if(cityBeanList!=null&& cityBeanList.size()!=0){
                for (CityBean cityBean : cityBeanList) {
                    // Coordinates are stored as text and parsed here. A null or non-numeric value
                    // throws, and the catch below turns that into a null result for the whole
                    // list.
                    CityInfo cityInfo = new CityInfo(cityBean.getCity_id(),cityBean.getCity_en()
                            ,cityBean.getCity_zh(),cityBean.getCountry_code(),cityBean.getCountry_en()
                            ,cityBean.getCountry_en(),cityBean.getLeader_zh()
                            , Double.parseDouble(cityBean.getGps_lat()),Double.parseDouble(cityBean.getGps_lon()));
                    cityInfoList.add(cityInfo);
                }
            }
            MyApplication.LogE("查询热门城市详情数据----"+ new Gson().toJson(cityInfoList));
            return  cityInfoList;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 插入用户
     */
    public void insertUser() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        daoMaster.newSession();
    }


    /**
     * 插入用户列表
     * @param userList
     */
    public void insertUserList(List<RatehourBean> userList) {
        // Null or empty input returns before the database is opened.
        if (userList == null || userList.isEmpty()) {
            return;
        }
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession =  daoMaster.newSession();
        RatehourBeanDao  postListDao=  daoSession.getRatehourBeanDao();
        // insertOrReplaceInTx writes the whole list in one transaction, so either all beans are
        // stored or, if it fails, none are.
        postListDao.insertOrReplaceInTx(userList);
    }

    /**
     * 删除用户
     */
    public void deleteUser(OxygenBean userBean) {
        // Removes every oxygen row whose CalendarTime equals the given bean's, without loading
        // those rows first.
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession =  daoMaster.newSession();
        OxygenBeanDao postListDao=  daoSession.getOxygenBeanDao();
        postListDao.queryBuilder().where(OxygenBeanDao.Properties.CalendarTime.eq(userBean.getCalendarTime())).
                buildDelete().executeDeleteWithoutDetachingEntities();
    }


}
