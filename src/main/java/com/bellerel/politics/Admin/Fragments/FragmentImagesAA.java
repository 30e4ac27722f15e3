/*
 * Lists images in a two-column grid through AdapterAddImages and reacts to its two callbacks. A
 * new-image tap goes to permissionCheck, then to a gallery-or-camera choice, then through
 * onActivityResult to addInList. A delete tap goes to confirmDelete and then to delete. Every
 * change is made to the host's list, and the adapter is then given a fresh filtered copy from
 * getImages, so the grid and the host list only match after refreshList.
 */
package com.bellerel.politics.Admin.Fragments;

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
import com.bellerel.politics.Admin.Activities.Announcement.ActivityNewAnnouncement;
import com.bellerel.politics.Admin.Adapters.AdapterAddImages;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Fragments.BaseFragment;
import com.bellerel.politics.SuperAdmin.Models.Image;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;

import java.io.File;
import java.util.ArrayList;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

/**
 * Shows and edits the image list of the hosting ActivityNewAnnouncement, whose imageArrayList is
 * read and changed directly. FragmentImagesEA serves the edit screen by overriding imageList() and
 * delete().
 */
public class FragmentImagesAA extends BaseFragment implements AdapterAddImages.ListenerAddImages {

    /**
     * Set by FragmentImagesAA_ViewBinding, and null after that binding is released.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in initUI and refreshed with a new filtered copy after each change to the host list.
     */
    AdapterAddImages adapterAddImages;
    /**
     * The confirm buttons reach the dialog through this field because their listeners are set
     * before the dialog is created.
     */
    AlertDialog dialog;

    public FragmentImagesAA() {
        // Required empty public constructor
    }

    /**
     * The arguments are ignored. The fragment takes no parameters.
     */
    public static FragmentImagesAA newInstance(String param1, String param2) {
        return new FragmentImagesAA();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frag_addproduct_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    private void initUI() {
        // Runs from onViewCreated, once the layout exists, and shows two images per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // The adapter gets a filtered copy, not the host list itself.
        adapterAddImages = new AdapterAddImages(mActivity, getImages(), this);
        recyclerView.setAdapter(adapterAddImages);
    }

    /**
     * The host's image list, which this fragment changes in place.
     */
    ArrayList<Image> imageList() {
        // The host must be an ActivityNewAnnouncement, or this cast throws ClassCastException.
        return ((ActivityNewAnnouncement) mActivity).imageArrayList;
    }

    /**
     * A new list of the host's images whose is_deleted flag is null or "0".
     */
    ArrayList<Image> getImages() {
        // For a host list [A with is_deleted null, B with "1", C with "0"] the result is [A, C];
        // any other value also excludes the image.
        ArrayList<Image> images = new ArrayList<>();
        for (Image image : imageList()) {
            if (image.getIs_deleted() == null || image.getIs_deleted().equals("0")) {
                images.add(image);
            }
        }
        return images;
    }

    /**
     * Asks before deleting the image with this id; confirming passes it to delete(), which a
     * subclass may override.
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

        btnContinue.setOnClickListener(v -> {
            dialog.dismiss();
            delete(id);
        });
        btnCancel.setOnClickListener(v -> {
            dialog.cancel();
            // Cancelling redraws every item so the grid shows the unchanged list again.
            recyclerView.getAdapter().notifyDataSetChanged();
        });

        builder.setView(dialogView);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void deleteImage(String id) {
        // Adapter delete taps always pass through confirmation first.
        confirmDelete(id);
    }

    /**
     * Only local files are listed here, so a delete just removes the first match from the host list.
     */
    void delete(String id) {
        try {
            ArrayList<Image> imageArrayList = imageList();
            // Ids from addInList are timestamps to the second, so two pictures added in the same
            // second share an id; the break means only the first of them is removed. A null id on
            // an image throws, and the exception is caught and printed.
            for (int i = 0; i < imageArrayList.size(); i++) {
                if (imageArrayList.get(i).getId().equals(id)) {
                    imageArrayList.remove(i);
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
        // A new-image tap first needs the storage permission.
        permissionCheck();
    }

    private void pickOption() {
        // Item 0 opens the gallery and item 1 the camera; any other choice does nothing. -1 means
        // no item is preselected.
        String[] items = getResources().getStringArray(R.array.photo_choose);
        new MaterialDialog.Builder(mActivity)
                .typeface(Fonts.getRegular(), Fonts.getRegular())
                .items(items)
                .title(getString(R.string.select_option))
                .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                    if (which == 0) {
                        // The gallery is started from the activity and the camera from this
                        // fragment, so their results arrive through different onActivityResult
                        // calls.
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
            // A failure to open the camera is only printed; the user sees nothing.
            EasyImage.openCamera(this, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Nammu needs the result forwarded, or its permission callbacks never run.
        Nammu.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void permissionCheck() {
        try {
            // With the permission already granted the options show at once; otherwise they wait
            // for the grant.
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
        // On refusal nothing happens and no message is shown.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // EasyImage decides whether this result is one of its picks and calls back only in that
        // case.
        EasyImage.handleActivityResult(requestCode, resultCode, data, mActivity, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                // The picked file is compressed into a new file before it is stored.
                addInList(Utils.compressAndConvertAsFile(imageFile));
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // A cancelled camera capture can leave an empty photo file behind.
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(mActivity);
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inserts before the host list's last entry (the "NEW" tile), so the list must not be empty.
     */
    private void addInList(File file) {
        // The id and name are the current time to the second; the image is marked not deleted, has
        // an empty path and carries the local file.
        Image image = new Image();
        String currentTime = Utils.getCurrentDateTime("dd-MM-yyyy hh:mm:ss");
        image.setId(currentTime);
        image.setName(currentTime);
        image.setType("FILE");
        image.setPath("");
        image.setIs_deleted("0");
        image.setFile(file);

        ArrayList<Image> imageArrayList = imageList();
        // For a list [A, B, NEW] of size 3 the insert is at index 2, giving [A, B, new, NEW].
        imageArrayList.add(imageArrayList.size() - 1, image);
        adapterAddImages.refreshList(getImages());
    }
}
