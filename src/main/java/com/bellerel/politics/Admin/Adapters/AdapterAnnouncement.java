/*
 * Adapter for announcements that shows each description, a reformatted creation date and up to
 * three circular thumbnails, and reports row taps to ListenerAnnouncementList. It is also
 * Filterable: a search text narrows the rows to those whose description contains it, ignoring
 * case. It keeps two lists, listItems for what is displayed and filterList for the full set the
 * filter searches. refresh resets both, while a filter result replaces only listItems.
 */
package com.bellerel.politics.Admin.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Models.Announcement;
import com.bellerel.politics.SuperAdmin.Models.Image;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AdapterAnnouncement extends RecyclerView.Adapter<AdapterAnnouncement.ViewHolder> implements Filterable {
    private Context mContext;
    private List<Announcement> listItems;
    private ListenerAnnouncementList callBack;

    /**
     * Replaces both the shown list and the searchable list, which drops any filter in effect.
     */
    public void refresh(ArrayList<Announcement> listItems) {
        this.listItems = listItems;
        filterList = listItems;
        notifyDataSetChanged();
    }

    /**
     * filterList starts as the same list as listItems, so an empty search shows everything.
     */
    public AdapterAnnouncement(Context mContext, List<Announcement> listItems, ListenerAnnouncementList callBack) {
        this.mContext = mContext;
        this.listItems = listItems;
        this.callBack = callBack;
        filterList = listItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_announcement, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(AdapterAnnouncement.ViewHolder holder, int position) {
        Announcement announcement = listItems.get(position);
        holder.tv_announcement.setText(announcement.getDescription());
        // Converts the 24-hour yyyy-MM-dd HH:mm:ss timestamp into day/short month name/year with
        // 12-hour time and an AM/PM marker.
        String strDate = Utils.convertDateTime("yyyy-MM-dd HH:mm:ss", "dd/MMM/yyyy hh:mm a", announcement.getCreated_at());
        holder.tv_date.setText(strDate);

        // A null image list is treated as empty, so all three thumbnails are hidden.
        ArrayList<Image> images = new ArrayList<>();
        if (announcement.getImages() != null) {
            images = announcement.getImages();
        } else {
            images.clear();
        }

        // Up to three image thumbnails are shown
        if (images.size() >= 1) {
            holder.iv_1.setVisibility(View.VISIBLE);
            String path = Constants_api.imageBaseURL + images.get(0).getPath();
            // The circle crop and the placeholder options are applied as two option sets on the
            // same request.
            Glide.with(mContext).load(path).apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher))
                    .into(holder.iv_1);

        } else {
            holder.iv_1.setVisibility(View.GONE);
        }
        if (images.size() >= 2) {
            holder.iv_2.setVisibility(View.VISIBLE);
            String path = Constants_api.imageBaseURL + images.get(1).getPath();
            Glide.with(mContext).load(path).apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher))
                    .into(holder.iv_2);

        } else {
            holder.iv_2.setVisibility(View.GONE);
        }
        if (images.size() >= 3) {
            holder.iv_3.setVisibility(View.VISIBLE);
            String path = Constants_api.imageBaseURL + images.get(2).getPath();
            Glide.with(mContext).load(path).apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher))
                    .into(holder.iv_3);
        } else {
            holder.iv_3.setVisibility(View.GONE);
        }
        // Looks the announcement up in listItems when clicked, which is the filtered list while a
        // search is active.
        holder.itemView.setOnClickListener(view -> callBack.clickAnnouncement(listItems.get(position)));
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, which may be filtered.
        return listItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_announcement, tv_read_more, tv_date;
        ImageView iv_1, iv_2, iv_3;

        public ViewHolder(View view) {
            super(view);
            tv_announcement = view.findViewById(R.id.tv_desc);
            tv_read_more = view.findViewById(R.id.tv_read_more);
            tv_date = view.findViewById(R.id.tv_date);
            iv_1 = view.findViewById(R.id.iv_1);
            iv_2 = view.findViewById(R.id.iv_2);
            iv_3 = view.findViewById(R.id.iv_3);
            tv_announcement.setTypeface(Fonts.getRegular());
            tv_date.setTypeface(Fonts.getRegular());
            tv_read_more.setTypeface(Fonts.getBold());
        }
    }

    public interface ListenerAnnouncementList {
        void clickAnnouncement(Announcement announcement);
    }

    /**
     * Created on the first getFilter call and reused after that.
     */
    CustomFilter filter;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    List<Announcement> filterList;

    /**
     * performFiltering runs off the main thread and only reads filterList; publishResults then
     * swaps listItems on the main thread.
     */
    class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // An empty or null query returns filterList itself. Otherwise a new list of matches is
            // built; for example, "meet" becomes "MEET" and matches a description "Team meeting",
            // uppercased to "TEAM MEETING".
            if (charSequence != null && charSequence.length() > 0) {
                charSequence = charSequence.toString().toUpperCase();
                ArrayList<Announcement> filteredAnnouncements = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    Announcement announcement = filterList.get(i);
                    // A null description counts as empty text, so it drops out of any non-empty
                    // query.
                    String name = announcement.getDescription() != null ? announcement.getDescription() : "";
                    if (name.toUpperCase().contains(charSequence))
                        filteredAnnouncements.add(filterList.get(i));
                }
                results.count = filteredAnnouncements.size();
                results.values = filteredAnnouncements;
            } else {
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Only the shown list changes; filterList keeps the full set for the next query.
            listItems = (ArrayList<Announcement>) filterResults.values;
            notifyDataSetChanged();
        }
    }

}
