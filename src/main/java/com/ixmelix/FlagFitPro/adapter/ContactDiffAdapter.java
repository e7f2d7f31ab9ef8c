/*
 * Shows contacts wrapped in CNPinyin as checkbox rows with sticky first-character headers, over a
 * plain list it holds itself. The caller swaps that list with setDatas and must then dispatch
 * change notifications; Bundle payloads with KEY_NAME and KEY_CHECKED trigger partial rebinds.
 * Checkbox changes go to an optional listener along with the row's current layout position.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmelix.FlagFitPro.CN.CNPinyin;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.bean.Contact;

import java.util.List;

public class ContactDiffAdapter extends RecyclerView.Adapter<ContactDiffAdapter.ContactDiffVH> implements StickyHeaderAdapter<HeaderHolder> {
    private List<CNPinyin<Contact>> mDatas;
    private ContactAdapter.OnCheckChangedListener onCheckChangedListener;

    public ContactDiffAdapter(List<CNPinyin<Contact>> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * Only replaces the reference without notifying, so the caller must notify the adapter
     * afterwards, or rows and headers will read the new list against the old layout.
     */
    public void setDatas(List<CNPinyin<Contact>> list){
        mDatas = list;
    }

    public List<CNPinyin<Contact>> getDatas(){
        return mDatas;
    }

    @Override
    public ContactDiffVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_contact, parent, false);
        return new ContactDiffVH(view);
    }

    @Override
    public void onBindViewHolder(ContactDiffVH holder, int position) {
        String s = mDatas.get(position).data.getName();
        holder.tv_name.setText(s);
        holder.tv_nickname.setText(s.isEmpty() ? "" : s.substring(0, 1));
        // Spaces are stripped from the phone number before display, so "138 0000 1111" shows as
        // "13800001111".
        holder.tv_phone.setText( mDatas.get(position).data.getPhone().replaceAll(" ",""));
        holder.checkbox.setChecked(mDatas.get(position).data.isChecked());
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (onCheckChangedListener != null) {
                    // The position passed on is read at click time, not captured from this bind.
                    onCheckChangedListener.onCheckedChanged(holder.getLayoutPosition(), compoundButton, b);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ContactDiffVH holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind; otherwise only the first payload is used,
        // cast to Bundle.
        if (payloads.isEmpty()) {
            //如果payloads为空列表，则全部刷新
            onBindViewHolder(holder, position);
        } else {
            //否则根据payloads的返回值按需刷新
            Bundle bundle = (Bundle) payloads.get(0);
            if (bundle != null) {
                // These keys differ from the ones ContactAdapter reads, and the phone number is
                // never part of a partial update. A missing KEY_CHECKED reads as false and
                // unchecks the box.
                String str1 = bundle.getString("KEY_NAME");
                boolean isChecked = bundle.getBoolean("KEY_CHECKED");
                if (str1 != null) {
                    holder.tv_name.setText(str1);
                    holder.tv_nickname.setText(str1.isEmpty() ? "" : str1.substring(0, 1));
                }
                holder.checkbox.setChecked(isChecked);
            }
        }
    }


    @Override
    public long getHeaderId(int position) {
        // Rows with the same first character share one header, so mDatas needs to be grouped by
        // that character.
        return mDatas.get(position).getFirstChar();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        viewholder.tv_header.setText(String.valueOf(mDatas.get(position).getFirstChar()));
    }

    public void setOnCheckChangedListener(ContactAdapter.OnCheckChangedListener onCheckChangedListener) {
        this.onCheckChangedListener = onCheckChangedListener;
    }

    public interface OnCheckChangedListener {
        void onCheckedChanged(int layoutPosition, CompoundButton v, boolean isChecked);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    protected static class ContactDiffVH extends RecyclerView.ViewHolder{
        private final TextView tv_name;
        private final TextView tv_phone;
        private final TextView tv_nickname;
        private final CheckBox checkbox;

        public ContactDiffVH(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_phone = view.findViewById(R.id.tv_phone);
            tv_nickname = view.findViewById(R.id.tv_nickname);
            checkbox = view.findViewById(R.id.cb_protocol);
        }
    }
}
