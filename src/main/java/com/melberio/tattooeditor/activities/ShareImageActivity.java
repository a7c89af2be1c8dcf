/*
 * The passed string is parsed once into imageUri, which serves both the preview and, on click, the
 * file path handed to FileProvider. The resulting send intent is wrapped in a chooser.
 */
package com.melberio.tattooeditor.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.melberio.tattooeditor.R;

import java.io.File;

/**
 * Shows the image the editor saved, whose file uri comes under "imgshare", and shares it through the app's
 * FileProvider, so that the receiving app may read it.
 */
public class ShareImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        // imageUri must be a file: uri, since only its path is used when sharing.
        final Uri imageUri = Uri.parse(getIntent().getStringExtra("imgshare"));
        ImageView imageView = findViewById(R.id.shareImage);
        imageView.setImageURI(imageUri);

        findViewById(R.id.btnShareImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The authority is the package name plus ".fileprovider". It must match a provider
                // declared for this app, and the file must lie under one of that provider's
                // configured paths, or getUriForFile throws IllegalArgumentException.
                Uri contentUri = FileProvider.getUriForFile(ShareImageActivity.this,
                        getPackageName() + ".fileprovider", new File(imageUri.getPath()));
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/jpeg");
                sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                // The read grant lets the chosen receiver open the content uri without storage
                // permission of its own.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(sendIntent, "Share image:"));
            }
        });
    }
}
