/*
 * Adapter for groups that shows each name and a user count drawn as a circle in the session's
 * theme color. Taps go to clickGroup and long presses to editGroup. As a Filterable it keeps
 * groups whose name contains the query, ignoring case, searching filterList while listItems holds
 * what is shown. refresh resets both lists and so clears any filter.
 */
package com.bellerel.politics.Admin.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Models.Group;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AdapterGroup extends RecyclerView.Adapter<AdapterGroup.ViewHolder> implements Filterable {
    private Context mContext;
    private List<Group> listItems;
    private ListenerGroupList callBack;
    /**
     * Read from SessionLogin once, when the adapter is created.
     */
    int color = SessionLogin.getThemeColor();

    public AdapterGroup(Context mContext, List<Group> listItems, ListenerGroupList callBack) {
        this.mContext = mContext;
        this.listItems = listItems;
        this.callBack = callBack;
        // filterList starts as the same list (refresh replaces both), and filters search it rather
        // than the currently shown items.
        filterList = listItems;
    }

    /**
     * Replaces both lists, so any active query is dropped and all groups are shown.
     */
    public void refresh(ArrayList<Group> listItems) {
        this.listItems = listItems;
        filterList = listItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(AdapterGroup.ViewHolder holder, int position) {
        Group group = listItems.get(position);
        String name = group.getName();
        // The count comes from the model as a string and is shown unchanged.
        String count = group.getUsers_count();
        holder.tv_name.setText(name);
        holder.tvUserCount.setText(count);
        // Applied with the theme color on every bind so recycled rows also get the circle.
        Utils.makeCircleBtn(holder.tvUserCount, color);
        // The position is fixed at bind time, but listItems is read at click time, so the group
        // comes from whichever list is shown when the row is tapped.
        holder.itemView.setOnClickListener(v -> callBack.clickGroup(listItems.get(position)));
        // Long press opens the group for editing; returning true keeps the click from firing too
        holder.itemView.setOnLongClickListener(v -> {
            callBack.editGroup(listItems.get(position));
            return true;
        });

    }

    @Override
    public int getItemCount() {
        // Size of the shown list, which shrinks while a query is active.
        return listItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tvUserCount, tvUserCountLabel;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tvUserCount = view.findViewById(R.id.tv_user_count);
            tvUserCountLabel = view.findViewById(R.id.tv_user_label);
            tvUserCount.setTypeface(Fonts.getRegular());
            tvUserCountLabel.setTypeface(Fonts.getRegular());
            tv_name.setTypeface(Fonts.getBold());
        }
    }

    public interface ListenerGroupList {
        void clickGroup(Group group);

        void editGroup(Group group);
    }

    /**
     * Created on the first getFilter call and then reused.
     */
    CustomFilter filter;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    List<Group> filterList;

    class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // An empty or null query returns filterList itself. Otherwise, for example, "ward"
            // becomes "WARD" and keeps a group named "Ward 5" but drops "North".
            if (charSequence != null && charSequence.length() > 0) {
                charSequence = charSequence.toString().toUpperCase();
                ArrayList<Group> filteredGroups = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    Group group = filterList.get(i);
                    // A group with a null name counts as having an empty name, so it drops out of
                    // any non-empty query.
                    String name = group.getName() != null ? group.getName() : "";
                    if (name.toUpperCase().contains(charSequence))
                        filteredGroups.add(filterList.get(i));
                }
                results.count = filteredGroups.size();
                results.values = filteredGroups;
            } else {
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Only the shown list is replaced; filterList stays whole for the next query.
            listItems = (ArrayList<Group>) filterResults.values;
            notifyDataSetChanged();
        }
    }

}
