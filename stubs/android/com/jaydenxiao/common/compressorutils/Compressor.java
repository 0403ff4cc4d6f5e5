package com.jaydenxiao.common.compressorutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Replacement of the base library's image compressor (the library is not served): writes each
 * picture as a JPEG of at most 1280 px a side into the cache folder and gives the new paths.
 */
public class Compressor {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private final File folder;

    private Compressor(Context context) {
        folder = new File(context.getCacheDir(), "compressor");
    }

    public static Compressor getDefault(Context context) {
        return new Compressor(context);
    }

    /** The paths of the compressed files, in order; fails on a file that is not a picture. */
    public Observable<List<String>> compressToFileListAsObservable(final List<File> files) {
        return Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws IOException {
                List<String> paths = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    paths.add(compress(files.get(i), i).getPath());
                }
                return paths;
            }
        });
    }

    private File compress(File file, int index) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + file);
        }
        folder.mkdirs();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(folder, index + "_" + (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
