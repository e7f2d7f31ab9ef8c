/*
 * Compares contact list entries for a list differ. Identity is the phone number; content is the
 * name plus the checked flag. A Bundle payload carries the new value of each field that changed,
 * so a holder can be updated in part.
 */
package com.ixmelix.FlagFitPro.diff;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.blankj.utilcode.util.StringUtils;
import com.ixmelix.FlagFitPro.CN.CNPinyin;
import com.ixmelix.FlagFitPro.bean.Contact;

public class ContactDiffCallback extends DiffUtil.ItemCallback<CNPinyin<Contact>> {
    @Override
    public boolean areItemsTheSame(CNPinyin<Contact> oldItem, CNPinyin<Contact> newItem) {
        // StringUtils.equals treats two null phones as equal and never throws on null.
        return StringUtils.equals(oldItem.data.getPhone(), newItem.data.getPhone());
    }

    @Override
    public boolean areContentsTheSame(CNPinyin<Contact> oldItem, CNPinyin<Contact> newItem) {
        return StringUtils.equals(oldItem.data.getName(), newItem.data.getName()) &&
                oldItem.data.isChecked() == newItem.data.isChecked();
    }

    @Nullable
    @Override
    public Object getChangePayload(CNPinyin<Contact> oldItem, CNPinyin<Contact> newItem) {
        // 使用bundle包装变化payload保存，返回刷新原holder
        Bundle payload = new Bundle();
        // Each differing field adds its own key ("NAME", "PHONE" or "ISCHECKED"). The Bundle is
        // returned even if no key was added.
        if (!StringUtils.equals(oldItem.data.getName(), newItem.data.getName()))
            payload.putString("NAME", newItem.data.getName());
        if (!StringUtils.equals(oldItem.data.getPhone(), newItem.data.getPhone())) {
            payload.putString("PHONE", newItem.data.getPhone());
        }
        if(oldItem.data.isChecked() != newItem.data.isChecked()){
            payload.putBoolean("ISCHECKED", newItem.data.isChecked());
        }
        return payload;
    }
}
