/*
 * Lists User records as rows showing name, mobile number, ward number and a rounded profile
 * picture, and passes the tapped user to ListenerUserList. A Filterable search narrows the rows by
 * name or mobile number. filterList is the list the filter searches and restores on an empty
 * query, while listItems is what is shown and counted; both filtering and refresh replace
 * listItems only.
 */
package com.bellerel.politics.SuperAdmin.Adapters;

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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Models.User;
import com.bellerel.politics.SuperAdmin.Models.UserExtra;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;

import java.util.ArrayList;
import java.util.List;

public class AdapterMember extends RecyclerView.Adapter<AdapterMember.ViewHolder> implements Filterable {

    CustomFilter filter;

    public interface ListenerUserList {
        void clickUser(User user);
    }

    private Context mContext;
    private List<User> listItems;
    private ListenerUserList callBack;
    /**
     * Source for CustomFilter; set only in the constructor.
     */
    List<User> filterList;

    /**
     * Only listItems changes here, so a later filter still searches and restores the constructor's
     * list, not this one.
     */
    public void refresh(ArrayList<User> users) {
        this.listItems = users;
        notifyDataSetChanged();
    }

    public AdapterMember(Context mContext, List<User> listItems, ListenerUserList callBack) {
        this.mContext = mContext;
        this.listItems = listItems;
        this.callBack = callBack;
        this.filterList = listItems;
    }

    @NonNull
    @Override
    public AdapterMember.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_councillor, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterMember.ViewHolder holder, final int position) {
        final User user = listItems.get(position);
        final UserExtra userExtra = user.getExtras();
        holder.tv_name.setText(userExtra.getName());
        holder.tv_mobile.setText(user.getMobile());
        // The ward number follows a fixed label, so ward 12 shows "Ward No: 12".
        holder.tv_ward_number.setText("Ward No: "+user.getWard().getWard_number());
        if (userExtra.getProfile_picture() != null){
            // The URL is imageBaseURL followed by the stored picture path; the launcher icon shows
            // while loading and if the load fails.
            String url = Constants_api.imageBaseURL+userExtra.getProfile_picture();
            // RoundedCorners takes its radius in pixels, so corners are 14 px regardless of screen
            // density.
            Glide.with(mContext).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher))
                    .into(holder.ivPerson);
        }else {
            // The icon is loaded through Glide rather than left alone, so a recycled view does not
            // keep the previous member's picture and any pending request for it is replaced.
            Glide.with(mContext).load(R.mipmap.ic_launcher).apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher))
                    .into(holder.ivPerson);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list at click time with the position captured at bind; filtering
                // rebinds every row through notifyDataSetChanged, so that position refers to the
                // current list.
                callBack.clickUser(listItems.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    class CustomFilter extends Filter {

        protected FilterResults performFiltering(CharSequence str) {
            FilterResults filterResults = new FilterResults();

            // A null name or mobile counts as empty, so such a user can match only through the
            // other field. Matching ignores case, and query "98" matches a mobile of "9876543210".
            // An empty or null query returns filterList unchanged.
            if (str != null && str.length() > 0){
                String str2 = str.toString().toUpperCase();
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < filterList.size(); i++) {
                    User userd =filterList.get(i);
                    UserExtra userExtra = userd.getExtras();
                    String s1 = userExtra.getName() != null ? userExtra.getName() :"";
                    String s2 = userd.getMobile() != null ? userd.getMobile() :"";

                    if (s1.toUpperCase().contains(str2)){
                        arrayList.add(filterList.get(i));
                    }else if (s2.toUpperCase().contains(str2)){
                        arrayList.add(filterList.get(i));
                    }
                }
                filterResults.count = arrayList.size();
                filterResults.values = arrayList;
            }else {
                filterResults.count = filterList.size();
                filterResults.values = filterList;
            }

            return filterResults;
        }

        protected void publishResults(CharSequence str, FilterResults filterResults) {

            // Swaps the shown list and redraws every row; filterList is left intact for the next
            // query.
            listItems = (ArrayList<User>) filterResults.values;
            notifyDataSetChanged();
        }
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_mobile,tv_ward_number;
        ImageView ivPerson;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_mobile = itemView.findViewById(R.id.tv_mobile);
            tv_ward_number = itemView.findViewById(R.id.tv_ward_number);
            ivPerson = itemView.findViewById(R.id.iv_member);
            tv_name.setTypeface(Fonts.getBold());
            tv_mobile.setTypeface(Fonts.getRegular());
            tv_ward_number.setTypeface(Fonts.getRegular());
        }
    }
}
