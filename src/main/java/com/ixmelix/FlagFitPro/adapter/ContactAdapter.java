/*
 * Shows contacts wrapped in CNPinyin as checkbox rows, with sticky section headers keyed on each
 * entry's first character. Lists are handed in through ListAdapter, and the ContactDiffCallback
 * supplied at construction computes the changes. When a change arrives with a Bundle payload, only
 * the fields it carries are rebound; otherwise the full bind runs. Checkbox changes go to an
 * optional OnCheckChangedListener along with the row's current layout position.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmelix.FlagFitPro.CN.CNPinyin;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.bean.Contact;
import com.ixmelix.FlagFitPro.diff.ContactDiffCallback;

import java.util.List;

public class ContactAdapter extends ListAdapter<CNPinyin<Contact>, RecyclerView.ViewHolder> implements StickyHeaderAdapter<HeaderHolder> {

    private OnCheckChangedListener onCheckChangedListener;

    public ContactAdapter(ContactDiffCallback contactDiffCallback) {
        super(contactDiffCallback);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_contact, parent, false);
        return new ContactAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // The nickname view shows the name's first character, or an empty string for an empty
            // name, which avoids substring failing.
            String s = getItem(position).data.getName();
            ((ViewHolder) holder).tv_name.setText(s);
            ((ViewHolder) holder).tv_nickname.setText(s.isEmpty() ? "" : s.substring(0, 1));
            ((ViewHolder) holder).tv_phone.setText(getItem(position).data.getPhone());
            ((ViewHolder) holder).checkbox.setChecked(getItem(position).data.isChecked());
            ((ViewHolder) holder).checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The listener may never be set, so clicks are ignored until one is
                    // registered. The position passed on is read at click time, so it reflects
                    // moves made after this bind.
                    if (onCheckChangedListener != null) {
                        onCheckChangedListener.onCheckedChanged(holder.getLayoutPosition(), compoundButton, b);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof ViewHolder) {
            // An empty payload list means a full rebind. Otherwise only the first payload is used,
            // and it must be a Bundle.
            if (payloads.isEmpty()) {
                //如果payloads为空列表，则全部刷新
                onBindViewHolder(holder, position);
            } else {
                //否则根据payloads的返回值按需刷新
                Bundle bundle = (Bundle) payloads.get(0);
                // Name and phone are applied only when their keys are present.
                if (bundle != null) {
                    String str1 = bundle.getString("NAME");
                    String str2 = bundle.getString("PHONE");
                    // Bundle.getBoolean returns false when the key is absent, so a payload without
                    // ISCHECKED unchecks the box. Every payload must carry the checked state.
                    boolean isChecked = bundle.getBoolean("ISCHECKED");
                    if (str1 != null) {
                        ((ViewHolder) holder).tv_name.setText(str1);
                        ((ViewHolder) holder).tv_nickname.setText(str1.isEmpty() ? "" : str1.substring(0, 1));
                    }
                    if (str2 != null) {
                        ((ViewHolder) holder).tv_phone.setText(str2);
                    }
                    ((ViewHolder) holder).checkbox.setChecked(isChecked);
                }
            }
        }
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_phone;
        private final TextView tv_nickname;
        private final CheckBox checkbox;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            // The checkbox uses the id cb_protocol in item_contact.
            checkbox = itemView.findViewById(R.id.cb_protocol);
        }
    }

    public void setOnCheckChangedListener(OnCheckChangedListener onCheckChangedListener) {
        this.onCheckChangedListener = onCheckChangedListener;
    }

    public interface OnCheckChangedListener {
        void onCheckedChanged(int layoutPosition, CompoundButton v, boolean isChecked);
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the entry's first character widened to long. Adjacent rows with the
        // same character share one header, so the list needs to be ordered by that character for
        // each section to appear once.
        return getCurrentList().get(position).getFirstChar();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        // Header text is the same first character that getHeaderId groups on.
        viewholder.tv_header.setText(String.valueOf(getCurrentList().get(position).getFirstChar()));
    }


}
