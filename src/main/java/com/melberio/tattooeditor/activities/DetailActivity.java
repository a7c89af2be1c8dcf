/*
 * Inflates the layout first so detailImage can be found, then turns the file path from the
 * launching intent into a file: uri that the ImageView decodes itself.
 */
package com.melberio.tattooeditor.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.melberio.tattooeditor.R;

import java.io.File;

/**
 * Shows one saved image, whose path MyWorkActivty sends under "id".
 */
public class DetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ImageView imageView = findViewById(R.id.detailImage);
        // The "id" extra must be present, because new File rejects a null path with a
        // NullPointerException.
        imageView.setImageURI(Uri.fromFile(new File(getIntent().getStringExtra("id"))));
    }
}
