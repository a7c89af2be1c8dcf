/*
 * Lets the user type text, pick one of twelve fonts bundled as assets and choose a color, then
 * returns the text, the font file name and a hex color string to the calling screen. onCreate does
 * all the wiring: it loads a banner ad, binds the views, gives each preview label its own font,
 * and attaches listeners to the color button, the done button and the twelve font cards. The
 * listeners share selectedFontFile, selectedColor and textColor. The done handler reads the last
 * values the other listeners stored.
 */
package com.melberio.tattooeditor.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.melberio.tattooeditor.R;
import com.xiaopo.flying.sticker.TextSticker;

public class AddTextActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate only after the color button listener is registered. That listener runs
     * on a click after onCreate returns, so setTextColor never sees this field unset.
     */
    public EditText textInput;

   ImageView doneButton;
   ImageView colorButton;
    /**
     * Seeds the color picker's starting color. The EditText is not set to this value, and
     * selectedColor stays null until the first "ok".
     */
    private int textColor = Color.WHITE;
   CardView fontCard1,fontCard2, fontCard3, fontCard4, fontCard5, fontCard6,
          fontCard7, fontCard8, fontCard9, fontCard10, fontCard11, fontCard12;
   TextView fontPreview1,fontPreview2, fontPreview3, fontPreview4, fontPreview5, fontPreview6,
      fontPreview7, fontPreview8, fontPreview9, fontPreview10, fontPreview11, fontPreview12;

   /**
    * Asset file name exactly as passed to Typeface.createFromAsset, extension case included, so
    * "font4.TTF" is returned in upper case. Stays null until a font card is tapped.
    */
   String selectedFontFile;
   String selectedColor;
   /**
    * Applied only to textInput. Only the file name is sent back, so the caller must rebuild the
    * typeface from it.
    */
   Typeface selectedTypeface;

   /**
    * Keeps textColor, the EditText's color and selectedColor equal, so all hold the last color
    * confirmed with "ok". Negative ARGB ints give eight hex digits, so opaque red (-65536) becomes
    * "#ffff0000". Small values are not zero-padded, so 0x0000FF becomes "#ff".
    */
   private void setTextColor(int color) {
        textColor = color;
        textInput.setTextColor(color);
        selectedColor = "#" + Integer.toHexString(color);
    }

   private AdView adView;
   /**
    * Looks up the view with findViewById, so it must run after setContentView. The layout must
    * contain R.id.adView.
    */
   public void loadAd() {
      // Load a banner ad using AdMob SDK
      adView = findViewById(R.id.adView);
      AdRequest adRequest = new AdRequest.Builder().build();
      adView.loadAd(adRequest);
   }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_custom_text);

       //Ads
       MobileAds.initialize(this, new OnInitializationCompleteListener() {
          @Override
          public void onInitializationComplete(InitializationStatus initializationStatus) {
          }
       });
       loadAd();

       doneButton = findViewById(R.id.btnDone);
       colorButton = findViewById(R.id.btnColor);

       fontCard1 = findViewById(R.id.card_view1);
       fontCard2 = findViewById(R.id.card_view2);
       fontCard3 = findViewById(R.id.card_view3);
       fontCard4 = findViewById(R.id.card_view4);
       fontCard5 = findViewById(R.id.card_view5);
       fontCard6 = findViewById(R.id.card_view6);
       fontCard7 = findViewById(R.id.card_view7);
       fontCard8 = findViewById(R.id.card_view8);
       fontCard9 = findViewById(R.id.card_view9);
       fontCard10 = findViewById(R.id.card_view10);
       fontCard11 = findViewById(R.id.card_view11);
       fontCard12 = findViewById(R.id.card_view12);

      colorButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // A new dialog is built on every click. It opens at textColor, so it reopens at the
            // last color confirmed with "ok", or white before any.
            ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(AddTextActivity.this);
            builder.setTitle("Select any color");
            builder.initialColor(textColor);
            builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
            builder.density(12);
            // Only logs each color the user passes over. Nothing in the activity changes until the
            // positive button is pressed.
            builder.setOnColorSelectedListener(new OnColorSelectedListener() {
               @Override
               public void onColorSelected(int color) {
                  Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(color));
               }
            });
            builder.setPositiveButton("ok", new ColorPickerClickListener() {
               @Override
               public void onClick(DialogInterface dialogInterface, int selectedColor, Integer[] integers) {
                  // The single path that updates textColor, the EditText's color and selectedColor
                  // together.
                  setTextColor(selectedColor);
                  if(integers != null) {
                     StringBuilder sb = null;

                     for(Integer pickerColor : integers) {
                        if(pickerColor != null) {
                           if(sb == null) {
                              sb = new StringBuilder("Color List:");
                           }

                           sb.append("\r\n#" + Integer.toHexString(pickerColor).toUpperCase());
                        }
                     }
                  }

               }
            });
            // Leaves all color state untouched, so the last confirmed color and a null
            // selectedColor both survive a cancel.
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
               }
            });
            builder.showColorEdit(true);
            // Colors the hex text field shown because showColorEdit is enabled.
            builder.setColorEditTextColor(ContextCompat.getColor(AddTextActivity.this, android.R.color.holo_blue_bright));
            builder.build().show();
         }
      });


       textInput = findViewById(R.id.edText);

      //Setting fonts to TextViews
       fontPreview1 = findViewById(R.id.tt1);
       // Each preview label loads its font once here. The card listeners below call
       // createFromAsset again on every tap instead of reusing these typefaces.
       fontPreview1.setTypeface(Typeface.createFromAsset(getAssets(), "font1.ttf"));

       fontPreview2 = findViewById(R.id.tt2);
       fontPreview2.setTypeface(Typeface.createFromAsset(getAssets(), "font2.ttf"));

       fontPreview3 = findViewById(R.id.tt3);
       fontPreview3.setTypeface(Typeface.createFromAsset(getAssets(), "font3.ttf"));

       fontPreview4 = findViewById(R.id.tt4);
       // The upper-case extension must match the string used in the font4 card listener, since
       // that string is what gets loaded there and sent back.
       fontPreview4.setTypeface(Typeface.createFromAsset(getAssets(), "font4.TTF"));

       fontPreview5 = findViewById(R.id.tt5);
       fontPreview5.setTypeface(Typeface.createFromAsset(getAssets(), "font5.ttf"));

       fontPreview6 = findViewById(R.id.tt6);
       fontPreview6.setTypeface(Typeface.createFromAsset(getAssets(), "font6.TTF"));

       fontPreview7 = findViewById(R.id.tt7);
       fontPreview7.setTypeface(Typeface.createFromAsset(getAssets(), "font7.ttf"));

       fontPreview8 = findViewById(R.id.tt8);
       fontPreview8.setTypeface(Typeface.createFromAsset(getAssets(), "font8.ttf"));

       fontPreview9 = findViewById(R.id.tt9);
       fontPreview9.setTypeface(Typeface.createFromAsset(getAssets(), "font9.ttf"));

       fontPreview10 = findViewById(R.id.tt10);
       fontPreview10.setTypeface(Typeface.createFromAsset(getAssets(), "font10.TTF"));

       fontPreview11 = findViewById(R.id.tt11);
       fontPreview11.setTypeface(Typeface.createFromAsset(getAssets(), "font11.ttf"));

       fontPreview12 = findViewById(R.id.tt12);
       fontPreview12.setTypeface(Typeface.createFromAsset(getAssets(), "font12.ttf"));


        // Validates the text and returns it with the current selections. The activity finishes
        // only on non-empty text.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = textInput.getText().toString();
                // The check does not trim, so text of only spaces passes and is sent back.
                if (text.isEmpty()) {
                    Toast.makeText(AddTextActivity.this,"TextBox is empty!", Toast.LENGTH_SHORT).show();
                    return;
                }
                TextSticker textSticker = new TextSticker(AddTextActivity.this);
                textSticker.setText(text);
                textSticker.setTextColor(Color.BLUE);
                textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                textSticker.resizeText();


                // Only strings travel back, and the caller has to rebuild the typeface from
                // "style". Before any font card is tapped "style" is null, and "color" is null
                // until a color is confirmed with "ok".
                Intent intent = new Intent();
                intent.putExtra("color",selectedColor);
                intent.putExtra("msg",text);
                intent.putExtra("style",selectedFontFile);
                // The result must be set before finish so the caller receives RESULT_OK together
                // with these extras.
                setResult(RESULT_OK,intent);
                finish();



            }
        });

        // Every card listener follows the same pattern. It stores the file name, loads a fresh
        // Typeface from assets and applies it to the EditText. The last card tapped decides
        // "style", and tapping the same card again reloads the font.
        fontCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               selectedFontFile = "font1.ttf";
               selectedTypeface = Typeface.createFromAsset(getAssets(), selectedFontFile);
               textInput.setTypeface(selectedTypeface);
            }
        });
       fontCard2.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
             selectedFontFile = "font2.ttf";
             selectedTypeface = Typeface.createFromAsset(getAssets(), selectedFontFile);
             textInput.setTypeface(selectedTypeface);
          }
       });
       fontCard3.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
             selectedFontFile = "font3.ttf";
             selectedTypeface = Typeface.createFromAsset(getAssets(), selectedFontFile);
             textInput.setTypeface(selectedTypeface);
          }
       });
       fontCard4.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
             // Uses the upper-case extension, matching the preview load for this card.
             selectedFontFile = "font4.TTF";
             selectedTypeface = Typeface.createFromAsset(getAssets(), selectedFontFile);
             textInput.setTypeface(selectedTypeface);
          }
       });
       fontCard5.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
             selectedFontFile = "font5.ttf";
             selectedTypeface = Typeface.createFromAsset(getAssets(), selectedFontFile);
             textInput.setTypeface(selectedTypeface);
          }
       });
       fontCard6.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
             // Upper-case extension as in the preview load. A different spelling here would change
             // the name sent back as "style".
             selectedFontFile = "font6.TTF";
             selectedTypeface = Typeface.createFromAsset(getAssets(), selectedFontFile);
             textInput.setTypeface(selectedTypeface);
          }
       });
       fontCard7.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
             selectedFontFile = "font7.ttf";
             selectedTypeface = Typeface.createFromAsset(getAssets(), selectedFontFile);
             textInput.setTypeface(selectedTypeface);
          }
       });
       fontCard8.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
             selectedFontFile = "font8.ttf";
             selectedTypeface = Typeface.createFromAsset(getAssets(), selectedFontFile);
             textInput.setTypeface(selectedTypeface);
          }
       });
       fontCard9.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
             selectedFontFile = "font9.ttf";
             selectedTypeface = Typeface.createFromAsset(getAssets(), selectedFontFile);
             textInput.setTypeface(selectedTypeface);
          }
       });
       fontCard10.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
             // Upper-case extension, the same as the one used for fontPreview10.
             selectedFontFile = "font10.TTF";
             selectedTypeface = Typeface.createFromAsset(getAssets(), selectedFontFile);
             textInput.setTypeface(selectedTypeface);
          }
       });
       fontCard11.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
             selectedFontFile = "font11.ttf";
             selectedTypeface = Typeface.createFromAsset(getAssets(), selectedFontFile);
             textInput.setTypeface(selectedTypeface);
          }
       });
       fontCard12.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
             // Last of the twelve cards. Any card added later needs its own listener, because
             // nothing loops over them.
             selectedFontFile = "font12.ttf";
             selectedTypeface = Typeface.createFromAsset(getAssets(), selectedFontFile);
             textInput.setTypeface(selectedTypeface);
          }
       });



    }

}
