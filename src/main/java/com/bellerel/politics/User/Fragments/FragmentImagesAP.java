/*
 * Lets the user build the image set for a new problem. A two-column grid shows the images, new
 * ones come from the gallery or the camera after a storage permission check, and removing one
 * needs a confirmation. The list belongs to ActivityNewProblem, which must host this fragment,
 * because every access casts mActivity to that type. This fragment edits that list in place, and
 * after each change it hands the adapter a filtered copy built by getImages. Adding goes newImage,
 * permissionCheck, pickOption, onActivityResult, addInList; deleting goes deleteImage,
 * confirmDelete, delete.
 */
package com.bellerel.politics.User.Fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;
import com.bellerel.politics.User.Activities.Problem.ActivityNewProblem;

import java.io.File;
import java.util.ArrayList;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

public class FragmentImagesAP extends BaseFragment implements AdapterAddImages.ListenerAddImages {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    AdapterAddImages adapterAddImages;
    /**
     * Kept as a field because the button handlers are built before create() and need it later to
     * close the dialog.
     */
    AlertDialog dialog;
    private String mParam1;
    private String mParam2;

    public FragmentImagesAP() {
        // Required empty public constructor
    }

    public static FragmentImagesAP newInstance(String param1, String param2) {
        FragmentImagesAP fragment = new FragmentImagesAP();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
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
        ArrayList<Image> imageArrayList = getImages();
        adapterAddImages = new AdapterAddImages(mActivity, imageArrayList, this);
        recyclerView.setAdapter(adapterAddImages);
    }

    private ArrayList<Image> getImages() {
        // Builds a new list on each call, so the adapter is never handed the activity's own list.
        ArrayList<Image> imageArrayList = ((ActivityNewProblem) mActivity).imageArrayList;
        ArrayList<Image> imageArrayList1 = new ArrayList<>();
        /*
        filter of deleted images
         */
        for (Image image : imageArrayList) {
            // An image is kept if its deleted flag is null or "0"; any other value, such as "1",
            // leaves it out of the grid.
            if (image.getIs_deleted() == null) {
                imageArrayList1.add(image);
            } else if (image.getIs_deleted().equals("0")) {
                imageArrayList1.add(image);
            }
        }

        return imageArrayList1;
    }

    /*
     alert box to confirm delete
     */
    void confirmDelete(String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View dialogView = getLayoutInflater().inflate(R.layout.item_confirm, null);
        TextView txtMessage = dialogView.findViewById(R.id.tv_txt1);
        Button btnContinue = dialogView.findViewById(R.id.btn_continue);
        Button btnCancel = dialogView.findViewById(R.id.btn_cancel);

        txtMessage.setTypeface(Fonts.getRegular());
        btnContinue.setTypeface(Fonts.getRegular());
        btnCancel.setTypeface(Fonts.getRegular());


        txtMessage.setText(getString(R.string.to_delete));

        // Continue closes the dialog and then removes the image. Cancel only redraws the grid and
        // leaves the list as it was.
        btnContinue.setOnClickListener(v -> {
            dialog.dismiss();
            this.delete(id);
        });

        btnCancel.setOnClickListener(v -> {
            dialog.cancel();
            recyclerView.getAdapter().notifyDataSetChanged();
        });

        builder.setView(dialogView);
        dialog = builder.create();
        // A transparent window background lets the custom layout draw its own shape. The window
        // size and centring are set after show().
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }



    @Override
    public void deleteImage(String id) {
        confirmDelete(id);
    }

    private void delete(String id) {
        try {
            ArrayList<Image> imageArrayList = ((ActivityNewProblem) mActivity).imageArrayList;
            for (int i = 0; i < imageArrayList.size(); i++) {
                // Removes only the first image with a matching id and refreshes the grid. The
                // break then ends the loop, so the shifted indices are never read. Any exception
                // is printed, and the list is left in whatever state it reached.
                if (imageArrayList.get(i).getId().equals(id)) {
                    ((ActivityNewProblem) mActivity).imageArrayList.remove(i);
                    adapterAddImages.refreshList(getImages());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void newImage() {
        permissionCheck();
    }

    private void pickOption() {
        String[] items = getResources().getStringArray(R.array.photo_choose);
        new MaterialDialog.Builder(mActivity)
                .typeface(Fonts.getRegular(), Fonts.getRegular())
                .items(items)
                .title(getString(R.string.select_option))
                .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                    // Index 0 of the photo_choose array opens the gallery and index 1 opens the
                    // camera; any other index does nothing. Returning true accepts the selection.
                    if (which == 0) {
                        EasyImage.openGallery(mActivity, 0);
                    } else if (which == 1) {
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to Nammu, so the PermissionCallback given in
        // GetPermissionForStorage gets called.
        Nammu.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /*
    check permission of storage
     */

    public void permissionCheck() {
        try {
            // If write storage permission is already granted, the picker opens at once; otherwise
            // it opens only after the user grants it.
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager
                    .PERMISSION_GRANTED) {
                pickOption();
            } else {
                GetPermissionForStorage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    /*
    handle the picked image result
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // EasyImage reads the request and result codes to see whether this result belongs to it,
        // and then calls one of the callbacks below.
        EasyImage.handleActivityResult(requestCode, resultCode, data, mActivity, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            @Override
            public void onImagePicked(File imageFiles, EasyImage.ImageSource source, int type) {
                // The picked file is compressed into a new file before it joins the list.
                File file = Utils.compressAndConvertAsFile(imageFiles);
                addInList(file);
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // remove the taken photo if the camera was canceled
                if (source == EasyImage.ImageSource.CAMERA) {
                    // A cancelled camera capture can still leave a photo file behind, and that
                    // file is deleted here.
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(mActivity);
                    if (photoFile != null) photoFile.delete();
                }
            }

        });
        super.onActivityResult(requestCode, resultCode, data);
    }

    //add image in array
    private void addInList(File file) {
        Image image = new Image();
        // The current time string serves as both id and name, and delete later finds the image by
        // this id.
        String currentTime = Utils.getCurrentDateTime("dd-MM-yyyy hh:mm:ss");
        image.setId(currentTime);
        image.setName(currentTime);
        // Typed FILE with an empty path, holding the local File instead, and flagged "0" so that
        // getImages keeps it.
        image.setType("FILE");
        image.setPath("");
        image.setIs_deleted("0");//0:false//1:true
        image.setFile(file);

        // The new image goes in at size minus one, just ahead of the current last entry, which
        // stays at the end. With three entries it lands at index 2, and the old last entry moves
        // to index 3.
        int lastIndex = ((ActivityNewProblem) mActivity).imageArrayList.size();

        ((ActivityNewProblem) mActivity).imageArrayList.add(lastIndex - 1, image);
        adapterAddImages.refreshList(getImages());
    }
}
