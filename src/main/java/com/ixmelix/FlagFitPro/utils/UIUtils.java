/*
 * View helpers covering screen size in pixels, status bar height, placing a drawable on one side
 * of a TextView, dp and pixel conversion, and a list of the current day's sport records.
 * showRecyclerViewSports wires a RecyclerView to a SportDayAdapter, loads records for the stored
 * email from DBManager and sets the click handling. upDataSport later reloads the same adapter.
 * The two share the static adapter, recyclerView and sportBeans fields, so showRecyclerViewSports
 * must run first and only one such list is served at a time.
 */
package com.ixmelix.FlagFitPro.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.activity.SportMapDetilsActivity;
import com.ixmelix.FlagFitPro.activity.SportNoMapDetilsAtivity;
import com.ixmelix.FlagFitPro.adapter.SportDayAdapter;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.SportBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class UIUtils {

    /**
     * The context must be an Activity, since it is cast to reach the window manager.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(outMetrics);
        return outMetrics.widthPixels;

    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(outMetrics);
        // Subtracts the status bar height, which counts as 0 if its lookup fails.
        return outMetrics.heightPixels - getStatusBarHeight(context);
    }

    /**
     * 利用反射，从framework中获取状态栏高度，失败时返回0
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0;
        int statusBarHeight = 0;
        try {
            // Reads the status_bar_height resource id from the framework's internal dimension
            // class by reflection; any exception is caught and the method returns 0.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;

    }


    /**
     * 设置textview drawable
     *
     * @type 放置图片的位置：0左1上2右3下
     */
    public static void modifyTextViewDrawable(TextView v, Drawable drawable, int type) {

        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without bounds it would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        //在那个位置放置图片？
        if (type == 0) {
            v.setCompoundDrawables(drawable, null, null, null);
        } else if (type == 1) {
            v.setCompoundDrawables(null, drawable, null, null);
        } else if (type == 2) {
            v.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Any type other than 0, 1 or 2 places the drawable below the text.
            v.setCompoundDrawables(null, null, null, drawable);
        }
    }


    public static int dipTopx(Context ctx, float dip) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 is 27.5, giving 28.
        return (int) (dip * scale + 0.5f);
    }

    public static float pxTodip(Context context, float pxValue) {


        final float scale = context.getResources()
                .getDisplayMetrics().density;

        // No rounding here, so the result can be fractional.
        return pxValue/scale;

    }


    /**
     * Set by showRecyclerViewSports; upDataSport does nothing while it is null.
     */
    static SportDayAdapter adapter;
    static RecyclerView recyclerView;
    /**
     * Replaced by each query result; the click listener reads it at click time, so positions refer
     * to the latest load.
     */
    private static List<SportBean> sportBeans = new ArrayList<>();

    public static void showRecyclerViewSports(Context context, View view,TextView textViewEmpty) {
        recyclerView = view.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        adapter = new SportDayAdapter(context, sportBeans);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        sportBeans.clear();
        // Records are looked up by the stored email, with a fixed placeholder address when none is
        // saved.
        String email = PrefUtils.getString(context, "user_email", "user@mail.example");
        sportBeans = DBManager.getInstance(context).querySportList(CalendarUtil.getCurCalendar(), email);
        MyApplication.LogE("sportBeans---- " + new Gson().toJson(sportBeans));

        // A null or empty result shows the empty-state view and does not call setNewData.
        if (sportBeans != null && sportBeans.size() != 0) {
            textViewEmpty.setVisibility(View.GONE);
            adapter.setNewData(sportBeans);
        } else {
            textViewEmpty.setVisibility(View.VISIBLE);
        }
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the static sportBeans, which upDataSport may have replaced
                // since the list was first shown.
                SportBean sportBean = sportBeans.get(position);
                String sportBeanJson = new Gson().toJson(sportBean);
                // 类型 1、2、9 有轨迹时打开地图详情
                if (sportBean.getSports_type() == 1
                        || sportBean.getSports_type() == 2
                        || sportBean.getSports_type() == 9) {
                    if (!TextUtils.isEmpty(sportBean.getGpsDataList())) {
                        SportMapDetilsActivity.openActivity(context, sportBeanJson);
                    } else {
                        SportNoMapDetilsAtivity.openActivity(context, sportBeanJson);
                    }
                } else {
                    SportNoMapDetilsAtivity.openActivity(context, sportBeanJson);
                }

            }
        });

    }

    public static void upDataSport(Context context, View view,TextView textViewEmpty) {
        if (adapter != null) {
            if (sportBeans.size() != 0) {
                sportBeans.clear();
            }
            String email = PrefUtils.getString(context, "user_email", "user@mail.example");
            sportBeans = DBManager.getInstance(context).querySportList(CalendarUtil.getCurCalendar(), email);
            MyApplication.LogE("sportBeans---- " + new Gson().toJson(sportBeans));

            if (sportBeans != null && sportBeans.size() != 0) {
                textViewEmpty.setVisibility(View.GONE);
                adapter.setNewData(sportBeans);
            } else {
                // The adapter is handed an empty list so rows from an earlier load disappear.
                sportBeans.clear();
                textViewEmpty.setVisibility(View.VISIBLE);
                adapter.setNewData(sportBeans);
            }
        }
    }


}
