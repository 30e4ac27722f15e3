/*
 * Admin screen that lists groups fetched from the server, opens them for viewing, editing or
 * creation, and deletes them on swipe after a confirmation dialog. getList starts the load from
 * onCreate, and the API_Get_Group answer arrives in getGroupList or getGroupListFailure, which
 * hide the progress indicator and switch between the list and the empty text. Deleting reads the
 * group id from groupArrayList at the swiped position, so that field must stay in step with the
 * adapter's list. A successful delete reloads everything, while a failure or cancel only redraws
 * the adapter to bring the swiped row back. Child screens are started with request code 123, and a
 * RESULT_OK return for that code triggers a reload.
 */
package com.bellerel.politics.Admin.Activities.Grouping;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellerel.politics.Admin.Adapters.AdapterGroup;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack;
import com.bellerel.politics.SuperAdmin.Models.Group;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.WebServices.API_Delete_Group;
import com.bellerel.politics.SuperAdmin.WebServices.API_Get_Group;

import java.util.ArrayList;

public class ActivityGroupingList extends BaseActivityBack implements AdapterGroup.ListenerGroupList, API_Delete_Group.ListenerDelete_Group, API_Get_Group.ListenerAPI_Get_Group {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Holds the groups the current adapter shows, and delete looks up ids here by adapter
     * position; a non-empty load replaces it rather than clearing it.
     */
    ArrayList<Group> groupArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        initUI();
    }

    /**
     * The layout manager is attached before getList can set an adapter, and the title, back arrow
     * and font are set up once before the first load.
     */
    private void initUI() {
        setMyTitle(getString(R.string.grouping_ward_user));
        showBack();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        setSwipe();
        setFont();
        getList();
    }

    // Swiping a group left or right asks for confirmation before deleting it
    private void setSwipe() {
        // Drag flags are 0, so rows cannot be reordered; only horizontal swipes in either
        // direction are handled.
        ItemTouchHelper.SimpleCallback touchHelper = new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                confirmDelete(viewHolder.getAdapterPosition());
            }
        };
        new ItemTouchHelper(touchHelper).attachToRecyclerView(recyclerView);
    }

    /**
     * Shows a centered custom dialog built from item_confirm. Continue deletes the group at
     * position, while Cancel or cancelling the dialog only redraws the list. The swiped row stays
     * off screen until one of these paths runs notifyDataSetChanged or a reload replaces the
     * adapter.
     */
    void confirmDelete(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View v = getLayoutInflater().inflate(R.layout.item_confirm, null);
        TextView tvTxt1 = v.findViewById(R.id.tv_txt1);
        Button btnContinue = v.findViewById(R.id.btn_continue);
        Button btnCancel = v.findViewById(R.id.btn_cancel);

        tvTxt1.setTypeface(Fonts.getRegular());
        btnContinue.setTypeface(Fonts.getRegular());
        btnCancel.setTypeface(Fonts.getRegular());

        tvTxt1.setText(getString(R.string.to_delete));
        btnContinue.setOnClickListener(v12 -> {
            // dialog is the field assigned below before show is called, so it is already set by
            // the time a button can be clicked.
            dialog.dismiss();
            delete(position);
        });
        // Redraws the list so the swiped row comes back
        btnCancel.setOnClickListener(v1 -> {
            dialog.dismiss();
            recyclerView.getAdapter().notifyDataSetChanged();
        });

        builder.setView(v);
        // A back press or outside tap cancels the dialog without either button, and this restores
        // the swiped row the same way Cancel does.
        builder.setOnCancelListener(d -> recyclerView.getAdapter().notifyDataSetChanged());
        dialog = builder.create();

        // The window is read after create so the wrap-content size and center gravity apply to
        // this dialog.
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Shared between confirmDelete and the button lambdas; each new confirmation overwrites it.
     */
    AlertDialog dialog;

    /**
     * Sends the id found in groupArrayList at the swiped position; the progress shown here stays
     * up until deleteGroup or deleteGroupFailure hides it.
     */
    private void delete(int position) {
        utils.showProgress();
        String id = groupArrayList.get(position).getId();
        new API_Delete_Group(mActivity, this).delete(id);
    }

    /**
     * Starts an asynchronous fetch whose answer comes back through getGroupList or
     * getGroupListFailure, each of which hides the progress shown here.
     */
    public void getList() {
        utils.showProgress();
        new API_Get_Group(mActivity, this).get();
    }

    private void setFont() {
        tv_empty.setTypeface(Fonts.getRegular());
    }

    /**
     * Passes the tapped group as a parcelable under the key "Group"; request code 123 makes a
     * RESULT_OK return reload the list.
     */
    @Override
    public void clickGroup(Group group) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Group", group);
        changeActivity(ActivityGroupUsers.class, bundle, 123);
    }

    /**
     * Reached on a long press; it uses the same extra key and request code as clickGroup, so a
     * saved edit also reloads the list.
     */
    @Override
    public void editGroup(Group group) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Group", group);
        changeActivity(ActivityEditGroup.class, bundle, 123);
    }

    /**
     * Bound to the fb_add button; no extras are passed, only request code 123 for the reload on
     * return.
     */
    @OnClick(R.id.fb_add)
    void newGroup() {
        changeActivity(ActivityCreateGroup.class, 123);
    }

    @Override
    public void getGroupList(ArrayList<Group> groupArrayList) {
        utils.hideProgress();
        // On an empty result the previous adapter and groupArrayList are kept but hidden behind
        // the empty view.
        if (groupArrayList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            // The field and the adapter share this one list, which keeps the positions used by
            // delete pointing at the right groups.
            this.groupArrayList = groupArrayList;
            // A new adapter is built on every load instead of refreshing the old one.
            AdapterGroup adapterGroup = new AdapterGroup(mActivity, groupArrayList, this);
            recyclerView.setAdapter(adapterGroup);
        } else {
            recyclerView.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any failure hides the list and shows the empty text.
     */
    @Override
    public void getGroupListFailure(String message) {
        utils.hideProgress();
        recyclerView.setVisibility(View.GONE);
        tv_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 123 with RESULT_OK reloads, so a child screen closed without a result
        // leaves the list as it was.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            getList();
        }
    }

    /**
     * Reloads from the server instead of removing the row locally, which keeps groupArrayList and
     * the adapter in step.
     */
    @Override
    public void deleteGroup() {
        utils.hideProgress();
        showToast(getString(R.string.update_success));
        getList();
    }

    /**
     * Shows the message from the request, then redraws the adapter so the swiped row, still in the
     * data, reappears.
     */
    @Override
    public void deleteGroupFailure(String message) {
        utils.hideProgress();
        showToast(message);
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
