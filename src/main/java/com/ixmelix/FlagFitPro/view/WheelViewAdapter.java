package com.ixmelix.FlagFitPro.view;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/* Adapter interface for wheel.*/
public interface WheelViewAdapter {

    /*Returns objects count in adapter.
     */
    int getItemsCount();

    /*Returns item view.
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /*Returns view for the first and last items.
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /*Registers an observer that is called when changes happen to the data used by this adapter.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /*Unregisters an observer that is called when changes happen to the data used by this adapter.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
