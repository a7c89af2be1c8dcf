// Stand-in for the image cropper's CropImageActivity (com.theartofdev.edmodo.cropper): lets the user
// pick an image, shows it, and on "Crop" writes it to a new file in the cache; 204 with the error when
// the image can't be read, RESULT_CANCELED when the user backs out.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private static final int PICK_IMAGE = 200;
    /** Longest side decoded; larger images are decoded with a power-of-two sample. */
    private static final int MAX_SIZE = 2048;

    private CropImageView cropView;
    private Uri pickedUri;
    private Bitmap bitmap;
    private int sampleSize = 1;
    private Exception error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        cropView = new CropImageView(this);
        CropImageView.Guidelines guidelines =
                (CropImageView.Guidelines) getIntent().getSerializableExtra(CropImage.EXTRA_GUIDELINES);
        if (guidelines != null) {
            cropView.setGuidelines(guidelines);
        }
        layout.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button cropButton = new Button(this);
        cropButton.setText("Crop");
        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        layout.addView(cropButton);
        setContentView(layout);

        if (savedInstanceState == null) {
            try {
                // Only a content picker is offered here, whereas the cropper library, given no
                // image, offers a chooser of camera and gallery apps.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            } catch (ActivityNotFoundException e) {
                finish();
            }
        } else if (savedInstanceState.getParcelable("picked") != null) {
            load(savedInstanceState.<Uri>getParcelable("picked"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("picked", pickedUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish(); // backed out of the pick: the result stays RESULT_CANCELED
            return;
        }
        load(data.getData());
    }

    private void load(Uri uri) {
        pickedUri = uri;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(uri, options);
            sampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
                sampleSize *= 2;
            }
            // The EXIF orientation is not applied here, while the cropper library rotates the
            // loaded image by it.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            bitmap = decode(uri, options);
            if (bitmap == null) {
                throw new IOException("Can't decode the image " + uri);
            }
            cropView.setImageBitmap(bitmap);
        } catch (Exception e) {
            // The error waits here until Crop is pressed, whereas the cropper library returns it
            // with result 204 and closes as soon as loading fails.
            error = e;
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** The crop frame covers the whole image, so the crop is the decoded image. */
    private void crop() {
        if (bitmap == null && error == null) {
            return; // nothing picked yet
        }
        Intent result = new Intent();
        try {
            if (error != null) {
                throw error;
            }
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            result.putExtra(CropImage.EXTRA_URI, Uri.fromFile(file));
            result.putExtra(CropImage.EXTRA_SAMPLE, sampleSize);
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.EXTRA_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }
}
