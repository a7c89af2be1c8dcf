/*
 * Shows a grid of the images stored in the Pictures/Tattoos Album folder of external storage, with
 * a banner ad and a back button. onCreate sets the layout, loads the ad, wires the back button and
 * the grid's click listener, then lists the folder and passes each file's absolute path to the
 * ThumbnailGalleryAdapter. Tapping a cell reads the path at that position back from the adapter
 * and opens DetailActivity with it.
 */
package com.melberio.tattooeditor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.melberio.tattooeditor.R;

import app.editor.gallery.ThumbnailGalleryAdapter;

import java.io.File;

public class MyWorkActivty extends AppCompatActivity {

    private AdView adView;

    GridView   gridView;
    ThumbnailGalleryAdapter adapter;
    ImageView  backButton;

    public void loadBannerAd() {

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mywork_gridview);

        // The completion listener is empty, so the banner request below is sent without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        loadBannerAd();

        backButton=findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back handling directly; the override above only forwards to
                // it, so either way the activity closes.
                MyWorkActivty.super.onBackPressed();
            }
        });

        gridView        = findViewById(R.id.gridview);
        adapter =  new ThumbnailGalleryAdapter(this);

        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                Intent intent = new Intent(MyWorkActivty.this, DetailActivity.class);
                String selectedImagePath = adapter.paths.get(position);
                // The selected file's absolute path travels under the extra key "id", so the
                // receiving activity has to look it up with that same key.
                intent.putExtra("id",selectedImagePath);
                Log.i("ss", "" + adapter.paths.get(position));
                startActivity(intent);
            }
        });

        File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/Tattoos Album");

        // An existing but empty folder adds nothing and shows no toast; the toast appears only
        // when the folder itself is absent.
        if(path.exists()){
            // listFiles() gives null when the folder cannot be read
            File[] files = path.listFiles();
            if (files != null) {
                for (File f : files) {
                    adapter.addPath(f.getAbsolutePath());
                }
            }
        }else
        {
            Toast.makeText(this, "No Image Found", Toast.LENGTH_SHORT).show();
        }


    }


}
