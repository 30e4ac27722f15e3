/*
 * Shows ListSelection rows in a RecyclerView, each with a radio button, or a checkbox when type
 * equals "MultiSelect" ignoring case, and tracks the chosen rows by id in checkedIds. A tap on a
 * row or its button updates checkedIds, redraws all rows, then reports the item through
 * ListenerDropDownList. The filter searches filterList, which keeps the full list, and swaps the
 * narrowed result into listItems, which binding and getItemCount read. Because selection is kept
 * by id, not by position, it survives filtering and refreshList.
 */
package com.bellerel.politics.SuperAdmin.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Models.ListSelection;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;

import java.util.ArrayList;
import java.util.List;

public class AdapterListSelection extends RecyclerView.Adapter<AdapterListSelection.ViewHolder> implements Filterable {

    CustomFilter filter;
    /**
     * Ids of the selected items; after any tap in single-select mode it holds exactly one id, in
     * multi-select mode any number. It is public, so callers read the current choice from it
     * directly.
     */
    public ArrayList<String> checkedIds = new ArrayList<>();
    boolean isShowId=false;
    /**
     * Set only in the constructors; onCreateViewHolder and ViewHolder both read it, so the
     * inflated layout and the view type looked up stay matched.
     */
    String type = "";

    public interface ListenerDropDownList {
        void clickItem(ListSelection item);
    }

    private Context mContext;
    private List<ListSelection> listItems;
    private ListenerDropDownList callBack;
    /**
     * Full, unfiltered list that CustomFilter searches and returns on an empty query.
     */
    List<ListSelection> filterList;

    /**
     * selectedOptions may be null, which means nothing starts selected.
     */
    public AdapterListSelection(Context mContext, List<ListSelection> listItems, ListenerDropDownList callBack, String type, ArrayList<ListSelection> selectedOptions) {
        this.mContext = mContext;
        this.listItems = listItems;
        this.callBack = callBack;
        // Both fields start as the same list; filtering later points listItems at a new list while
        // filterList keeps this one.
        this.filterList = listItems;
        this.type = type;
        setCheckedIds(selectedOptions);
    }
    public AdapterListSelection(Context mContext, List<ListSelection> listItems, ListenerDropDownList callBack, String type, ArrayList<ListSelection> selectedOptions,boolean isShowId) {
        this.mContext = mContext;
        this.listItems = listItems;
        this.callBack = callBack;
        this.filterList = listItems;
        this.type = type;
        setCheckedIds(selectedOptions);
        this.isShowId=isShowId;
    }

    /**
     * Copies the argument before clearing, so passing this adapter's own checkedIds does not empty
     * the source before it is read back.
     */
    public void refreshIds(ArrayList<String> checkedIds){
        ArrayList<String> ids = new ArrayList<>(checkedIds);
        this.checkedIds.clear();
        this.checkedIds.addAll(ids);
        notifyDataSetChanged();
    }
    private void setCheckedIds(ArrayList<ListSelection> selectedOptions){
        if(selectedOptions != null){
            for(ListSelection option: selectedOptions) {
                checkedIds.add(option.getId());
            }
        }
    }

    /**
     * Resets both lists, so any active filter result is dropped and the new list shows in full.
     */
    public void refreshList(List<ListSelection> listItems) {
        this.listItems = listItems;
        this.filterList = listItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_radio, parent, false);
        // Replaces the radio layout inflated above; both layouts must contain the tv_item and
        // cb_item views that ViewHolder looks up.
        if (type.equalsIgnoreCase("MultiSelect")){
            v=    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_checkbox, parent, false);
        }
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ListSelection dropDown = listItems.get(position);
        String name = dropDown.getName();
        String id = dropDown.getId();
        if (isShowId)
            holder.tv1.setText(dropDown.getValue()+" - "+name);
        else
        holder.tv1.setText(name);
        // Listeners are set on every bind because holders are recycled and each closure must
        // capture the item now at this position. In single-select mode the list is cleared first:
        // with ["3"], tapping "5" gives ["5"], and tapping "5" again still gives ["5"], since
        // after the clear it is absent and gets added back. In multi-select mode a tap toggles:
        // ["3","5"] with "3" tapped gives ["5"].
        holder.itemView.setOnClickListener(v -> {
                        if (!type.equalsIgnoreCase("MultiSelect")){
                            checkedIds.clear();
                        }
                        String vall = dropDown.getId();
                        if(checkedIds.contains(vall)){
                            checkedIds.remove(vall);
                        }else{
                            checkedIds.add(vall);
                        }
                        // Redraws every row, not just this one, because in single-select mode the
                        // previously chosen row must be unchecked too.
                        notifyDataSetChanged();
                        callBack.clickItem(dropDown);
                    });
        if (type.equalsIgnoreCase("MultiSelect")) {
            // Both states are set explicitly, since a recycled checkbox keeps the state its last
            // item left.
            if (checkedIds.contains(id)){
                holder.checkBox.setChecked(true);
            }else{
                holder.checkBox.setChecked(false);
            }
            // The button consumes its own tap, so it needs the same handling as the row.
            holder.checkBox.setOnClickListener(v -> {
                                if (!type.equalsIgnoreCase("MultiSelect")){
                                    checkedIds.clear();
                                }
                                String val = dropDown.getId();
                                if(checkedIds.contains(val)){
                                    checkedIds.remove(val);
                                }else{
                                    checkedIds.add(val);
                                }
                                notifyDataSetChanged();
                                callBack.clickItem(dropDown);
                            });
        }else{
            if (checkedIds.contains(id)){
                holder.radioButton.setChecked(true);
            }else{
                holder.radioButton.setChecked(false);
            }
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!type.equalsIgnoreCase("MultiSelect")){
                        checkedIds.clear();
                    }
                    String val = dropDown.getId();
                    if(checkedIds.contains(val)){
                        checkedIds.remove(val);
                    }else{
                        checkedIds.add(val);
                    }
                    notifyDataSetChanged();
                    callBack.clickItem(dropDown);
                }
            });
        }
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

    @Override
    public long getItemId(int i) {
        return i;
    }

    class CustomFilter extends Filter {

        protected FilterResults performFiltering(CharSequence str) {
            FilterResults filterResults = new FilterResults();

            // Matching ignores case and checks name, then value when not null, then id; the
            // branches are exclusive, so a row is added at most once. Query "ab" matches a name
            // "Cabin". A null or empty query returns filterList itself, undoing the filter.
            if (str != null && str.length() > 0){
                String str2 = str.toString().toUpperCase();
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getName().toUpperCase().contains(str2)){
                        arrayList.add(filterList.get(i));
                    }else if (filterList.get(i).getValue()!=null&&filterList.get(i).getValue().toUpperCase().contains(str2)){
                        arrayList.add(filterList.get(i));
                    }else if (filterList.get(i).getId().toUpperCase().contains(str2)){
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

            // Replaces only the displayed list; filterList stays the full source for later
            // queries.
            listItems = (ArrayList<ListSelection>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1;
        CheckBox checkBox;
        RadioButton radioButton;
        public ViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv_item);
            tv1.setTypeface(Fonts.getRegular());
            // cb_item is read as a CheckBox or a RadioButton according to type, matching the
            // layout chosen in onCreateViewHolder; the other field stays null.
            if (type.equalsIgnoreCase("MultiSelect")) {
                checkBox = itemView.findViewById(R.id.cb_item);
            }else{
                radioButton = itemView.findViewById(R.id.cb_item);
            }
        }
    }

}
