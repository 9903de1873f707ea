package com.norravan.csharpcorner.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import com.norravan.csharpcorner.utils.AppConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops a picture to the square in its centre and returns it as a file in the cache directory.
 * The picture comes as a URI string under "imageUri"; without one it is taken with the camera
 * (IntentExtras.ACTION_CAMERA) or picked from the gallery (IntentExtras.ACTION_GALLERY). The
 * result carries the file URI under "imageUri" and the file path under IntentExtras.IMAGE_PATH.
 */
public class ImageCropperActivity extends AppCompatActivity {

    public static final String KEY_IMAGE_URI = "imageUri";

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    /**
     * Longest side the picture is decoded at, so large photos do not fill the memory.
     */
    private static final int MAX_DECODE_SIZE = 1024;
    /**
     * One file name for every crop: each crop replaces the previous one.
     */
    private static final String CROPPED_FILE_NAME = "cropped_image.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A pick is already under way; its result arrives in onActivityResult.
            return;
        }

        Intent intent = getIntent();
        String imageUri = intent.getStringExtra(KEY_IMAGE_URI);
        if (imageUri != null) {
            finishWithCrop(decode(Uri.parse(imageUri)));
        } else if (intent.getBooleanExtra(AppConstant.IntentExtras.ACTION_CAMERA, false)) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else if (intent.getBooleanExtra(AppConstant.IntentExtras.ACTION_GALLERY, false)) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        if (requestCode == REQUEST_CAMERA) {
            // Without EXTRA_OUTPUT the camera returns a small picture in the "data" extra.
            finishWithCrop((Bitmap) data.getExtras().get("data"));
        } else if (requestCode == REQUEST_GALLERY) {
            finishWithCrop(decode(data.getData()));
        }
    }

    /**
     * Reads the picture behind a content or file URI, scaled down by a power of two until its
     * longest side is at most MAX_DECODE_SIZE. Null when it cannot be read.
     */
    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
                options.inSampleSize *= 2;
            }
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the centre square of the picture to the cache directory and finishes with it, or
     * finishes with RESULT_CANCELED when there is no picture or it cannot be written.
     */
    private void finishWithCrop(Bitmap bitmap) {
        if (bitmap == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);

        File file = new File(getCacheDir(), CROPPED_FILE_NAME);
        try {
            FileOutputStream out = new FileOutputStream(file);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        Intent result = new Intent();
        result.putExtra(KEY_IMAGE_URI, Uri.fromFile(file).toString());
        result.putExtra(AppConstant.IntentExtras.IMAGE_PATH, file.getAbsolutePath());
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
