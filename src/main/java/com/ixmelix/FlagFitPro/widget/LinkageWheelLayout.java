package com.ixmelix.FlagFitPro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixmelix.FlagFitPro.R;

import java.util.List;

/**
 * Three wheels side by side (ids wheel_picker_linkage_first_wheel, _second_wheel, _third_wheel)
 * filled from a LinkageProvider. The wheels come from the layout when it declares them, otherwise
 * they are created here. A settled upper wheel reloads the columns below it; every settled change
 * reports the three current items to the OnLinkageSelectedListener.
 */
public class LinkageWheelLayout extends LinearLayout {

    private WheelView firstWheelView, secondWheelView, thirdWheelView;
    private LinkageProvider provider;
    private OnLinkageSelectedListener onLinkageSelectedListener;
    /**
     * When true, a change in an upper column moves the columns below it back to their first item.
     */
    private boolean linkage = true;
    private Object defaultFirst, defaultSecond, defaultThird;
    private boolean hasDefaultValue;

    public LinkageWheelLayout(Context context) {
        this(context, null);
    }

    public LinkageWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureWheels();
    }

    private void ensureWheels() {
        if (firstWheelView != null) {
            return;
        }
        firstWheelView = findOrCreate(R.id.wheel_picker_linkage_first_wheel);
        secondWheelView = findOrCreate(R.id.wheel_picker_linkage_second_wheel);
        thirdWheelView = findOrCreate(R.id.wheel_picker_linkage_third_wheel);
        firstWheelView.setOnWheelChangedListener(new WheelListener(0));
        secondWheelView.setOnWheelChangedListener(new WheelListener(1));
        thirdWheelView.setOnWheelChangedListener(new WheelListener(2));
    }

    private WheelView findOrCreate(int id) {
        View view = findViewById(id);
        if (view instanceof WheelView) {
            return (WheelView) view;
        }
        WheelView wheelView = new WheelView(getContext());
        wheelView.setId(id);
        addView(wheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheelView;
    }

    public void setData(LinkageProvider provider) {
        ensureWheels();
        this.provider = provider;
        firstWheelView.setData(provider.provideFirstData());
        int firstIndex = firstWheelView.getCurrentPosition();
        secondWheelView.setData(provider.linkageSecondData(firstIndex));
        int secondIndex = secondWheelView.getCurrentPosition();
        thirdWheelView.setData(provider.linkageThirdData(firstIndex, secondIndex));
        updateVisibility();
        if (hasDefaultValue) {
            applyDefaultValue();
        }
    }

    private void updateVisibility() {
        boolean firstVisible = provider.firstLevelVisible() && !firstWheelView.getData().isEmpty();
        boolean thirdVisible = provider.thirdLevelVisible() && !thirdWheelView.getData().isEmpty();
        firstWheelView.setVisibility(firstVisible ? VISIBLE : GONE);
        secondWheelView.setVisibility(secondWheelView.getData().isEmpty() ? GONE : VISIBLE);
        thirdWheelView.setVisibility(thirdVisible ? VISIBLE : GONE);
    }

    public void setLinkage(boolean linkage) {
        this.linkage = linkage;
    }

    /**
     * Selects the given values; they are looked up through the provider, now or once setData is
     * called.
     */
    public void setDefaultValue(Object first, Object second, Object third) {
        defaultFirst = first;
        defaultSecond = second;
        defaultThird = third;
        hasDefaultValue = true;
        if (provider != null) {
            applyDefaultValue();
        }
    }

    private void applyDefaultValue() {
        int firstIndex = provider.findFirstIndex(defaultFirst);
        firstWheelView.setDefaultPosition(firstIndex);
        int secondIndex = provider.findSecondIndex(firstIndex, defaultSecond);
        secondWheelView.setData(provider.linkageSecondData(firstIndex));
        secondWheelView.setDefaultPosition(secondIndex);
        int thirdIndex = provider.findThirdIndex(firstIndex, secondIndex, defaultThird);
        thirdWheelView.setData(provider.linkageThirdData(firstIndex, secondIndex));
        thirdWheelView.setDefaultPosition(thirdIndex);
    }

    /**
     * Sets the listener and reports the current selection to it at once.
     */
    public void setOnLinkageSelectedListener(OnLinkageSelectedListener listener) {
        this.onLinkageSelectedListener = listener;
        if (provider != null) {
            notifySelected();
        }
    }

    public WheelView getFirstWheelView() {
        ensureWheels();
        return firstWheelView;
    }

    public WheelView getSecondWheelView() {
        ensureWheels();
        return secondWheelView;
    }

    public WheelView getThirdWheelView() {
        ensureWheels();
        return thirdWheelView;
    }

    private void notifySelected() {
        if (onLinkageSelectedListener != null) {
            onLinkageSelectedListener.onLinkageSelected(firstWheelView.getCurrentItem(),
                    secondWheelView.getCurrentItem(), thirdWheelView.getCurrentItem());
        }
    }

    private void onColumnSelected(int level) {
        if (provider != null && level < 2) {
            int firstIndex = firstWheelView.getCurrentPosition();
            if (level == 0) {
                reload(secondWheelView, provider.linkageSecondData(firstIndex));
            }
            int secondIndex = secondWheelView.getCurrentPosition();
            reload(thirdWheelView, provider.linkageThirdData(firstIndex, secondIndex));
            updateVisibility();
        }
        notifySelected();
    }

    /**
     * Gives a lower column its new data. It keeps its position unless linkage is on and the data
     * really changed, in which case it goes back to the first item.
     */
    private void reload(WheelView wheelView, List<?> newData) {
        int position = wheelView.getCurrentPosition();
        boolean changed = newData == null ? !wheelView.getData().isEmpty() : !wheelView.getData().equals(newData);
        wheelView.setData(newData);
        wheelView.setDefaultPosition(linkage && changed ? 0 : position);
    }

    private class WheelListener implements OnWheelChangedListener {
        private final int level;
        private int startPosition = -1;

        WheelListener(int level) {
            this.level = level;
        }

        @Override
        public void onWheelScrolled(WheelView wheelView, int offset) {
        }

        @Override
        public void onWheelSelected(WheelView wheelView, int position) {
            // Upper columns reload the lower ones only when their position really changed.
            if (level < 2 && position != startPosition) {
                onColumnSelected(level);
            } else {
                notifySelected();
            }
        }

        @Override
        public void onWheelScrollStateChanged(WheelView wheelView, int state) {
            if (state == ScrollState.DRAGGING) {
                startPosition = wheelView.getCurrentPosition();
            }
        }

        @Override
        public void onWheelLoopFinished(WheelView wheelView) {
        }
    }
}
