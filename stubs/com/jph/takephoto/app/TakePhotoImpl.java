/*
 * Part of the replacement of TakePhoto 4.x (com.jph.takephoto:takephoto_library, which no
 * registry serves): the picking, cropping and compressing.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the gallery (ACTION_PICK) or the camera (ACTION_IMAGE_CAPTURE, whose picture comes back
 * in the result's "data" extra); the picture is cropped from its centre to the options' shape,
 * written to the output file, then compressed, and the listener hears the result.
 */
public class TakePhotoImpl implements TakePhoto {
    static final int RC_PICK_FROM_GALLERY_CROP = 1001;
    static final int RC_PICK_FROM_CAPTURE_CROP = 1002;

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private Uri outPutUri;
    private CropOptions cropOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The showCompressDialog argument is ignored here, so no progress dialog is shown while
        // compressing, unlike TakePhoto, where true shows one during compression.
        this.compressConfig = config;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        start(new Intent(Intent.ACTION_PICK).setType("image/*"), RC_PICK_FROM_GALLERY_CROP, outPutUri, options);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        // No EXTRA_OUTPUT is put on this intent, so the camera only returns the small thumbnail
        // bitmap in the "data" extra, and that is what gets cropped and compressed. TakePhoto
        // instead has the camera write the full picture to a file.
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), RC_PICK_FROM_CAPTURE_CROP, outPutUri, options);
    }

    private void start(Intent intent, int requestCode, Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(new TImage(null)), "没有找到可用的应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_FROM_GALLERY_CROP && requestCode != RC_PICK_FROM_CAPTURE_CROP) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        String path = outPutUri.getPath();
        try {
            Bitmap picture = requestCode == RC_PICK_FROM_GALLERY_CROP ? read(data.getData())
                    : data != null && data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
            if (picture == null) throw new IOException("no picture");
            Bitmap cropped = crop(picture);
            write(cropped, path, 100);
            String compressPath = path;
            if (compressConfig != null) {
                compressPath = compressConfig.isEnableReserveRaw() ? path.replaceFirst("(\\.\\w+)?$", "_compress.jpg") : path;
                compress(cropped, compressPath);
            }
            listener.takeSuccess(TResult.of(new TImage(compressPath)));
        } catch (IOException | RuntimeException e) {
            listener.takeFail(TResult.of(new TImage(null)), "图片处理失败");
        }
    }

    private Bitmap read(Uri uri) throws IOException {
        if (uri == null) return null;
        try (InputStream in = ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                ? new FileInputStream(uri.getPath()) : activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The largest centre part of the picture with the options' aspect. */
    private Bitmap crop(Bitmap picture) {
        if (cropOptions == null || cropOptions.getAspectX() <= 0 || cropOptions.getAspectY() <= 0) return picture;
        int w = picture.getWidth(), h = picture.getHeight();
        int cw = Math.min(w, h * cropOptions.getAspectX() / cropOptions.getAspectY());
        int ch = Math.min(h, cw * cropOptions.getAspectY() / cropOptions.getAspectX());
        return Bitmap.createBitmap(picture, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
    }

    /** Scales the longest side down to maxPixel, then lowers the JPEG quality until the file fits maxSize. */
    private void compress(Bitmap picture, String path) throws IOException {
        int longest = Math.max(picture.getWidth(), picture.getHeight());
        if (longest > compressConfig.getMaxPixel()) {
            float scale = (float) compressConfig.getMaxPixel() / longest;
            picture = Bitmap.createScaledBitmap(picture, Math.max(1, Math.round(picture.getWidth() * scale)),
                    Math.max(1, Math.round(picture.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        picture.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            picture.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        try (OutputStream out = new FileOutputStream(path)) {
            bytes.writeTo(out);
        }
    }

    private static void write(Bitmap picture, String path, int quality) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        outPutUri = savedInstanceState.getParcelable("outPutUri");
        cropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
        outState.putSerializable("cropOptions", cropOptions);
    }
}
