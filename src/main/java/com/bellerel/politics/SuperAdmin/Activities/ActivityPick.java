/*
 * Shows a searchable list passed in through the intent, lets the user check items, and returns the
 * checked ones to the caller. The list, any items to show as already chosen, an optional selection
 * type that defaults to "single", and a title all come from intent extras. AdapterListSelection
 * displays the items and tracks the checked ids. Typing in the search view filters the adapter.
 * The select button returns the checked items as a RESULT_OK extra under the same key the list
 * arrived in.
 */
package com.bellerel.politics.SuperAdmin.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Adapters.AdapterListSelection;
import com.bellerel.politics.SuperAdmin.Models.ListSelection;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;

import java.util.ArrayList;

public class ActivityPick extends BaseActivityBack implements AdapterListSelection.ListenerDropDownList {

    ArrayList<ListSelection> listSelectionArrayList, oldSelectedList = new ArrayList<>();
    AdapterListSelection adapterDropDown;
    TextView btn_select;
    RecyclerView recycler_view;
    SearchView searchView;
    RelativeLayout rl_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initUI() has to run first because the later steps use the views it looks up. setValues()
        // then creates the adapter that the search listener filters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick);
        initUI();
        setFont();
        setValues();
        setListeners();
    }

    private void setListeners() {
        setSearch();

        rl_search.setOnClickListener(v -> searchView.setIconified(false));
        btn_select.setOnClickListener(v -> next());

        // Focus is requested after setSearch() has expanded the search view, so the list, not the
        // query field, ends up holding focus.
        recycler_view.setFocusable(true);
        recycler_view.setFocusableInTouchMode(true);
        recycler_view.requestFocus();
    }

    private void setValues() {
        Bundle extras = getIntent().getExtras();

        setMyTitle(getIntent().getStringExtra("title"));
        showBack();

        listSelectionArrayList = getIntent().getParcelableArrayListExtra("CommonDropDown");

        if (extras.containsKey("CommonDropDownSelected")) {
            oldSelectedList = getIntent().getParcelableArrayListExtra("CommonDropDownSelected");
        }

        String type = "single";

        if (extras.containsKey("type")) {
            type = extras.getString("type");
        }

        adapterDropDown = new AdapterListSelection(mActivity, listSelectionArrayList, this, type,oldSelectedList);
        recycler_view.setAdapter(adapterDropDown);
    }

    private void setFont() {
        btn_select.setTypeface(Fonts.getBold());
    }

    public void initUI() {
        btn_select = findViewById(R.id.btn_select);
        recycler_view = findViewById(R.id.recycler_view);
        searchView = findViewById(R.id.sv_item);
        rl_search = findViewById(R.id.rl_search);

        recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    private void setSearch() {
        searchView.setQueryHint("Search..");
        searchView.setIconified(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String arg0) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // Filtering is skipped when the list is empty. Returning false leaves the search
                // view's own handling in place.
                if (listSelectionArrayList.size() > 0) {
                    adapterDropDown.getFilter().filter(query);
                }
                return false;
            }
        });

        // Returning false lets the search view close in its usual way.
        searchView.setOnCloseListener(() -> false);
    }

    @Override
    public void clickItem(ListSelection commonPojo) {

    }


    void next() {
        Utils.hideSoftKeyboard(mActivity);
        ArrayList<ListSelection> finalList = new ArrayList<>();

        // The adapter keeps the ids of checked items. The result is rebuilt from the full list, so
        // it follows the list's order, not the order of checking: for example, items 1, 2 and 3
        // with checked ids 3 and then 1 return items 1 and 3.
        ArrayList<String> ids = adapterDropDown.checkedIds;

        if (ids.size() > 0) {

            for (ListSelection commonPojo : listSelectionArrayList) {

                if (ids.contains(commonPojo.getId())) {
                    finalList.add(commonPojo);
                }
            }

            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("CommonDropDown", finalList);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // With nothing checked, the screen stays open and no result is set.
            showToast(getString(R.string.select_min_one));
        }
    }

}
