/*
 * Backs a ListView of outline entries, showing each entry's title in a row. setItems replaces the
 * list and addItems appends entries whose IDs are new; each row's holder keeps the bound entry,
 * which its click listener uses to open the evaluation notice page.
 */
package com.obnovan.zaojiao.Custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnovan.zaojiao.R;
import com.obnovan.zaojiao.Datas.outline.Outline;

import java.util.ArrayList;
import java.util.List;

public class EvaluateInfoAdapter extends BaseAdapter {

    /**
     * After setItems this is the caller's own list object, so addItems appends into that same
     * list.
     */
    private List<Outline> items = new ArrayList<Outline>();

    Context context;

    public EvaluateInfoAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // No stable IDs: the position doubles as the item ID.
        return i;
    }

    public void setItems(List<Outline> items) {
        if (items != null) {
            this.items = items;
        } else {
            // Null becomes an empty list, so getCount and getView never see null.
            this.items = new ArrayList<Outline>();
        }
        notifyDataSetChanged();
    }

    /**
     * Adds items whose ID, compared by value, matches none already present, including items added
     * earlier in this call. For example, existing {1} plus [1,2,2] adds one item with ID 2. Null
     * input skips the refresh.
     */
    public void addItems(List<Outline> items) {
        if (items != null) {

            for (Outline item : items) {
                if (item != null) {
                    boolean exists = false;
                    for (Outline existing : this.items) {
                        // Null-aware comparison: two null IDs count as equal, so only the first
                        // entry without an ID is ever added. Each candidate scans the whole list,
                        // so the cost grows with existing size times incoming size.
                        if (existing.getID() == null ? item.getID() == null : existing.getID().equals(item.getID())) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        this.items.add(item);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        EvaluateInfoViewHolder viewHolder = null;
        // A new row inflates the layout and creates its holder and click listener once, storing
        // the holder as the view's tag; a recycled row just takes the holder back from its tag.
        if (view == null) {
            viewHolder = new EvaluateInfoViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_evaluate_info_list_item, viewGroup, false);
            TextView contentView = view.findViewById(R.id.evaluate_info_content);
            view.setOnClickListener(new EvaluateInfoClickListener(this, viewHolder));
            viewHolder.contentView = contentView;
            view.setTag(viewHolder);
        } else {
            viewHolder = (EvaluateInfoViewHolder) view.getTag();
        }

        Outline item = items.get(i);
        // Updated on every bind, so the listener attached when the row was created opens the entry
        // shown now.
        viewHolder.item = item;

        viewHolder.contentView.setText(item.getTitle());

        return view;
    }

    class EvaluateInfoViewHolder {
        Outline item;
        TextView contentView;
    }
}
