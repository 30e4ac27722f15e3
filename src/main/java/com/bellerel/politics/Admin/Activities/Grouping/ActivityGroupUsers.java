/*
 * Lists the members of the group passed in the "Group" intent extra, with a search box to filter
 * them. getData asks the API for users by group_id; getUserList reverses the reply, keeps it in
 * originalist and copies it into membersList, which setList shows through an AdapterWardUsers or,
 * when empty, replaces with an empty-state text. Typing in the search box filters through the
 * adapter. Tapping a user opens ActivityUserDetails with request code 566, and an OK result from
 * it reloads the list.
 */
package com.bellerel.politics.Admin.Activities.Grouping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellerel.politics.Admin.Activities.ActivityUserDetails;
import com.bellerel.politics.Admin.Adapters.AdapterWardUsers;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack;
import com.bellerel.politics.SuperAdmin.Models.Group;
import com.bellerel.politics.SuperAdmin.Models.User;
import com.bellerel.politics.SuperAdmin.WebServices.API_Get_GroupUser;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public class ActivityGroupUsers extends BaseActivityBack implements API_Get_GroupUser.ListenerAPI_Get_GroupUser,
        AdapterWardUsers.ListenerUserList {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.sv_item)
    SearchView searchView;

    AdapterWardUsers adapterUser;
    /**
     * The list the adapter shows; refresh rebuilds it from originalist.
     */
    ArrayList<User> membersList = new ArrayList<>();
    /**
     * The server's user list in reversed order, kept unfiltered.
     */
    ArrayList<User> originalist = new ArrayList<>();
    Group group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_user);
        initUI();
    }

    private void getData() {
        try {
            JSONObject object = new JSONObject();
            // An exception while building the request is printed and no request is sent, so no
            // progress is shown.
            object.put("group_id", group.getId());
            utils.showProgress();
            new API_Get_GroupUser(mActivity, this).get(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initUI() {
        // The "Group" extra must be present, since its name becomes the title.
        group = getIntent().getParcelableExtra("Group");
        setMyTitle(group.getName());
        showBack();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        setSearch();
        getData();
        recyclerView.setFocusable(true);
        recyclerView.setFocusableInTouchMode(true);
        recyclerView.requestFocus();
    }

    private void setSearch() {

        searchView.setQueryHint(getString(R.string.search));
        // Not iconified means the search box shows expanded, ready for typing.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter is created only for a non-empty list, so filtering is skipped until
                // members exist.
                if (membersList.size() > 0) {
                    adapterUser.getFilter().filter(newText);
                }
                return false;
            }
        });

        // Returning false keeps the SearchView's default close behaviour.
        searchView.setOnCloseListener(() -> {
            return false;
        });

    }

    @OnClick(R.id.rl_search)
    void search() {
        searchView.setIconified(false);
    }

    private void setList() {
        if (membersList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            // A new adapter is made on every non-empty load, which also resets any filter.
            adapterUser = new AdapterWardUsers(mActivity, membersList, this);
            recyclerView.setAdapter(adapterUser);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clickUser(User user) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("User", user);
        // 566 is the code onActivityResult checks for.
        changeActivity(ActivityUserDetails.class, bundle, 566);
    }

    public void refresh() {
        // Items are copied rather than the list being shared, so later changes to membersList
        // leave originalist unchanged.
        membersList.clear();
        for (User user : originalist) {
            membersList.add(user);
        }
        setList();
    }

    @Override
    public void getUserList(ArrayList<User> userArrayList) {
        utils.hideProgress();
        // Reversed in place, e.g. [A, B, C] becomes [C, B, A].
        Collections.reverse(userArrayList);
        this.originalist = userArrayList;
        refresh();
    }

    @Override
    public void getUserListFailure(String error) {
        utils.hideProgress();
        showToast(error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the user-details screen reloads the members.
        if (requestCode == 566 && resultCode == RESULT_OK) {
            getData();
        }
    }
}
