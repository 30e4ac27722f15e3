// Stand-in for the EasyImage library (com.github.jkwiecien:EasyImage 1.2.x), which no registry here serves: only the members this app calls.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class EasyImage {
    public enum ImageSource { GALLERY, CAMERA }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);
        void onImagePicked(File imageFile, ImageSource source, int type);
        void onCanceled(ImageSource source, int type);
    }

    /** Request codes of the intents started here; handleActivityResult ignores every other code. */
    public static final int REQ_PICK_PICTURE_FROM_GALLERY = 0x3A71;
    public static final int REQ_TAKE_PICTURE = 0x3A72;

    // Remembered between open* and handleActivityResult (same process).
    private static int lastType;
    private static File cameraFile;

    public static void openGallery(Activity activity, int type) {
        lastType = type;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, REQ_PICK_PICTURE_FROM_GALLERY);
    }

    public static void openCamera(Activity activity, int type) {
        activity.startActivityForResult(cameraIntent(activity, type), REQ_TAKE_PICTURE);
    }

    public static void openCamera(Fragment fragment, int type) {
        fragment.startActivityForResult(cameraIntent(fragment.requireContext(), type), REQ_TAKE_PICTURE);
    }

    private static Intent cameraIntent(Context context, int type) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = context.getCacheDir();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            dir.mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        lastType = type;
        cameraFile = file;
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Own ClipData: else startActivity (targetSdk < 30) converts the file Uri via MediaStore, which fails in Robolectric.
        intent.setClipData(ClipData.newRawUri("", uri));
        return intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        ImageSource source;
        if (requestCode == REQ_PICK_PICTURE_FROM_GALLERY) source = ImageSource.GALLERY;
        else if (requestCode == REQ_TAKE_PICTURE) source = ImageSource.CAMERA;
        else return;
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source, lastType);
            return;
        }
        File file;
        try {
            if (source == ImageSource.CAMERA) {
                file = cameraFile;
                if (file == null) throw new IOException("no photo file remembered");
                cameraFile = null;
            } else {
                Uri uri = data == null ? null : data.getData();
                if (uri == null) throw new IOException("no image returned by the gallery");
                file = new File(activity.getCacheDir(), "PICK_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = activity.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    if (in == null) throw new IOException("cannot open " + uri);
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            }
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source, lastType);
            return;
        }
        callbacks.onImagePicked(file, source, lastType);
    }

    /** The last camera file not handed on as picked, or null. */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        // The context argument is ignored in this stub, which returns the static field even if the
        // file is gone; that field lasts only as long as the process. EasyImage reads the path
        // from the app's shared preferences and returns null when the file no longer exists.
        return cameraFile;
    }
}
