/*
 * Shows the image list of the problem being edited in a two-column grid, hiding entries flagged as
 * deleted, and lets the user add or remove images. The list itself lives on the host
 * ActivityEditProblem, and every access here casts mActivity to that type. Picked gallery or
 * camera images are compressed and inserted just before the list's last entry. Removing an image
 * that carries a local File drops it at once. Removing one without a File sends a delete request
 * through API_Create_Problem and drops it only in the success callback. Deletion is only offered
 * when problemStatus is "0", and adding first requires storage permission.
 */
package com.bellerel.politics.User.Fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bellerel.politics.Admin.Adapters.AdapterAddImages;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Fragments.BaseFragment;
import com.bellerel.politics.SuperAdmin.Models.Image;
import com.bellerel.politics.SuperAdmin.Models.Problem;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.bellerel.politics.SuperAdmin.WebServices.API_Create_Problem;
import com.bellerel.politics.User.Activities.Problem.ActivityEditProblem;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

public class FragmentImagesEP extends BaseFragment implements AdapterAddImages.ListenerAddImages, API_Create_Problem.ListenerCreateProblem {
    /**
     * Argument keys: the first value becomes problemStatus and the second mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Gates deletion: deleteImage only opens the confirmation when this equals "0".
     */
    private String problemStatus;
    private String mParam2;
    AdapterAddImages adapterAddImages;
    /**
     * Kept as a field because the button listeners are set before the dialog is created and read
     * it only at click time.
     */
    AlertDialog dialog;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public FragmentImagesEP() {
    }

    /**
     * The first argument must be the problem status string that deleteImage compares against "0".
     */
    public static FragmentImagesEP newInstance(String param1, String param2) {
        FragmentImagesEP fragment = new FragmentImagesEP();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, both fields stay null.
        if (getArguments() != null) {
            problemStatus = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_addproduct_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    private void initUI() {
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        ArrayList<Image> images = getImages();
        adapterAddImages = new AdapterAddImages(mActivity, images, this);
        recyclerView.setAdapter(adapterAddImages);


    }

    /**
     * Builds a new list rather than returning the activity's own, so adapter positions need not
     * match activity indices. An entry is kept when its deleted flag is null or "0". For flags
     * null, "0", "1", only the first two are kept.
     */
    private ArrayList<Image> getImages() {
        ArrayList<Image> imageArrayList = ((ActivityEditProblem) mActivity).imageArrayList;
        ArrayList<Image> images = new ArrayList<>();
        for (Image image : imageArrayList) {
            if (image.getIs_deleted() == null) images.add(image);
            else {
                if (image.getIs_deleted().equals("0"))
                    images.add(image);
            }
        }
        return images;
    }

    /**
     * Continue dismisses and runs delete; cancel cancels and rebinds the adapter so the grid
     * redraws unchanged.
     */
    void confirmDelete(String id) {
        View views = null;
        AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = getLayoutInflater();
        views = inflater.inflate(R.layout.item_confirm, null);
        TextView tvTxt1 = views.findViewById(R.id.tv_txt1);
        Button btnContinue = views.findViewById(R.id.btn_continue);
        Button btnCancel = views.findViewById(R.id.btn_cancel);
        tvTxt1.setTypeface(Fonts.getRegular());
        btnContinue.setTypeface(Fonts.getRegular());
        btnCancel.setTypeface(Fonts.getRegular());
        tvTxt1.setText(getString(R.string.to_delete));

        btnContinue.setOnClickListener(view -> {

            dialog.dismiss();
            delete(id);

        });
        btnCancel.setOnClickListener(view -> {
            dialog.cancel();
            recyclerView.getAdapter().notifyDataSetChanged();
        });
        alert.setView(views);

        // Must be assigned before any click, since both listeners call dialog.dismiss or
        // dialog.cancel through this field.
        dialog = alert.create();
        // Clears the window background so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * The image waiting for a server-side delete. It is set in delete and read by getParams and
     * problemCreated, so only one server delete is tracked at a time.
     */
    Image deleteImage = null;

    /**
     * Called by the adapter. When problemStatus is anything but "0", the request is silently
     * ignored.
     */
    @Override
    public void deleteImage(String id) {
        if (problemStatus.equals("0"))
            confirmDelete(id);

    }

    /**
     * Finds the first entry in the activity's list whose id matches. If no id matches, nothing
     * happens, and any exception is only printed.
     */
    private void delete(String id) {
        try {
            ArrayList<Image> imageArrayList = ((ActivityEditProblem) mActivity).imageArrayList;
            for (int i = 0; i < imageArrayList.size(); i++) {
                Image image = imageArrayList.get(i);
                if (image.getId().equals(id)) {
                    // Only images added through addInList carry a File, so these exist locally and
                    // need no server call.
                    if (image.getFile() != null) {
                        ((ActivityEditProblem) mActivity).imageArrayList.remove(i);
                        adapterAddImages.refreshList(getImages());
                        return;
                    } else {
                        deleteImage = image;
                        deleteAPI();
                        return;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the create-problem call with an empty file list and delete parameters. The progress
     * shown here is hidden in problemCreated or problemCreationFailure.
     */
    private void deleteAPI() {
        utils.showProgress();
        String params = getParams();
        ArrayList<File> files = new ArrayList<>();
        new API_Create_Problem(mActivity, this).add(files, params);
    }

    /**
     * Produces JSON of the form {"id": problem id, "is_delete": "yes", "image_id": deleteImage
     * id}. If building it throws, an empty string is returned.
     */
    private String getParams() {
        String params = "";
        try {
            Problem problem = ((ActivityEditProblem) mActivity).problem;
            JSONObject object = new JSONObject();
            object.put("id", problem.getId());
            object.put("is_delete", "yes");
            object.put("image_id", deleteImage.getId());

            params = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }


    /**
     * Called by the adapter's add action; the picker opens only after the storage permission check
     * passes.
     */
    @Override
    public void newImage() {
        permissionCheck();
    }

    /**
     * Position 0 opens the gallery and position 1 the camera; any other position does nothing.
     */
    private void pickOption() {
        String[] options = getResources().getStringArray(R.array.photo_choose);
        new MaterialDialog.Builder(mActivity)
                .typeface(Fonts.getRegular(), Fonts.getRegular())
                .items(options)
                .title(getString(R.string.select_option))
                .itemsCallbackSingleChoice(-1, (dialog, itemView, position, text) -> {

                    if (position == 0) {
                        // The gallery is started from the activity while the camera is started
                        // from this fragment, so their results arrive through different
                        // onActivityResult paths.
                        EasyImage.openGallery(mActivity, 0);
                    } else if (position == 1) {
                        pickImageFromCamera();
                    }
                    return true;
                })
                .show();
    }

    public void pickImageFromCamera() {
        try {
            EasyImage.openCamera(this, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes results to Nammu so the callback registered in GetPermissionForStorage can run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Nammu.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Opens the picker directly when WRITE_EXTERNAL_STORAGE is granted; otherwise it asks first.
     */
    public void permissionCheck() {
        try {
            if (ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                pickOption();
            } else GetPermissionForStorage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A refusal leaves the screen as is, with no message.
     */
    private void GetPermissionForStorage() {
        Nammu.askForPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
            @Override
            public void permissionGranted() {
                pickOption();
            }

            @Override
            public void permissionRefused() {

            }
        });
    }


    /**
     * EasyImage decides from the result whether an image was picked, an error occurred or the pick
     * was cancelled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EasyImage.handleActivityResult(requestCode, resultCode, data, mActivity,
                new DefaultCallback() {
                    @Override
                    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                        // The compressed file, not the original, is what is stored in the list.
                        File files = Utils.compressAndConvertAsFile(imageFile);
                        addInList(files);
                    }

                    @Override
                    public void onCanceled(EasyImage.ImageSource source, int type) {
                        // Remove the unused photo left behind by a cancelled camera capture
                        if (source == EasyImage.ImageSource.CAMERA) {
                            File photoFile = EasyImage.lastlyTakenButCanceledPhoto(mActivity);
                            if (photoFile != null) photoFile.delete();
                        }
                    }
                });
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inserts at index size-1, so the previous last entry stays last. With 3 entries, the new
     * image goes to index 2 and the old index 2 moves to 3. An empty list would make the index -1
     * and throw.
     */
    private void addInList(File files) {
        Image image = new Image();
        // The timestamp serves as both id and name. delete later matches on this id.
        String currentTime = Utils.getCurrentDateTime("dd-MM-yyyy hh:mm:ss");
        image.setId(currentTime);
        image.setName(currentTime);
        image.setType("FILE");
        image.setPath("");
        // Flag "0" keeps the new image visible through getImages' filter.
        image.setIs_deleted("0");
        image.setFile(files);
        int count = ((ActivityEditProblem)mActivity).imageArrayList.size();
        ((ActivityEditProblem)mActivity).imageArrayList.add(count-1, image);
        adapterAddImages.refreshList(getImages());
    }

    /**
     * Success of the delete request from deleteAPI. It removes the first entry whose id matches
     * deleteImage and redraws the grid.
     */
    @Override
    public void problemCreated(ArrayList<Problem> problem) {
        utils.hideProgress();
        // Set after any successful server delete and never reset here.
        isDeleted = true;
        ArrayList<Image> imageArrayList = ((ActivityEditProblem) mActivity).imageArrayList;
        for (int i = 0; i < imageArrayList.size(); i++) {
            if (imageArrayList.get(i).getId().equals(deleteImage.getId())) {
                ((ActivityEditProblem) mActivity).imageArrayList.remove(i);
                adapterAddImages.refreshList(getImages());

                break;
            }
        }
    }

    public boolean isDeleted = false;

    /**
     * On failure the list is left untouched and only the message is shown.
     */
    @Override
    public void problemCreationFailure(String message) {
        utils.hideProgress();
        showToast(message);
    }
}
