package cn.dravaria.tfks.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 头像选取: a photo taken with the camera or picked from the gallery, cut to its centre square and
 * scaled to SIZE x SIZE, as a JPEG file in the cache. The screen starts cropFromCamera or
 * cropFromGallery and passes its onActivityResult here; the result goes to the CropHandler.
 */
public class PicCrop {
    public static final int REQUEST_CAMERA = 1601;
    public static final int REQUEST_GALLERY = 1602;
    private static final int SIZE = 300;

    public interface CropHandler {
        /** uri: the cropped file (file://); cropStatus: where the photo came from (REQUEST_CAMERA or REQUEST_GALLERY). */
        void handleCropResult(Uri uri, int cropStatus);

        void handleCropError(Intent data);
    }

    /** 拍照 */
    public static void cropFromCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".fileprovider", cameraFile(activity)));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** 手机相册 */
    public static void cropFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /** Results of other requests, and cancelled ones, are ignored. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity, CropHandler handler) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri source;
        if (requestCode == REQUEST_CAMERA) {
            source = Uri.fromFile(cameraFile(activity));
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            source = data.getData();
        } else {
            return;
        }
        try {
            Bitmap bitmap = decode(activity, source);
            if (bitmap == null) {
                handler.handleCropError(data);
                return;
            }
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            Bitmap scaled = Bitmap.createScaledBitmap(square, SIZE, SIZE, true);
            File file = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            handler.handleCropResult(Uri.fromFile(file), requestCode);
        } catch (IOException e) {
            handler.handleCropError(data);
        }
    }

    /** Where the camera writes the photo. */
    private static File cameraFile(Context context) {
        return new File(context.getCacheDir(), "camera.jpg");
    }

    /** The image, decoded at the smallest power-of-two scale that keeps both sides >= SIZE. */
    private static Bitmap decode(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        options.inSampleSize = 1;
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
