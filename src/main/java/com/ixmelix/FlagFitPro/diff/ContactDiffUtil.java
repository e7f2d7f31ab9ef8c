/*
 * Drives DiffUtil over two fixed lists of contact entries given at construction. Items match by
 * phone number. Contents match when name and checked flag are equal. getChangePayload reports only
 * the changed name and checked state under "KEY_NAME" and "KEY_CHECKED".
 */
package com.ixmelix.FlagFitPro.diff;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.ixmelix.FlagFitPro.CN.CNPinyin;
import com.ixmelix.FlagFitPro.bean.Contact;

import java.util.List;

public class ContactDiffUtil extends DiffUtil.Callback {
    private List<CNPinyin<Contact>> mOldDatas;
    private List<CNPinyin<Contact>> mNewDatas;

    public ContactDiffUtil(List<CNPinyin<Contact>> mOldDatas, List<CNPinyin<Contact>> mNewDatas){
        this.mOldDatas = mOldDatas;
        this.mNewDatas = mNewDatas;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as size 0, so diffing from or to null treats every item as inserted
        // or removed.
        return mOldDatas != null? mOldDatas.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewDatas != null? mNewDatas.size() : 0;
    }

    /**
     * 判断 新旧 是否是同一个item
     * 比较唯一标识
     * @param oldItemPosition 旧数据下标
     * @param newItemPosition 新数据下标
     * @return
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // 取出新旧数据
        return mOldDatas.get(oldItemPosition).data.getPhone().equals(mNewDatas.get(newItemPosition).data.getPhone());
    }

    /**
     * 判断 新旧 数据是否相同
     * 确定是否要调用adapter.notifyItemChanged(int)刷新 ViewHolder
     * 表明 新旧Item 的 视图元素是否有差异
     * @param oldItemPosition 旧数据下标
     * @param newItemPosition 新数据下标
     * @return
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // String.equals is called on the old name, so a contact reaching this comparison needs a
        // non-null name. The same holds for the phone in areItemsTheSame.
        return mOldDatas.get(oldItemPosition).data.getName().equals(mNewDatas.get(newItemPosition).data.getName())
                && mOldDatas.get(oldItemPosition).data.isChecked() == mNewDatas.get(newItemPosition).data.isChecked();
    }

    /**
     * 由返回的payload决定adapter调用的是哪个方法
     * 此方法需要areItemTheSame返回true且areContentsTheSame返回false时才调用
     * 若返回null则调用bindViewHolder(ViewHolder, int), 否则调用bindViewHolder(ViewHolder, int, List<Object>)
     * 因此使用payload返回部分需刷新内容而非完整的ViewHolder
     *
     * payload也决定收到参数的类型
     * (如果有其他getChange...方法被调用,类型可能会有所区别)
     *
     * @param oldItemPosition :旧数据下标
     * @param newItemPosition :新数据下标
     * @return Bundle可用于封装变化内容payload对象
     */
    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        CNPinyin<Contact> oldData = mOldDatas.get(oldItemPosition);
        CNPinyin<Contact> newData = mNewDatas.get(newItemPosition);

        // 使用bundle包装变化payload保存，返回刷新的holder
        // 若getChangePayload返回null则刷新原holder；
        // 负责返回非null则刷新bindViewHolder(oldHolder, oldPosition, payload)中的payload
        Bundle payload = new Bundle();

        // The phone is not compared here, because only items with equal phones reach this method.
        if(!oldData.data.getName().equals(newData.data.getName())){
            payload.putString("KEY_NAME", newData.data.getName());
        }
        if(oldData.data.isChecked() != newData.data.isChecked()){
            payload.putBoolean("KEY_CHECKED", newData.data.isChecked());
        }
        // An empty Bundle becomes null, so the adapter falls back to a full bind rather than a
        // partial one with nothing in it.
        if(payload.size() == 0){
            return null;
        }
        return payload;
    }
}
