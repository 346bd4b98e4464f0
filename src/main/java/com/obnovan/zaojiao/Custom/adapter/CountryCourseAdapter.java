/*
 * Shows article items as course cards in a RecyclerView, each with title, introduction, creation
 * time, view count and an optional image loaded by Picasso. setCourses replaces the list and
 * addCourses appends only items whose IDs are new; both refresh the whole list. Each view holder
 * remembers the item it last bound, and the click listener on its row reads that item to open the
 * detail page.
 */
package com.obnovan.zaojiao.Custom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.feed.ArticleItem;
import com.obnovan.zaojiao.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountryCourseAdapter extends RecyclerView.Adapter<CountryCourseAdapter.CountryCourseViewHolder> {

    /**
     * After setCourses this is the caller's own list object, so addCourses appends into that same
     * list.
     */
    private List<ArticleItem> courses = new ArrayList<ArticleItem>();

    Context context;

    public CountryCourseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CountryCourseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated against the parent but not attached, so the row's layout parameters apply and
        // RecyclerView attaches it itself.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_country_course_item, parent, false);
        // The view type is passed on, but this adapter has a single row kind and the holder
        // ignores it.
        return new CountryCourseViewHolder(v, i);
    }

    @Override
    public void onBindViewHolder(CountryCourseViewHolder viewHolder, int i) {

        ArticleItem item = courses.get(i);
        // Stored so the row's click listener opens the item shown now, even after the holder is
        // rebound to another position.
        viewHolder.course = item;
        viewHolder.title.setText(item.getTitle());
        viewHolder.description.setText(item.getIntroduction());

        viewHolder.date.setText(item.getCreateTime());
        viewHolder.scanCount.setText(String.valueOf(item.getPageViews()));
        if (item.getImgUrl() != null) {

            viewHolder.image.setVisibility(View.VISIBLE);
            // The stored address goes through AppConfig.resolveUrl before loading; the default
            // image shows until the download finishes, and fit with centerCrop fills the
            // ImageView's measured size.
            Picasso.with(context).load(AppConfig.getInstance().resolveUrl(item.getImgUrl())).
                    placeholder(R.drawable.default_image).fit().centerCrop().into(viewHolder.image);
        } else {
            // GONE rather than INVISIBLE, so the image takes no space in rows without one.
            viewHolder.image.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public void setCourses(List<ArticleItem> courses) {
        if (courses != null) {
            // Keeps the passed list itself, not a copy; null becomes an empty list so getItemCount
            // and addCourses never see null.
            this.courses = courses;
        } else {
            this.courses = new ArrayList<ArticleItem>();
        }
        notifyDataSetChanged();
    }

    public void addCourses(List<ArticleItem> courses) {

        // Null or empty input leaves both the list and the view untouched.
        if (courses != null && courses.size() > 0) {
            // Only the keys matter; the one shared placeholder value just marks an ID as present.
            Map<Long, Object> idMap = new HashMap<Long, Object>();
            Object value = new Object();
            for (ArticleItem item : this.courses) {
                // Existing items without an ID stay in the list but cannot block any incoming
                // item.
                if (item.getID() != null) {
                    idMap.put(item.getID(), value);
                }

            }

            for (ArticleItem item : courses) {
                // Skips null items, items without an ID, and IDs already present, including ones
                // added earlier in this loop. Example: existing IDs 5 and 7 with incoming [7, 8,
                // 8, null] appends one item, the first 8.
                if (item != null && item.getID() != null && idMap.get(item.getID()) == null) {
                    idMap.put(item.getID(), value);
                    this.courses.add(item);
                }
            }
            notifyDataSetChanged();
        }
    }

    public class CountryCourseViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        private TextView title;

        private TextView description;

        private TextView date;

        private TextView scanCount;

        ArticleItem course;

        public CountryCourseViewHolder(View itemView, int viewType) {
            super(itemView);
            // Attached once per holder; it reads holder.course at click time, so it follows
            // whatever the row is bound to.
            itemView.setOnClickListener(new CountryCourseClickListener(this, CountryCourseAdapter.this));
            image = itemView.findViewById(R.id.country_course_item_image);
            title = itemView.findViewById(R.id.country_course_title);
            description = itemView.findViewById(R.id.country_course_desc);
            date = itemView.findViewById(R.id.country_course_date);
            scanCount = itemView.findViewById(R.id.country_course_scancount);
        }
    }

}
