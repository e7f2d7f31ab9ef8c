/*
 * Wraps a wheelpicker TimePicker that is configured through a fluent Builder. Each setter stores
 * one option and returns the same builder so calls can be chained. build() creates the picker for
 * the activity and pushes the stored mode, formatter, default time, linkage flag and listener into
 * it. It then returns the picker inside a new client. Options that were never set are passed on as
 * Java defaults: 0, false or null.
 */
package com.ixmelix.FlagFitPro.view;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.TimePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitTimeFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

public class TimePickerClient {

    private TimePicker timePicker;

    public  static class Builder{

        private final Activity activity;
        /**
         * Passed to the wheel layout's setTimeMode when the picker is built.
         */
        private int timeNode;
        private UnitTimeFormatter unitTimeFormatter;
        private TimeEntity timeEntity;
        private boolean resetWhenLinkage;

        private OnTimePickedListener onTimePickedListener;
        public Builder(Activity activity)
        {
            this.activity = activity;

        }

        public Builder setTimeNode(int timeNode) {
            this.timeNode = timeNode;
            return this;
        }

        public Builder setUnitTimeFormatter(UnitTimeFormatter unitTimeFormatter) {
            this.unitTimeFormatter = unitTimeFormatter;
            return this;
        }

        public Builder setTimeEntity(TimeEntity timeEntity) {
            this.timeEntity = timeEntity;
            return this;
        }

        public Builder setResetWhenLinkage(boolean resetWhenLinkage) {
            this.resetWhenLinkage = resetWhenLinkage;
            return this;
        }

        public Builder setOnTimePickedListener(OnTimePickedListener onTimePickedListener) {
            this.onTimePickedListener = onTimePickedListener;
            return this;
        }
        /**
         * Each call creates a fresh TimePicker, so building twice yields two independent pickers.
         */
        public TimePickerClient build(){
            TimePicker picker = new TimePicker(this.activity);
            // Wheel settings go to the picker's wheel layout, while the pick listener is attached
            // to the picker itself.
            TimeWheelLayout wheelLayout = picker.getWheelLayout();
            wheelLayout.setTimeMode(timeNode);
            wheelLayout.setTimeFormatter(unitTimeFormatter);
            wheelLayout.setDefaultValue(timeEntity);
            wheelLayout.setResetWhenLinkage(resetWhenLinkage);
            picker.setOnTimePickedListener(onTimePickedListener);

            // The client has no constructor arguments; the picker is attached through the setter
            // and read back with getTimePicker.
            TimePickerClient client = new TimePickerClient();
            client.setTimePicker(picker);
            return client;
        }
    }

    public TimePicker getTimePicker() {
        return timePicker;
    }

    public void setTimePicker(TimePicker timePicker) {
        this.timePicker = timePicker;
    }
}
