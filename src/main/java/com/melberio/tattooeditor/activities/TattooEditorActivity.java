/*
 * Edits one photo with filters, brightness, contrast and saturation, and lays image and text
 * stickers over it on a StickerView whose drawing is saved to a file and handed to a share screen.
 * onCreate loads the photo named by the "imgUri" extra, and setWorkingBitmap keeps it as
 * originalBitmap along with two mutable copies, workingBitmap and filteredBitmap, which the filter
 * and adjust callbacks rebuild and read. The filter list and adjust fragments sit in a ViewPager
 * and call back into onFilterSelected, onAdjustStart and the three onXChanged methods, which share
 * the three stored adjust values. Fourteen category buttons each show one grid panel, filled from
 * an id list that the load methods build in onCreate, and tapping a grid item adds that drawable
 * as a sticker. onCreate must bind views and fill the lists before any of this runs, and it closes
 * the screen when no photo can be decoded.
 */
package com.melberio.tattooeditor.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.editor.ui.FilterListFragment;
import app.editor.ui.ImageAdjustFragment;
import app.editor.ui.gallery.GalleryGridAdapter;

import com.melberio.tattooeditor.R;
import com.melberio.tattooeditor.others.StorageUtils;
import com.melberio.tattooeditor.utils.BitmapLoader;
import com.melberio.tattooeditor.utils.FileSaver;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerIconEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * setupViewPager hands this activity to both fragments as their listener, so filter and slider
 * events land here and work on the bitmaps and adjust values held in the fields below.
 */
public class TattooEditorActivity extends AppCompatActivity implements StickerIconEvent, FilterListFragment.FilterSelectListener, ImageAdjustFragment.AdjustListener
{

    /**
     * Both fragments are created in setupViewPager. editFragment stays null until then, and
     * resetFilters checks for that.
     */
    FilterListFragment filterFragment;
    ImageAdjustFragment editFragment;
    /**
     * Built in onCreate from drawables. Each one is paired with its event object before all three
     * go to stickerView.setIcons as one list.
     */
    BitmapStickerIcon closeIcon,scaleIcon,flipIcon;
    public StickerView stickerView;
    /**
     * onCreate sets this up with sample text but never passes it to addSticker. Each text result
     * in onActivityResult replaces it with a new sticker, and that one is added.
     */
    private TextSticker textSticker;
    ImageView previewView, categoryButton1,categoryButton2,categoryButton3,categoryButton4,categoryButton5,categoryButton6, categoryButton7,
            categoryButton8, categoryButton9, categoryButton10,categoryButton11, categoryButton12, categoryButton13, categoryButton14;
    ImageView cancelTattoosButton, cancelAdjustButton, cancelFiltersButton, rotateButton, saveButton, backButton, clearButton;
    /**
     * opacityProgress mirrors the opacity bar, whose range onCreate sets to 0 to 255.
     * colorSeekBar's position is used as an index into the colors array resource.
     */
    int opacityProgress = 0; SeekBar opacitySeekBar; SeekBar colorSeekBar;
    TextView photoTab, tattooTab;
    /**
     * The photo pipeline. originalBitmap is the decoded photo and is only ever copied, never
     * filtered. workingBitmap is a fresh copy that a chosen filter runs on. filteredBitmap is the
     * base that slider previews copy from. adjustSource is the copy that onAdjustStart filters.
     */
    Bitmap originalBitmap;Bitmap filteredBitmap;Bitmap workingBitmap;Bitmap adjustSource;
    Uri savedUri;
    float saturationValue = 1.0f;
    float contrastValue = 1.0f;
    int brightnessValue = 0;
    /**
     * This field is static, so the last cropped image URI is shared by every instance of this
     * activity in the process and outlives a single screen.
     */
    private static Uri lastImageUri;
    String savedPath;
    ViewPager viewPager ;
    /**
     * Parsed from the "imgUri" extra in onCreate. When the intent has no extras it stays null, the
     * decode step is skipped and the screen closes.
     */
    Uri inputUri;
    /**
     * Holds the result of decoding inputUri in onCreate. It stays null when there is no URI or
     * when decoding throws FileNotFoundException.
     */
    Bitmap loadedBitmap;
    SeekBar brightnessSeekBar; //first seek bar for brightness
    SeekBar contrastSeekBar; // second seek bar for contrast
    /**
     * These hold the raw bar positions. The values sent to the adjust callbacks are derived from
     * them: for example, brightness position 150 becomes 50.
     */
    int brightnessProgress = 0;
    int colorProgress = 0;
    int contrastProgress = 0;
    /**
     * The two tabs toggle bright_seekbars and tattoo_seekbars, making one VISIBLE and the other
     * INVISIBLE.
     */
    LinearLayout bright_seekbars, tattoo_seekbars; RelativeLayout filtersLayout;
    /**
     * The four bottom bar buttons. Tapping one gives it the first background color and the other
     * three the second.
     */
    LinearLayout tattoosButton, textButton, adjustButton, filtersButton;
    /**
     * Each grid item tap overwrites these, so they refer to the last tattoo added from a grid, not
     * to the sticker currently selected on the canvas.
     */
    Drawable currentDrawable; DrawableSticker currentSticker;

    /**
     * Puts the adjust state back to neutral. The fragment's sliders are reset and the three values
     * return to their starting numbers, so the next onAdjustStart carries no adjustments made for
     * an earlier filter.
     */
    private void resetFilters() {

        // editFragment is created in setupViewPager, and this check lets resetFilters run even
        // before that.
        if (editFragment != null)
            editFragment.resetSliders();

        brightnessValue = 0;
        saturationValue = 1.0f;
        contrastValue = 1.0f;
    }


    /**
     * Creates the two pages, filters at position 0 and adjust at position 1. This activity is
     * registered as listener on each fragment before the pager gets the adapter.
     */
    private void setupViewPager(ViewPager viewPager) {

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        filterFragment = new FilterListFragment();
        filterFragment.setFilterSelectListener(this);
        editFragment = new ImageAdjustFragment();
        editFragment.setAdjustListener(this);
        // The order of the addFragment calls fixes the page positions and titles, which
        // TabPagerAdapter returns by the same index.
        adapter.addFragment(filterFragment, getString(R.string.tab_filters));
        adapter.addFragment(editFragment, getString(R.string.tab_edit));
        viewPager.setAdapter(adapter);
    }

    // native library used by the photo filters
    static {
        // The static block runs once, when the class loads, so the native code is in place before
        // any Filter in this class processes a bitmap. If the library can't be loaded,
        // System.loadLibrary throws UnsatisfiedLinkError and the class fails to load.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Makes a decoded photo the base of the pipeline. Both bitmap and previewView are
     * dereferenced, so bitmap must be non-null and previewView must already be bound. The copies
     * are new mutable ARGB_8888 bitmaps, so filters can run on them while originalBitmap stays as
     * decoded for later filter choices.
     */
    public void setWorkingBitmap(Bitmap bitmap) {
        originalBitmap = bitmap;
        workingBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        filteredBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The preview shows the unfiltered original, replacing any filter or adjust preview shown
        // before.
        previewView.setImageBitmap(originalBitmap);
    }


    /**
     * Rebuilds filteredBitmap from workingBitmap with all three stored values at once. The
     * single-slider previews that follow then start from an image that already carries the other
     * sliders' last values. Example: if brightnessValue holds 20 from the brightness bar, a later
     * contrast preview starts from an image with the brightness step at 20 already applied.
     */
    @Override
    public void onAdjustStart() {
        //1. keep the last filtered image in mind
        adjustSource = workingBitmap .copy(Bitmap.Config.ARGB_8888, true);

        //2. build the filter from all slider values
        Filter filter = new Filter();

        // The three steps run in this order: brightness, contrast, saturation.
        filter.addSubFilter(
                new BrightnessSubFilter(brightnessValue));
        filter.addSubFilter(
                new ContrastSubFilter(contrastValue));
        filter.addSubFilter(
                new SaturationSubfilter(saturationValue));
        // processFilter runs on adjustSource, which is a copy, so workingBitmap keeps its pixels
        // for the next onAdjustStart. The result becomes filteredBitmap, the base that each
        // single-slider preview copies.
        filteredBitmap = filter.processFilter(adjustSource);
    }

    /**
     * Left empty. The last preview stays on screen and the stored value stays in its field.
     * Nothing is folded into filteredBitmap until the next onAdjustStart.
     */
    @Override
    public void onAdjustStop() {
    }

    /**
     * The value goes into contrastValue, which onAdjustStart also applies through the contrast sub
     * filter. From the contrast bars it arrives as 0.1 * (progress + 10).
     */
    @Override
    public void onContrastChanged(float contrast) {
        // Stored first, so the next onAdjustStart rebuilds the image with this contrast together
        // with the other two values.
        contrastValue = contrast;
        Filter contrastFilter = new Filter();
        contrastFilter.addSubFilter(new ContrastSubFilter(contrast));

        // The filter runs on a fresh copy of filteredBitmap, so moves do not stack. Dragging from
        // 1.5 to 2.0 shows 2.0 applied once, not 1.5 and then 2.0. Only the contrast step is
        // applied here; brightness and saturation appear only if onAdjustStart already baked them
        // into filteredBitmap.
        previewView.setImageBitmap(contrastFilter.processFilter(filteredBitmap.copy(Bitmap.Config.ARGB_8888, true)));
    }

    @Override
    public void onBrightnessChanged(int brightness) {
        // Stored in brightnessValue, which onAdjustStart passes to the brightness sub filter. The
        // brightness bars send progress - 100, from -100 to 100, starting at 0. brightnessValue
        // itself starts at 0, and resetFilters also sets it back to 0.
        brightnessValue = brightness;
        Filter brightFilter = new Filter();
        brightFilter.addSubFilter(new BrightnessSubFilter(brightness));
        // As in onContrastChanged, each move filters a new copy of filteredBitmap. A drag from 20
        // to 50 therefore shows brightness 50 once, not 20 and then 50 added up to 70.
        previewView.setImageBitmap(brightFilter.processFilter(filteredBitmap.copy(Bitmap.Config.ARGB_8888, true)));
    }

    @Override
    public void onSaturationChanged(float saturation) {

        // saturationValue feeds the saturation sub filter in onAdjustStart. It starts at 1.0 and
        // resets to 1.0.
        saturationValue = saturation;
        Filter saturationFilter = new Filter();
        saturationFilter.addSubFilter(new SaturationSubfilter(saturation));
        // The same copy rule as the other two previews applies, so only the latest saturation is
        // shown on top of filteredBitmap.
        previewView.setImageBitmap(saturationFilter.processFilter(filteredBitmap.copy(Bitmap.Config.ARGB_8888, true)));

    }

    /**
     * Applies a filter picked from the list. workingBitmap is rebuilt from originalBitmap first,
     * so filters replace each other instead of stacking: choosing A and then B shows B on the
     * original photo, not B on top of A.
     */
    @Override
    public void onFilterSelected(Filter filter) {
        // The reset comes first, so adjust values chosen under a previous filter do not come back
        // at the next onAdjustStart.
        resetFilters();

        workingBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);

        // The preview shows the bitmap that processFilter returns for workingBitmap.
        previewView.setImageBitmap(filter.processFilter(workingBitmap));

        // filteredBitmap is copied from workingBitmap after the filter has run on it. Slider
        // previews start from this copy until the next onAdjustStart replaces it.
        filteredBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * The panels the bottom bar switches between. belowButtonsLayout holds the buttons themselves;
     * tattoosLayout, adjustLayout and filtersLayout are shown in its place.
     */
    RelativeLayout belowButtonsLayout; RelativeLayout tattoosLayout,adjustLayout;

    /**
     * Appends resource ids in display order. grid_item1's adapter and its item click both index
     * this list, so position i holds the i-th id added, not the i-th name. For example, m1 to m30
     * fill positions 0 to 29 and the next id added is m40, so position 30 holds m40. Calling this
     * again would append a second copy of every id.
     */
    public void loadTattooIds(){
        tattooIds.add(R.drawable.m1); tattooIds.add(R.drawable.m2); tattooIds.add(R.drawable.m3);  tattooIds.add(R.drawable.m4); tattooIds.add(R.drawable.m5); tattooIds.add(R.drawable.m6);  tattooIds.add(R.drawable.m7);
        tattooIds.add(R.drawable.m8); tattooIds.add(R.drawable.m9); tattooIds.add(R.drawable.m10);  tattooIds.add(R.drawable.m11); tattooIds.add(R.drawable.m12); tattooIds.add(R.drawable.m13);  tattooIds.add(R.drawable.m14);
        tattooIds.add(R.drawable.m15); tattooIds.add(R.drawable.m16); tattooIds.add(R.drawable.m17);  tattooIds.add(R.drawable.m18); tattooIds.add(R.drawable.m19); tattooIds.add(R.drawable.m20);  tattooIds.add(R.drawable.m21);
        tattooIds.add(R.drawable.m22); tattooIds.add(R.drawable.m23); tattooIds.add(R.drawable.m24);  tattooIds.add(R.drawable.m25); tattooIds.add(R.drawable.m26); tattooIds.add(R.drawable.m27);  tattooIds.add(R.drawable.m28);
        tattooIds.add(R.drawable.m29); tattooIds.add(R.drawable.m30); tattooIds.add(R.drawable.m40);  tattooIds.add(R.drawable.m41); tattooIds.add(R.drawable.m42); tattooIds.add(R.drawable.m43);  tattooIds.add(R.drawable.m44);
        tattooIds.add(R.drawable.m45); tattooIds.add(R.drawable.m46); tattooIds.add(R.drawable.m47);  tattooIds.add(R.drawable.m48); tattooIds.add(R.drawable.m49); tattooIds.add(R.drawable.m50);  tattooIds.add(R.drawable.m51);
        tattooIds.add(R.drawable.m52); tattooIds.add(R.drawable.m53); tattooIds.add(R.drawable.m54);  tattooIds.add(R.drawable.m55); tattooIds.add(R.drawable.m56); tattooIds.add(R.drawable.m57);  tattooIds.add(R.drawable.m58); tattooIds.add(R.drawable.m59);
        tattooIds.add(R.drawable.m60); tattooIds.add(R.drawable.m61); tattooIds.add(R.drawable.m62);  tattooIds.add(R.drawable.m64); tattooIds.add(R.drawable.m65); tattooIds.add(R.drawable.m66);  tattooIds.add(R.drawable.m67);
        tattooIds.add(R.drawable.m68); tattooIds.add(R.drawable.m69); tattooIds.add(R.drawable.m70);  tattooIds.add(R.drawable.m71); tattooIds.add(R.drawable.m72); tattooIds.add(R.drawable.m73);  tattooIds.add(R.drawable.m74);
        tattooIds.add(R.drawable.m75); tattooIds.add(R.drawable.m76); tattooIds.add(R.drawable.m77);  tattooIds.add(R.drawable.m78); tattooIds.add(R.drawable.m79); tattooIds.add(R.drawable.m80);  tattooIds.add(R.drawable.m81);
        tattooIds.add(R.drawable.m82); tattooIds.add(R.drawable.m83); tattooIds.add(R.drawable.m84);  tattooIds.add(R.drawable.m85); tattooIds.add(R.drawable.m86); tattooIds.add(R.drawable.m87);  tattooIds.add(R.drawable.m88);
        tattooIds.add(R.drawable.m89); tattooIds.add(R.drawable.m90); tattooIds.add(R.drawable.m91);  tattooIds.add(R.drawable.m92); tattooIds.add(R.drawable.m93); tattooIds.add(R.drawable.m94);  tattooIds.add(R.drawable.m95);
        tattooIds.add(R.drawable.m96); tattooIds.add(R.drawable.m97); tattooIds.add(R.drawable.m98);  tattooIds.add(R.drawable.m99); tattooIds.add(R.drawable.m100); tattooIds.add(R.drawable.m101);  tattooIds.add(R.drawable.m102);
        tattooIds.add(R.drawable.m103); tattooIds.add(R.drawable.m104); tattooIds.add(R.drawable.m105);  tattooIds.add(R.drawable.m106); tattooIds.add(R.drawable.m107); tattooIds.add(R.drawable.m108);  tattooIds.add(R.drawable.m109);
        tattooIds.add(R.drawable.m110); tattooIds.add(R.drawable.m111); tattooIds.add(R.drawable.m112);  tattooIds.add(R.drawable.m113); tattooIds.add(R.drawable.m114); tattooIds.add(R.drawable.m115);  tattooIds.add(R.drawable.m116);
        tattooIds.add(R.drawable.m117); tattooIds.add(R.drawable.m118); tattooIds.add(R.drawable.m119);  tattooIds.add(R.drawable.m120); tattooIds.add(R.drawable.m121); tattooIds.add(R.drawable.m122);  tattooIds.add(R.drawable.m123);
        tattooIds.add(R.drawable.m124); tattooIds.add(R.drawable.m125); tattooIds.add(R.drawable.m126);  tattooIds.add(R.drawable.m127); tattooIds.add(R.drawable.m128); tattooIds.add(R.drawable.m129);  tattooIds.add(R.drawable.m130);
        tattooIds.add(R.drawable.m131); tattooIds.add(R.drawable.m132); tattooIds.add(R.drawable.m133);  tattooIds.add(R.drawable.m134); tattooIds.add(R.drawable.m135); tattooIds.add(R.drawable.m136);  tattooIds.add(R.drawable.m137);



    }
    /**
     * Feeds grid_item2. dragon1 to dragon30 fill positions 0 to 29, and position 30 holds
     * dragon41, the next id added.
     */
    public void loadDragonIds(){
        dragonIds.add(R.drawable.dragon1); dragonIds.add(R.drawable.dragon2); dragonIds.add(R.drawable.dragon3);  dragonIds.add(R.drawable.dragon4); dragonIds.add(R.drawable.dragon5); dragonIds.add(R.drawable.dragon6);  dragonIds.add(R.drawable.dragon7);
        dragonIds.add(R.drawable.dragon8); dragonIds.add(R.drawable.dragon9); dragonIds.add(R.drawable.dragon10);  dragonIds.add(R.drawable.dragon11); dragonIds.add(R.drawable.dragon12); dragonIds.add(R.drawable.dragon13);  dragonIds.add(R.drawable.dragon14);
        dragonIds.add(R.drawable.dragon15); dragonIds.add(R.drawable.dragon16); dragonIds.add(R.drawable.dragon17);  dragonIds.add(R.drawable.dragon18); dragonIds.add(R.drawable.dragon19); dragonIds.add(R.drawable.dragon20);  dragonIds.add(R.drawable.dragon21);
        dragonIds.add(R.drawable.dragon22); dragonIds.add(R.drawable.dragon23); dragonIds.add(R.drawable.dragon24);  dragonIds.add(R.drawable.dragon25); dragonIds.add(R.drawable.dragon26); dragonIds.add(R.drawable.dragon27);  dragonIds.add(R.drawable.dragon28);
        dragonIds.add(R.drawable.dragon29); dragonIds.add(R.drawable.dragon30); dragonIds.add(R.drawable.dragon41);  dragonIds.add(R.drawable.dragon42); dragonIds.add(R.drawable.dragon43); dragonIds.add(R.drawable.dragon44);  dragonIds.add(R.drawable.dragon45);
        dragonIds.add(R.drawable.dragon46); dragonIds.add(R.drawable.dragon47); dragonIds.add(R.drawable.dragon48);  dragonIds.add(R.drawable.dragon49); dragonIds.add(R.drawable.dragon50); dragonIds.add(R.drawable.dragon51);  dragonIds.add(R.drawable.dragon52);
        dragonIds.add(R.drawable.dragon53);  dragonIds.add(R.drawable.dragon54);




    }

    /**
     * Feeds grid_item3 with two sets in one grid: the lion ids come first, then the tiger ids.
     * lion12 is not added, so position 11 holds lion13.
     */
    public void loadLionIds(){
        lionIds.add(R.drawable.lion1); lionIds.add(R.drawable.lion2); lionIds.add(R.drawable.lion3);  lionIds.add(R.drawable.lion4); lionIds.add(R.drawable.lion5); lionIds.add(R.drawable.lion6);  lionIds.add(R.drawable.lion7);
        lionIds.add(R.drawable.lion8); lionIds.add(R.drawable.lion9); lionIds.add(R.drawable.lion10);  lionIds.add(R.drawable.lion11); lionIds.add(R.drawable.lion13); lionIds.add(R.drawable.lion14);  lionIds.add(R.drawable.lion15);
        lionIds.add(R.drawable.lion16); lionIds.add(R.drawable.lion17); lionIds.add(R.drawable.lion18);  lionIds.add(R.drawable.lion19); lionIds.add(R.drawable.lion20); lionIds.add(R.drawable.lion21);  lionIds.add(R.drawable.lion22);
        lionIds.add(R.drawable.lion23); lionIds.add(R.drawable.lion24); lionIds.add(R.drawable.lion25);  lionIds.add(R.drawable.lion26); lionIds.add(R.drawable.lion27);  lionIds.add(R.drawable.tiger1);
        lionIds.add(R.drawable.tiger2);  lionIds.add(R.drawable.tiger3);  lionIds.add(R.drawable.tiger4);  lionIds.add(R.drawable.tiger5);
        lionIds.add(R.drawable.tiger6);  lionIds.add(R.drawable.tiger7);  lionIds.add(R.drawable.tiger8);  lionIds.add(R.drawable.tiger9);  lionIds.add(R.drawable.tiger10);
        lionIds.add(R.drawable.tiger11);  lionIds.add(R.drawable.tiger13);  lionIds.add(R.drawable.tiger14);  lionIds.add(R.drawable.tiger15);  lionIds.add(R.drawable.tiger16);
        lionIds.add(R.drawable.tiger17);  lionIds.add(R.drawable.tiger18);  lionIds.add(R.drawable.tiger19);

    }
    /**
     * Feeds grid_item4 with 14 ids, snake1 to snake14, in order.
     */
    public void loadSnakeIds(){
        snakeIds.add(R.drawable.snake1); snakeIds.add(R.drawable.snake2); snakeIds.add(R.drawable.snake3);  snakeIds.add(R.drawable.snake4); snakeIds.add(R.drawable.snake5); snakeIds.add(R.drawable.snake6);  snakeIds.add(R.drawable.snake7);
        snakeIds.add(R.drawable.snake8); snakeIds.add(R.drawable.snake9); snakeIds.add(R.drawable.snake10);  snakeIds.add(R.drawable.snake11); snakeIds.add(R.drawable.snake12); snakeIds.add(R.drawable.snake13);  snakeIds.add(R.drawable.snake14);


    }
    /**
     * Feeds grid_item5 with 8 ids, wolf1 to wolf8, in order.
     */
    public void loadWolfIds(){

        wolfIds.add(R.drawable.wolf1); wolfIds.add(R.drawable.wolf2);  wolfIds.add(R.drawable.wolf3); wolfIds.add(R.drawable.wolf4);
        wolfIds.add(R.drawable.wolf5); wolfIds.add(R.drawable.wolf6);  wolfIds.add(R.drawable.wolf7); wolfIds.add(R.drawable.wolf8);
    }

    /**
     * Feeds grid_item6 with 12 ids in numeric order.
     */
    public void loadButterflyIds(){
        butterflyIds.add(R.drawable.butterfly1); butterflyIds.add(R.drawable.butterfly2);  butterflyIds.add(R.drawable.butterfly3);
        butterflyIds.add(R.drawable.butterfly4); butterflyIds.add(R.drawable.butterfly5);  butterflyIds.add(R.drawable.butterfly6);
        butterflyIds.add(R.drawable.butterfly7); butterflyIds.add(R.drawable.butterfly8);  butterflyIds.add(R.drawable.butterfly9);
        butterflyIds.add(R.drawable.butterfly10); butterflyIds.add(R.drawable.butterfly11);  butterflyIds.add(R.drawable.butterfly12);

    }
    /**
     * Feeds grid_item7 with 16 ids in numeric order.
     */
    public void loadWingIds(){
        wingIds.add(R.drawable.wing1); wingIds.add(R.drawable.wing2);  wingIds.add(R.drawable.wing3);
        wingIds.add(R.drawable.wing4); wingIds.add(R.drawable.wing5);  wingIds.add(R.drawable.wing6);
        wingIds.add(R.drawable.wing7); wingIds.add(R.drawable.wing8);  wingIds.add(R.drawable.wing9);
        wingIds.add(R.drawable.wing10); wingIds.add(R.drawable.wing11);  wingIds.add(R.drawable.wing12);
        wingIds.add(R.drawable.wing13); wingIds.add(R.drawable.wing14);  wingIds.add(R.drawable.wing15); wingIds.add(R.drawable.wing16);
    }

    /**
     * Feeds grid_item8. flower2 and flower32 are not added, so position 1 holds flower3 and later
     * positions are shifted. For example, position 29 holds flower31 and position 30 holds
     * flower33.
     */
    public void loadFlowerIds(){
        flowerIds.add(R.drawable.flower1);
        flowerIds.add(R.drawable.flower3);
        flowerIds.add(R.drawable.flower4); flowerIds.add(R.drawable.flower5); flowerIds.add(R.drawable.flower6);
        flowerIds.add(R.drawable.flower7); flowerIds.add(R.drawable.flower8); flowerIds.add(R.drawable.flower9);
        flowerIds.add(R.drawable.flower10);  flowerIds.add(R.drawable.flower11);flowerIds.add(R.drawable.flower12);
        flowerIds.add(R.drawable.flower13);flowerIds.add(R.drawable.flower14);
        flowerIds.add(R.drawable.flower15);
        flowerIds.add(R.drawable.flower16);
        flowerIds.add(R.drawable.flower17);
        flowerIds.add(R.drawable.flower18);
        flowerIds.add(R.drawable.flower19);
        flowerIds.add(R.drawable.flower20);
        flowerIds.add(R.drawable.flower21);
        flowerIds.add(R.drawable.flower22);
        flowerIds.add(R.drawable.flower23);
        flowerIds.add(R.drawable.flower24);
        flowerIds.add(R.drawable.flower25);
        flowerIds.add(R.drawable.flower26);
        flowerIds.add(R.drawable.flower27);
        flowerIds.add(R.drawable.flower28);
        flowerIds.add(R.drawable.flower29);
        flowerIds.add(R.drawable.flower30);
        flowerIds.add(R.drawable.flower31);
        flowerIds.add(R.drawable.flower33);
        flowerIds.add(R.drawable.flower34);
        flowerIds.add(R.drawable.flower35);
        flowerIds.add(R.drawable.flower36);
        flowerIds.add(R.drawable.flower37);
        flowerIds.add(R.drawable.flower38);
        flowerIds.add(R.drawable.flower39);
        flowerIds.add(R.drawable.flower40);
        flowerIds.add(R.drawable.flower41);
        flowerIds.add(R.drawable.flower42);
        flowerIds.add(R.drawable.flower43);
        flowerIds.add(R.drawable.flower44);







    }

    /**
     * Feeds grid_item9. skull13 is not added, so skull14 sits at position 12, and from there each
     * skull N sits at position N - 2.
     */
    public void loadSkullIds(){
        skullIds.add(R.drawable.skull1);
        skullIds.add(R.drawable.skull2);  skullIds.add(R.drawable.skull3); skullIds.add(R.drawable.skull4); skullIds.add(R.drawable.skull5);
        skullIds.add(R.drawable.skull6);  skullIds.add(R.drawable.skull7); skullIds.add(R.drawable.skull8); skullIds.add(R.drawable.skull9);
        skullIds.add(R.drawable.skull10);  skullIds.add(R.drawable.skull11); skullIds.add(R.drawable.skull12); skullIds.add(R.drawable.skull14);
        skullIds.add(R.drawable.skull15);  skullIds.add(R.drawable.skull16); skullIds.add(R.drawable.skull17); skullIds.add(R.drawable.skull18);
        skullIds.add(R.drawable.skull19);  skullIds.add(R.drawable.skull20); skullIds.add(R.drawable.skull21); skullIds.add(R.drawable.skull22);
        skullIds.add(R.drawable.skull23);  skullIds.add(R.drawable.skull24); skullIds.add(R.drawable.skull25); skullIds.add(R.drawable.skull26);
        skullIds.add(R.drawable.skull27);  skullIds.add(R.drawable.skull28); skullIds.add(R.drawable.skull29); skullIds.add(R.drawable.skull30);
        skullIds.add(R.drawable.skull31);  skullIds.add(R.drawable.skull32); skullIds.add(R.drawable.skull33); skullIds.add(R.drawable.skull34);
        skullIds.add(R.drawable.skull35);  skullIds.add(R.drawable.skull36); skullIds.add(R.drawable.skull37); skullIds.add(R.drawable.skull38);
        skullIds.add(R.drawable.skull39);  skullIds.add(R.drawable.skull40);

    }
    /**
     * Feeds grid_item10 with 6 ids, lizard1 to lizard6, in order.
     */
    public void loadLizardIds(){
        lizardIds.add(R.drawable.lizard1); lizardIds.add(R.drawable.lizard2); lizardIds.add(R.drawable.lizard3);
        lizardIds.add(R.drawable.lizard4);  lizardIds.add(R.drawable.lizard5); lizardIds.add(R.drawable.lizard6);
    }
    /**
     * Feeds grid_item11. scorpion18 is not added, so position 17 holds scorpion19 and position 18
     * holds scorpion20.
     */
    public void loadScorpionIds(){
        scorpionIds.add(R.drawable.scorpion1);
        scorpionIds.add(R.drawable.scorpion2); scorpionIds.add(R.drawable.scorpion3);
        scorpionIds.add(R.drawable.scorpion4);  scorpionIds.add(R.drawable.scorpion5);  scorpionIds.add(R.drawable.scorpion6);
        scorpionIds.add(R.drawable.scorpion7); scorpionIds.add(R.drawable.scorpion8); scorpionIds.add(R.drawable.scorpion9);
        scorpionIds.add(R.drawable.scorpion10); scorpionIds.add(R.drawable.scorpion11); scorpionIds.add(R.drawable.scorpion12);
        scorpionIds.add(R.drawable.scorpion13); scorpionIds.add(R.drawable.scorpion14); scorpionIds.add(R.drawable.scorpion15);
        scorpionIds.add(R.drawable.scorpion16); scorpionIds.add(R.drawable.scorpion17); scorpionIds.add(R.drawable.scorpion19);
        scorpionIds.add(R.drawable.scorpion20); scorpionIds.add(R.drawable.scorpion21);
    }
    /**
     * Feeds grid_item12 with 26 ids, heart1 to heart26, in order.
     */
    public void loadHeartIds(){
        heartIds.add(R.drawable.heart1); heartIds.add(R.drawable.heart2); heartIds.add(R.drawable.heart3);
        heartIds.add(R.drawable.heart4); heartIds.add(R.drawable.heart5); heartIds.add(R.drawable.heart6);
        heartIds.add(R.drawable.heart7); heartIds.add(R.drawable.heart8); heartIds.add(R.drawable.heart9);
        heartIds.add(R.drawable.heart10); heartIds.add(R.drawable.heart11); heartIds.add(R.drawable.heart12);
        heartIds.add(R.drawable.heart13); heartIds.add(R.drawable.heart14); heartIds.add(R.drawable.heart15);
        heartIds.add(R.drawable.heart16); heartIds.add(R.drawable.heart17); heartIds.add(R.drawable.heart18);
        heartIds.add(R.drawable.heart19); heartIds.add(R.drawable.heart20); heartIds.add(R.drawable.heart21);
        heartIds.add(R.drawable.heart22); heartIds.add(R.drawable.heart23); heartIds.add(R.drawable.heart24);
        heartIds.add(R.drawable.heart25); heartIds.add(R.drawable.heart26);
    }
    /**
     * Feeds grid_item13. bird15 is not added, so position 14 holds bird16 and later positions are
     * shifted by one.
     */
    public void loadBirdIds(){
        birdIds.add(R.drawable.bird1); birdIds.add(R.drawable.bird2); birdIds.add(R.drawable.bird3);
        birdIds.add(R.drawable.bird4); birdIds.add(R.drawable.bird5); birdIds.add(R.drawable.bird6);
        birdIds.add(R.drawable.bird7); birdIds.add(R.drawable.bird8); birdIds.add(R.drawable.bird9);
        birdIds.add(R.drawable.bird10); birdIds.add(R.drawable.bird11); birdIds.add(R.drawable.bird12);
        birdIds.add(R.drawable.bird13); birdIds.add(R.drawable.bird14); birdIds.add(R.drawable.bird16);
        birdIds.add(R.drawable.bird17); birdIds.add(R.drawable.bird18); birdIds.add(R.drawable.bird19);
        birdIds.add(R.drawable.bird20); birdIds.add(R.drawable.bird21); birdIds.add(R.drawable.bird22);
        birdIds.add(R.drawable.bird23); birdIds.add(R.drawable.bird24); birdIds.add(R.drawable.bird25);
        birdIds.add(R.drawable.bird26); birdIds.add(R.drawable.bird27); birdIds.add(R.drawable.bird28);
        birdIds.add(R.drawable.bird29); birdIds.add(R.drawable.bird30); birdIds.add(R.drawable.bird31);
        birdIds.add(R.drawable.bird32); birdIds.add(R.drawable.bird33); birdIds.add(R.drawable.bird34);
        birdIds.add(R.drawable.bird35); birdIds.add(R.drawable.bird36); birdIds.add(R.drawable.bird37);

    }

    /**
     * Feeds grid_item14. These are drawables, and a tap adds them as a DrawableSticker, not a
     * TextSticker. text2 and text21 are not added, so position 1 holds text3.
     */
    public void loadTextIds(){
        textIds.add(R.drawable.text1); textIds.add(R.drawable.text3); textIds.add(R.drawable.text4);
        textIds.add(R.drawable.text5);  textIds.add(R.drawable.text6); textIds.add(R.drawable.text7);
        textIds.add(R.drawable.text8); textIds.add(R.drawable.text9); textIds.add(R.drawable.text10);
        textIds.add(R.drawable.text11);  textIds.add(R.drawable.text12); textIds.add(R.drawable.text13);
        textIds.add(R.drawable.text14); textIds.add(R.drawable.text15); textIds.add(R.drawable.text16);
        textIds.add(R.drawable.text17);  textIds.add(R.drawable.text18); textIds.add(R.drawable.text19);
        textIds.add(R.drawable.text20);  textIds.add(R.drawable.text22); textIds.add(R.drawable.text23);
        textIds.add(R.drawable.text24); textIds.add(R.drawable.text25); textIds.add(R.drawable.text26);
        textIds.add(R.drawable.text27); textIds.add(R.drawable.text28); textIds.add(R.drawable.text29);
        textIds.add(R.drawable.text30); textIds.add(R.drawable.text31); textIds.add(R.drawable.text32);
        textIds.add(R.drawable.text33); textIds.add(R.drawable.text34); textIds.add(R.drawable.text35);
        textIds.add(R.drawable.text36); textIds.add(R.drawable.text37); textIds.add(R.drawable.text38);
        textIds.add(R.drawable.text39); textIds.add(R.drawable.text40); textIds.add(R.drawable.text41);
        textIds.add(R.drawable.text42); textIds.add(R.drawable.text43); textIds.add(R.drawable.text44);
        textIds.add(R.drawable.text45); textIds.add(R.drawable.text46); textIds.add(R.drawable.text47);
        textIds.add(R.drawable.text48); textIds.add(R.drawable.text49); textIds.add(R.drawable.text50);
        textIds.add(R.drawable.text51); textIds.add(R.drawable.text52); textIds.add(R.drawable.text53);
        textIds.add(R.drawable.text54); textIds.add(R.drawable.text55); textIds.add(R.drawable.text56);
        textIds.add(R.drawable.text57); textIds.add(R.drawable.text58); textIds.add(R.drawable.text59);



    }


    /**
     * Only logs. Unlike onActionMove, it passes nothing to the sticker view.
     */
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

        Log.d("action","actionDown");

    }

    /**
     * Passes the move event on to the sticker view's zoomAndRotateCurrentSticker, then logs it.
     */
    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

        stickerView.zoomAndRotateCurrentSticker(event);
        Log.d("action","actionMove");
    }

    /**
     * Reports the end of a gesture to the sticker view's operation listener as a finished zoom of
     * the current sticker; onCreate sets that listener to one that only logs. The log call sits
     * inside the check, so nothing is logged when no listener is set.
     */
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {

        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerZoomFinished(stickerView.getCurrentSticker());
            Log.d("action","actionUp");
        }

    }

    /**
     * Handles two results: request code 2 from the text screen opened by textButton, and 203
     * from the image cropper.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Called before the request codes are checked, so the superclass sees every result.
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 matches the startActivityForResult call in the textButton listener.
        // getStringExtra is called on data directly, so data must be non-null whenever the result
        // is RESULT_OK.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            String mycolor = data.getStringExtra("color");
            String message = data.getStringExtra("msg");
            String fontname = data.getStringExtra("style");

            // Fallbacks for extras the text screen did not send: a font asset name, and black.
            if (fontname == null) {
                fontname = "font14.TTF";
            }
            if (mycolor == null) {
                mycolor = "#000000";
            }


            // fontname is read as a path under the app's assets, so the text screen must send an
            // asset file name.
            Typeface face = Typeface.createFromAsset(getAssets(),
                    fontname);

            // A new sticker is made for every result, so earlier text stickers stay on the canvas;
            // the field now points at the newest one.
            textSticker = new TextSticker(TattooEditorActivity.this);
            textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
            textSticker.setText(message);
            // Color.parseColor throws IllegalArgumentException for a string it can't parse, so the
            // color extra must be in a form it accepts.
            textSticker.setTextColor(Color.parseColor(mycolor));
            textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            textSticker.resizeText();
            textSticker.setTypeface(face);
            // addSticker comes last, after the text, color, alignment, size and typeface are all
            // set.
            stickerView.addSticker(textSticker);
        }
        // Checked on its own rather than as an else of the code 2 branch, so each result is
        // matched against both codes.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            // The cropper's result is read before resultCode is checked, so both branches below
            // can use it.
            CropImageView.CropResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                // The photo being replaced goes into the device's images.
                savedPath = FileSaver.insertImage(getContentResolver(), filteredBitmap, System.currentTimeMillis() + "_profile.jpg", null);
                // The preview shows the cropped image straight from its URI, before the bitmap
                // below is decoded.
                previewView.setImageURI(result.getUri());
                Uri uri = Uri.parse(savedPath = String.valueOf(result.getUri()));
                // The static field keeps this URI for the lifetime of the process.
                lastImageUri =uri;
                try {
                    // The crop becomes the new pipeline base, so workingBitmap and filteredBitmap
                    // are rebuilt from it while the three stored adjust values stay as they were.
                    // If loading throws FileNotFoundException, the stack trace is printed and the
                    // earlier bitmaps remain, although the preview already shows the crop.
                    setWorkingBitmap(BitmapLoader.loadBitmap(TattooEditorActivity.this, lastImageUri, 200));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // The sample size is appended to the message with no separator.
                Toast.makeText(
                        TattooEditorActivity.this,
                        "Image cropped successfully" + result.getSampleSize(),
                        Toast.LENGTH_SHORT
                ).show();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On the error code, the result's error is appended to the message instead.
                Toast.makeText(
                        TattooEditorActivity.this,
                        "Image cropping failed" + result.getError(),
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }


    /**
     * Replaces the default back action with a confirm dialog. super is not called, so pressing
     * back alone never leaves the screen. Yes opens StartActivity and finishes this screen; No
     * only closes the dialog.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(TattooEditorActivity.this);
        // dialog_back must contain buttons with the ids btnYes and btnNo. For an id that isn't
        // there, findViewById returns null and the setOnClickListener call below fails.
        dialog.setContentView(R.layout.dialog_back);

        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnNo = dialog.findViewById(R.id.btnNo);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent i = new Intent(TattooEditorActivity.this, StartActivity.class);
                startActivity(i);
                finish();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.show();
    }


    /**
     * Category panels. Index k links grid_layoutk, grid_itemk and categoryButtonk to one id list,
     * running from 1 for tattooIds to 14 for textIds in the order the lists are declared below.
     * The first field in each group has no number.
     */
    LinearLayout grid_layout,grid_layout2,grid_layout3,grid_layout4,grid_layout5,grid_layout6, grid_layout7,
    grid_layout8,grid_layout9,grid_layout10,grid_layout11,grid_layout12,grid_layout13,grid_layout14;

    /**
     * Assigned near the end of onCreate, after the category listeners that use them are
     * registered. Those listeners read the fields only when tapped, and by then the fields are
     * set.
     */
    GridView grid_item1,grid_item2,grid_item3,grid_item4,grid_item5,grid_item6,grid_item7,grid_item8,
            grid_item9,grid_item10,grid_item11,grid_item12,grid_item13,grid_item14;


    /**
     * Filled once by the load methods in onCreate and only read after that: by GalleryGridAdapter,
     * and by the item clicks that turn a position back into a resource id.
     */
    ArrayList<Integer> tattooIds = new ArrayList<>();
    ArrayList<Integer> dragonIds = new ArrayList<>();
    ArrayList<Integer> lionIds = new ArrayList<>();
    ArrayList<Integer> snakeIds = new ArrayList<>();
    ArrayList<Integer> wolfIds = new ArrayList<>();
    ArrayList<Integer> butterflyIds = new ArrayList<>();
    ArrayList<Integer> wingIds = new ArrayList<>();
    ArrayList<Integer> flowerIds = new ArrayList<>();
    ArrayList<Integer> skullIds = new ArrayList<>();
    ArrayList<Integer> lizardIds = new ArrayList<>();
    ArrayList<Integer> scorpionIds = new ArrayList<>();
    ArrayList<Integer> heartIds = new ArrayList<>();
    ArrayList<Integer> birdIds = new ArrayList<>();
    ArrayList<Integer> textIds = new ArrayList<>();

    /**
     * Sets up the screen in a fixed order: bind views, read the photo URI, fill the id lists,
     * build the pager, wire every listener, ask for storage permission and finally decode the
     * photo. Listeners are only registered here and run later, which is why a field bound after
     * its listener is set is still ready when the listener fires.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before every findViewById below, which would otherwise find no
        // views.
        setContentView(R.layout.tattoo_editor);
        previewView = findViewById(R.id.stickerShow);
        viewPager = findViewById(R.id.viewpager2);
        rotateButton = findViewById(R.id.btnrotate);
        saveButton = findViewById(R.id.btnSave);
        backButton = findViewById(R.id.btnBack);
        clearButton = findViewById(R.id.btnClean);
        opacitySeekBar = findViewById(R.id.simpleSeekBar);
        colorSeekBar = findViewById(R.id.colorSeekBar);
        photoTab = findViewById(R.id.txtPhoto);
        tattooTab = findViewById(R.id.txtTattoo);
        bright_seekbars = findViewById(R.id.bright_seekbars);
        tattoo_seekbars = findViewById(R.id.tattoo_seekbars);
        brightnessSeekBar = findViewById(R.id.brightSeekBar);
        contrastSeekBar = findViewById(R.id.contrastSeekBar);
        tattoosButton = findViewById(R.id.b1);
        textButton = findViewById(R.id.b2);

        adjustButton = findViewById(R.id.b3);
        filtersButton = findViewById(R.id.b4);





        // When extras exist they must carry "imgUri", because the string is parsed without a null
        // check.
        if (getIntent().getExtras() != null) {

            inputUri = Uri.parse(getIntent().getStringExtra("imgUri"));
            // Shows the photo at once, directly from its URI. setWorkingBitmap at the end of
            // onCreate replaces it with the decoded bitmap.
            previewView.setImageURI(inputUri);

        }



        // Filled before any category button can be tapped, because the adapters built on a tap
        // read these lists.
        loadTattooIds(); loadDragonIds(); loadLionIds(); loadSnakeIds(); loadWolfIds();
        loadButterflyIds(); loadWingIds(); loadFlowerIds(); loadSkullIds(); loadLizardIds();
        loadScorpionIds(); loadHeartIds(); loadBirdIds(); loadTextIds();





        // Creates the two fragments; editFragment stays null until this call.
        setupViewPager(viewPager);
        cancelTattoosButton = findViewById(R.id.btncancel);
        cancelAdjustButton = findViewById(R.id.btncancel2);
        cancelFiltersButton = findViewById(R.id.btncancel3);
        belowButtonsLayout = findViewById(R.id.layout_below_buttons);
        tattoosLayout = findViewById(R.id.layout_tattooss);
        adjustLayout = findViewById(R.id.layout_adjustt);
        filtersLayout = findViewById(R.id.layout_filterss);

        stickerView = findViewById(R.id.sticker_view);
        // The starting state matches a tap on photoTab: its background gets the first color and
        // the brightness bars are shown.
        bright_seekbars.setVisibility(View.VISIBLE);
        photoTab.setBackgroundColor(Color.parseColor("#e15c4d"));
        // The two tabs switch which slider group is visible. INVISIBLE keeps the hidden group's
        // space in the layout, so the rest of the screen does not shift.
        photoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoTab.setBackgroundColor(Color.parseColor("#e15c4d"));
                tattooTab.setBackgroundColor(Color.parseColor("#33374d"));
                bright_seekbars.setVisibility(View.VISIBLE);
                tattoo_seekbars.setVisibility(View.INVISIBLE);

            }
        });
        tattooTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoTab.setBackgroundColor(Color.parseColor("#33374d"));
                tattooTab.setBackgroundColor(Color.parseColor("#e15c4d"));
                bright_seekbars.setVisibility(View.INVISIBLE);
                tattoo_seekbars.setVisibility(View.VISIBLE);


            }
        });

        // Opens the tattoo panel. Panels are swapped only while belowButtonsLayout is visible, so
        // a second tap with the panel already open changes only the colors. The fade animation
        // starts in both cases.
        tattoosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tattoosButton.setBackgroundColor(Color.parseColor("#373d4d"));
                textButton.setBackgroundColor(Color.parseColor("#20222e"));
                adjustButton.setBackgroundColor(Color.parseColor("#20222e"));
                filtersButton.setBackgroundColor(Color.parseColor("#20222e"));
                if (belowButtonsLayout.getVisibility() == View.VISIBLE) {
                    belowButtonsLayout.setVisibility(View.INVISIBLE);
                    adjustLayout.setVisibility(View.INVISIBLE);
                    filtersLayout.setVisibility(View.INVISIBLE);
                    tattoosLayout.setVisibility(View.VISIBLE);

                }
                // The animation is loaded on every tap and runs on belowButtonsLayout, which the
                // branch above may just have hidden.
                Animation fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                belowButtonsLayout.startAnimation(fadeOutAnimation);


            }
        });
        // Opens the text screen with request code 2; onActivityResult turns its answer into a text
        // sticker. No panel is swapped here.
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textButton.setBackgroundColor(Color.parseColor("#373d4d"));
                tattoosButton.setBackgroundColor(Color.parseColor("#20222e"));
                adjustButton.setBackgroundColor(Color.parseColor("#20222e"));
                filtersButton.setBackgroundColor(Color.parseColor("#20222e"));
                Intent i = new Intent(TattooEditorActivity.this, AddTextActivity.class);
                startActivityForResult(i, 2);



                Animation fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                belowButtonsLayout.startAnimation(fadeOutAnimation);

            }
        });

        // Adjust button. Same pattern as tattoosButton, but shows the adjust panel.
        adjustButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adjustButton.setBackgroundColor(Color.parseColor("#373d4d"));
                textButton.setBackgroundColor(Color.parseColor("#20222e"));
                tattoosButton.setBackgroundColor(Color.parseColor("#20222e"));
                filtersButton.setBackgroundColor(Color.parseColor("#20222e"));
                if (belowButtonsLayout.getVisibility() == View.VISIBLE) {
                    belowButtonsLayout.setVisibility(View.INVISIBLE);
                    tattoosLayout.setVisibility(View.INVISIBLE);
                    filtersLayout.setVisibility(View.INVISIBLE);
                    adjustLayout.setVisibility(View.VISIBLE);
                }
                Animation fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                belowButtonsLayout.startAnimation(fadeOutAnimation);
            }
        });
        // Filters button. Same pattern as tattoosButton, but shows the filter panel.
        filtersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filtersButton.setBackgroundColor(Color.parseColor("#373d4d"));
                textButton.setBackgroundColor(Color.parseColor("#20222e"));
                tattoosButton.setBackgroundColor(Color.parseColor("#20222e"));
                adjustButton.setBackgroundColor(Color.parseColor("#20222e"));
                if (belowButtonsLayout.getVisibility() == View.VISIBLE) {
                    belowButtonsLayout.setVisibility(View.INVISIBLE);
                    filtersLayout.setVisibility(View.VISIBLE);
                    tattoosLayout.setVisibility(View.INVISIBLE);
                    adjustLayout.setVisibility(View.INVISIBLE);
                }
                Animation fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                belowButtonsLayout.startAnimation(fadeOutAnimation);
            }
        });


        // Turns only the preview view, by 90 degrees per tap; no bitmap is rotated. The stored
        // angle keeps growing, 90, 180, 270, 360 and on, without wrapping.
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewView.setRotation(previewView.getRotation() + 90);

            }
        });
        // Asks for confirmation and calls the sticker view's removeAllStickers only on Yes. No
        // changes nothing.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(TattooEditorActivity.this);
                dialog.setContentView(R.layout.dialog_clear);

                Button btnYes = dialog.findViewById(R.id.btnYes);
                Button btnNo = dialog.findViewById(R.id.btnNo);

                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        stickerView.removeAllStickers();

                    }
                });

                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                dialog.show();
            }
        });


        // The range 0 to 255 matches the alpha values setAlpha receives, and the bar starts at the
        // top of that range. setProgress runs before the listener is attached, so it triggers no
        // callback.
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(255);

        // perform seek bar change listener event used for getting the progress value
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Passes the bar value to the current sticker's setAlpha and redraws. Any exception along
            // the way ends in the same toast asking the user to pick a tattoo first. opacityProgress
            // keeps the new value either way.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                 opacityProgress = progress;

                try {
                    // Only the current sticker changes; every other sticker keeps its own alpha.
                    stickerView.getCurrentSticker().setAlpha(opacityProgress);

                    // invalidate redraws the sticker view so the new alpha shows.
                    stickerView.invalidate();
                } catch (Exception e) {
                    Toast.makeText(TattooEditorActivity.this, "Please select any tattoo first", Toast.LENGTH_SHORT).show();
                }

            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }



            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });


        // 70 positions, 0 to 69, each picking one entry of the colors array, so the array needs at
        // least 70 entries. With fewer, a high position indexes past the end, the exception is
        // caught and the same toast appears. The listener is attached after setProgress, so the
        // start triggers no callback.
        colorSeekBar.setMax(69);
        colorSeekBar.setProgress(0);
        colorSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                colorProgress = progress;
                try {
                    // The array is read and recycled on every move, and only the entry at
                    // colorProgress is used.
                    TypedArray icons = getApplicationContext().getResources().obtainTypedArray(R.array.colors);
                    int[] res = new int[icons.length()];
                    for (int i = 0; i < icons.length(); i++) {
                        res[i] = icons.getColor(i, 0);
                    }
                    icons.recycle();
                    // SRC_ATOP paints the color only where the drawable's own pixels are, so
                    // transparent parts stay transparent and the tattoo's shape is tinted.
                    stickerView.getCurrentSticker().getDrawable().setColorFilter(res[colorProgress], PorterDuff.Mode.SRC_ATOP);
                    stickerView.invalidate();
                } catch (Exception e) {
                    Toast.makeText(TattooEditorActivity.this, "Please select any tattoo first", Toast.LENGTH_SHORT).show();


                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });

        // 201 positions, 0 to 200, starting in the middle. For example, position 150 reaches
        // onBrightnessChanged as 50, and position 30 as -70. The listener is attached after
        // setProgress, so the start triggers no preview.
        brightnessSeekBar.setMax(200);
        brightnessSeekBar.setProgress(100);
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                brightnessProgress = progress;
                // The raw position is kept in brightnessProgress; only the offset value goes to
                // the preview.
                onBrightnessChanged(progress - 100);

            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });

        // The range is 0 to 20 and the bar starts at 0. Each step reaches onContrastChanged as
        // 0.1 * (progress + 10), so 0 gives 1.0 and 20 gives 3.0.
        contrastSeekBar.setMax(20);
        // setProgress(0) runs before the listener exists, so the starting position triggers no
        // preview.
        contrastSeekBar.setProgress(0);
        contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                contrastProgress = progress;
                // Each move goes straight to onContrastChanged. For example, position 5 gives 0.1
                // * 15, about 1.5.
                onContrastChanged(.1f * (progress + 10));

            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });

        // Category button k opens grid panel k, using the pairing described at the grid fields.
        categoryButton1 = findViewById(R.id.s1);
        categoryButton2 = findViewById(R.id.s2);
        categoryButton3 = findViewById(R.id.s3);
        categoryButton4 = findViewById(R.id.s4);
        categoryButton5 = findViewById(R.id.s5);
        categoryButton6 = findViewById(R.id.s6);
        categoryButton7 = findViewById(R.id.s7);
        categoryButton8 = findViewById(R.id.s8);
        categoryButton9 = findViewById(R.id.s9);
        categoryButton10 = findViewById(R.id.s10);
        categoryButton11 = findViewById(R.id.s11);
        categoryButton12 = findViewById(R.id.s12);
        categoryButton13 = findViewById(R.id.s13);
        categoryButton14 = findViewById(R.id.s14);


        grid_layout = findViewById(R.id.grid_layout);
        grid_layout2 = findViewById(R.id.grid_layout2);
        grid_layout3 = findViewById(R.id.grid_layout3);
        grid_layout4 = findViewById(R.id.grid_layout4);
        grid_layout5 = findViewById(R.id.grid_layout5);
        grid_layout6 = findViewById(R.id.grid_layout6);
        grid_layout7 = findViewById(R.id.grid_layout7);
        grid_layout8 = findViewById(R.id.grid_layout8);
        grid_layout9 = findViewById(R.id.grid_layout9);
        grid_layout10 = findViewById(R.id.grid_layout10);
        grid_layout11 = findViewById(R.id.grid_layout11);
        grid_layout12 = findViewById(R.id.grid_layout12);
        grid_layout13 = findViewById(R.id.grid_layout13);
        grid_layout14 = findViewById(R.id.grid_layout14);



        // Each icon pairs a drawable with the number passed here as given, plus one of the
        // library's event objects: delete for this one, zoom for the next and horizontal flip for
        // the last.
        closeIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp),
                0);
        closeIcon.setIconEvent(new DeleteIconEvent());

        scaleIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp),
                3);
        scaleIcon.setIconEvent(new ZoomIconEvent());

        flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp),
                1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        // The three icons are handed over together as one list.
        stickerView.setIcons(Arrays.asList(closeIcon,scaleIcon,flipIcon));
        // setLocked(false) leaves stickers open to touch editing, and setConstrained(true) is set
        // once here for the life of the view.
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // A sample text sticker, sized with resizeText but not added to the view.
        textSticker = new TextSticker(this);
        textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(),
                R.drawable.sticker_transparent_background));
        textSticker.setText("Hello, world!");
        textSticker.setTextColor(Color.BLACK);
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textSticker.resizeText();

        // Every callback only logs. onActionUp above routes touch-up to onStickerZoomFinished with
        // the current sticker.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerDeleted(Sticker sticker) {
                Log.d("ko", "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
                Log.d("ko", "onStickerDragFinished");
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                Log.d("ko", "onDoubleTapped: double tap will be with two click");
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                Log.d("ko", "onStickerZoomFinished");
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                Log.d("ko", "onStickerClicked");

            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
                Log.d("ko", "onStickerFlipped");
            }

            @Override
            public void onStickerAdded(Sticker sticker) {
                Log.d("ko", "onStickerAdded");
            }
        });


        // Closes the tattoo panel and brings back the button bar; it acts only while the panel is
        // visible. All fourteen grids are set to GONE, so the next time the panel opens no grid
        // shows until a category is tapped. The category buttons, by contrast, use INVISIBLE for
        // the grids they hide.
        cancelTattoosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tattoosLayout.getVisibility() == View.VISIBLE) {
                    tattoosLayout.setVisibility(View.INVISIBLE);
                    belowButtonsLayout.setVisibility(View.VISIBLE);

                    grid_layout.setVisibility(View.GONE);
                    grid_layout2.setVisibility(View.GONE);
                    grid_layout3.setVisibility(View.GONE);
                    grid_layout4.setVisibility(View.GONE);
                    grid_layout5.setVisibility(View.GONE);
                    grid_layout6.setVisibility(View.GONE);
                    grid_layout7.setVisibility(View.GONE);
                    grid_layout8.setVisibility(View.GONE);
                    grid_layout9.setVisibility(View.GONE);
                    grid_layout10.setVisibility(View.GONE);
                    grid_layout11.setVisibility(View.GONE);
                    grid_layout12.setVisibility(View.GONE);
                    grid_layout13.setVisibility(View.GONE);
                    grid_layout14.setVisibility(View.GONE);




                    Animation fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                    tattoosLayout.startAnimation(fadeOutAnimation);


                }
            }
        });

        // Closes the adjust panel. The adjust values and the preview stay as they are.
        cancelAdjustButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adjustLayout.getVisibility() == View.VISIBLE) {
                    adjustLayout.setVisibility(View.INVISIBLE);
                    belowButtonsLayout.setVisibility(View.VISIBLE);

                }
            }
        });

        // Closes the filter panel. The chosen filter stays on the preview.
        cancelFiltersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filtersLayout.getVisibility() == View.VISIBLE) {
                    filtersLayout.setVisibility(View.INVISIBLE);
                    belowButtonsLayout.setVisibility(View.VISIBLE);

                }
            }
        });

        // Saves what the sticker view draws into a new file from StorageUtils, created under the
        // album name passed here. On success the file URI goes to ShareImageActivity as the
        // "imgshare" extra and this screen finishes. When no file can be created, a toast is shown
        // and the user stays on this screen.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File file = StorageUtils.createImageFile(TattooEditorActivity.this,"Tattoos Album");

                if (file != null) {


                    // savedUri is a file URI built from the new file's path, and its string form
                    // is what the share screen receives.
                    savedUri = Uri.fromFile(file);
                    stickerView.save(file);

                    Toast.makeText(TattooEditorActivity.this, "saved in " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(TattooEditorActivity.this, ShareImageActivity.class);
                    i.putExtra("imgshare",savedUri.toString());
                    startActivity(i);
                    finish();

                }





                else {
                    Toast.makeText(TattooEditorActivity.this, "the file is null", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The same confirm dialog and outcomes as onBackPressed, reached from the on-screen back
        // button.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(TattooEditorActivity.this);
                dialog.setContentView(R.layout.dialog_back);

                Button btnYes = dialog.findViewById(R.id.btnYes);
                Button btnNo = dialog.findViewById(R.id.btnNo);

                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent i = new Intent(TattooEditorActivity.this, StartActivity.class);
                        startActivity(i);
                        finish();
                    }
                });

                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        // Shows grid 1 and hides the other thirteen with INVISIBLE. A new GalleryGridAdapter over
        // tattooIds is set on every tap, so the grid is rebuilt from the list each time.
        categoryButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grid_layout.setVisibility(View.VISIBLE);
                grid_layout2.setVisibility(View.INVISIBLE);
                grid_layout3.setVisibility(View.INVISIBLE);
                grid_layout4.setVisibility(View.INVISIBLE);
                grid_layout5.setVisibility(View.INVISIBLE);
                grid_layout6.setVisibility(View.INVISIBLE);
                grid_layout7.setVisibility(View.INVISIBLE);
                grid_layout8.setVisibility(View.INVISIBLE);
                grid_layout9.setVisibility(View.INVISIBLE);
                grid_layout10.setVisibility(View.INVISIBLE);
                grid_layout11.setVisibility(View.INVISIBLE);
                grid_layout12.setVisibility(View.INVISIBLE);
                grid_layout13.setVisibility(View.INVISIBLE);
                grid_layout14.setVisibility(View.INVISIBLE);

                // grid_item1 is bound later in onCreate, but it is set by the time a tap can run
                // this line.
                grid_item1.setAdapter(new GalleryGridAdapter(TattooEditorActivity.this, tattooIds));



            }
        });

        // The same steps for grid 2, built from dragonIds.
        categoryButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grid_layout2.setVisibility(View.VISIBLE);
                grid_layout.setVisibility(View.INVISIBLE);
                grid_layout3.setVisibility(View.INVISIBLE);
                grid_layout4.setVisibility(View.INVISIBLE);
                grid_layout5.setVisibility(View.INVISIBLE);
                grid_layout6.setVisibility(View.INVISIBLE);
                grid_layout7.setVisibility(View.INVISIBLE);
                grid_layout8.setVisibility(View.INVISIBLE);
                grid_layout9.setVisibility(View.INVISIBLE);
                grid_layout10.setVisibility(View.INVISIBLE);
                grid_layout11.setVisibility(View.INVISIBLE);
                grid_layout12.setVisibility(View.INVISIBLE);
                grid_layout13.setVisibility(View.INVISIBLE);
                grid_layout14.setVisibility(View.INVISIBLE);

                grid_item2.setAdapter(new GalleryGridAdapter(TattooEditorActivity.this, dragonIds));



            }
        });

        // The same steps for grid 3, built from lionIds, which holds both lions and tigers.
        categoryButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grid_layout3.setVisibility(View.VISIBLE);
                grid_layout2.setVisibility(View.INVISIBLE);
                grid_layout.setVisibility(View.INVISIBLE);
                grid_layout4.setVisibility(View.INVISIBLE);
                grid_layout5.setVisibility(View.INVISIBLE);
                grid_layout6.setVisibility(View.INVISIBLE);
                grid_layout7.setVisibility(View.INVISIBLE);
                grid_layout8.setVisibility(View.INVISIBLE);
                grid_layout9.setVisibility(View.INVISIBLE);
                grid_layout10.setVisibility(View.INVISIBLE);
                grid_layout11.setVisibility(View.INVISIBLE);
                grid_layout12.setVisibility(View.INVISIBLE);
                grid_layout13.setVisibility(View.INVISIBLE);
                grid_layout14.setVisibility(View.INVISIBLE);

                grid_item3.setAdapter(new GalleryGridAdapter(TattooEditorActivity.this, lionIds));


            }
        });

        // The same steps for grid 4, built from snakeIds.
        categoryButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grid_layout4.setVisibility(View.VISIBLE);
                grid_layout3.setVisibility(View.INVISIBLE);
                grid_layout2.setVisibility(View.INVISIBLE);
                grid_layout.setVisibility(View.INVISIBLE);
                grid_layout5.setVisibility(View.INVISIBLE);
                grid_layout6.setVisibility(View.INVISIBLE);
                grid_layout7.setVisibility(View.INVISIBLE);
                grid_layout8.setVisibility(View.INVISIBLE);
                grid_layout9.setVisibility(View.INVISIBLE);
                grid_layout10.setVisibility(View.INVISIBLE);
                grid_layout11.setVisibility(View.INVISIBLE);
                grid_layout12.setVisibility(View.INVISIBLE);
                grid_layout13.setVisibility(View.INVISIBLE);
                grid_layout14.setVisibility(View.INVISIBLE);

                grid_item4.setAdapter(new GalleryGridAdapter(TattooEditorActivity.this, snakeIds));



            }
        });

        // The same steps for grid 5, built from wolfIds.
        categoryButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grid_layout5.setVisibility(View.VISIBLE);
                grid_layout2.setVisibility(View.INVISIBLE);
                grid_layout3.setVisibility(View.INVISIBLE);
                grid_layout4.setVisibility(View.INVISIBLE);
                grid_layout.setVisibility(View.INVISIBLE);
                grid_layout6.setVisibility(View.INVISIBLE);
                grid_layout7.setVisibility(View.INVISIBLE);
                grid_layout8.setVisibility(View.INVISIBLE);
                grid_layout9.setVisibility(View.INVISIBLE);
                grid_layout10.setVisibility(View.INVISIBLE);
                grid_layout11.setVisibility(View.INVISIBLE);
                grid_layout12.setVisibility(View.INVISIBLE);
                grid_layout13.setVisibility(View.INVISIBLE);
                grid_layout14.setVisibility(View.INVISIBLE);

                grid_item5.setAdapter(new GalleryGridAdapter(TattooEditorActivity.this, wolfIds));



            }
        });

        // The same steps for grid 6, built from butterflyIds.
        categoryButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grid_layout6.setVisibility(View.VISIBLE);
                grid_layout2.setVisibility(View.INVISIBLE);
                grid_layout3.setVisibility(View.INVISIBLE);
                grid_layout4.setVisibility(View.INVISIBLE);
                grid_layout5.setVisibility(View.INVISIBLE);
                grid_layout.setVisibility(View.INVISIBLE);
                grid_layout7.setVisibility(View.INVISIBLE);
                grid_layout8.setVisibility(View.INVISIBLE);
                grid_layout9.setVisibility(View.INVISIBLE);
                grid_layout10.setVisibility(View.INVISIBLE);
                grid_layout11.setVisibility(View.INVISIBLE);
                grid_layout12.setVisibility(View.INVISIBLE);
                grid_layout13.setVisibility(View.INVISIBLE);
                grid_layout14.setVisibility(View.INVISIBLE);

                grid_item6.setAdapter(new GalleryGridAdapter(TattooEditorActivity.this, butterflyIds));


            }
        });

        // The same steps for grid 7, built from wingIds.
        categoryButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grid_layout7.setVisibility(View.VISIBLE);
                grid_layout2.setVisibility(View.INVISIBLE);
                grid_layout3.setVisibility(View.INVISIBLE);
                grid_layout4.setVisibility(View.INVISIBLE);
                grid_layout5.setVisibility(View.INVISIBLE);
                grid_layout6.setVisibility(View.INVISIBLE);
                grid_layout.setVisibility(View.INVISIBLE);
                grid_layout8.setVisibility(View.INVISIBLE);
                grid_layout9.setVisibility(View.INVISIBLE);
                grid_layout10.setVisibility(View.INVISIBLE);
                grid_layout11.setVisibility(View.INVISIBLE);
                grid_layout12.setVisibility(View.INVISIBLE);
                grid_layout13.setVisibility(View.INVISIBLE);
                grid_layout14.setVisibility(View.INVISIBLE);

                grid_item7.setAdapter(new GalleryGridAdapter(TattooEditorActivity.this, wingIds));


            }
        });

        // The same steps for grid 8, built from flowerIds.
        categoryButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grid_layout8.setVisibility(View.VISIBLE);
                grid_layout2.setVisibility(View.INVISIBLE);
                grid_layout3.setVisibility(View.INVISIBLE);
                grid_layout4.setVisibility(View.INVISIBLE);
                grid_layout5.setVisibility(View.INVISIBLE);
                grid_layout6.setVisibility(View.INVISIBLE);
                grid_layout7.setVisibility(View.INVISIBLE);
                grid_layout.setVisibility(View.INVISIBLE);
                grid_layout9.setVisibility(View.INVISIBLE);
                grid_layout10.setVisibility(View.INVISIBLE);
                grid_layout11.setVisibility(View.INVISIBLE);
                grid_layout12.setVisibility(View.INVISIBLE);
                grid_layout13.setVisibility(View.INVISIBLE);
                grid_layout14.setVisibility(View.INVISIBLE);

                grid_item8.setAdapter(new GalleryGridAdapter(TattooEditorActivity.this, flowerIds));



            }
        });


        // The same steps for grid 9, built from skullIds.
        categoryButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grid_layout9.setVisibility(View.VISIBLE);
                grid_layout.setVisibility(View.INVISIBLE);
                grid_layout2.setVisibility(View.INVISIBLE);
                grid_layout3.setVisibility(View.INVISIBLE);
                grid_layout4.setVisibility(View.INVISIBLE);
                grid_layout5.setVisibility(View.INVISIBLE);
                grid_layout6.setVisibility(View.INVISIBLE);
                grid_layout7.setVisibility(View.INVISIBLE);
                grid_layout8.setVisibility(View.INVISIBLE);
                grid_layout10.setVisibility(View.INVISIBLE);
                grid_layout11.setVisibility(View.INVISIBLE);
                grid_layout12.setVisibility(View.INVISIBLE);
                grid_layout13.setVisibility(View.INVISIBLE);
                grid_layout14.setVisibility(View.INVISIBLE);

                grid_item9.setAdapter(new GalleryGridAdapter(TattooEditorActivity.this, skullIds));



            }
        });

        // The same steps for grid 10, built from lizardIds.
        categoryButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grid_layout10.setVisibility(View.VISIBLE);
                grid_layout.setVisibility(View.INVISIBLE);
                grid_layout2.setVisibility(View.INVISIBLE);
                grid_layout3.setVisibility(View.INVISIBLE);
                grid_layout4.setVisibility(View.INVISIBLE);
                grid_layout5.setVisibility(View.INVISIBLE);
                grid_layout6.setVisibility(View.INVISIBLE);
                grid_layout7.setVisibility(View.INVISIBLE);
                grid_layout8.setVisibility(View.INVISIBLE);
                grid_layout9.setVisibility(View.INVISIBLE);
                grid_layout11.setVisibility(View.INVISIBLE);
                grid_layout12.setVisibility(View.INVISIBLE);
                grid_layout13.setVisibility(View.INVISIBLE);
                grid_layout14.setVisibility(View.INVISIBLE);

                grid_item10.setAdapter(new GalleryGridAdapter(TattooEditorActivity.this, lizardIds));


            }
        });

        // The same steps for grid 11, built from scorpionIds.
        categoryButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grid_layout11.setVisibility(View.VISIBLE);
                grid_layout.setVisibility(View.INVISIBLE);
                grid_layout2.setVisibility(View.INVISIBLE);
                grid_layout3.setVisibility(View.INVISIBLE);
                grid_layout4.setVisibility(View.INVISIBLE);
                grid_layout5.setVisibility(View.INVISIBLE);
                grid_layout6.setVisibility(View.INVISIBLE);
                grid_layout7.setVisibility(View.INVISIBLE);
                grid_layout8.setVisibility(View.INVISIBLE);
                grid_layout9.setVisibility(View.INVISIBLE);
                grid_layout10.setVisibility(View.INVISIBLE);
                grid_layout12.setVisibility(View.INVISIBLE);
                grid_layout13.setVisibility(View.INVISIBLE);
                grid_layout14.setVisibility(View.INVISIBLE);

                grid_item11.setAdapter(new GalleryGridAdapter(TattooEditorActivity.this, scorpionIds));


            }
        });
        // The same steps for grid 12, built from heartIds.
        categoryButton12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grid_layout12.setVisibility(View.VISIBLE);
                grid_layout.setVisibility(View.INVISIBLE);
                grid_layout2.setVisibility(View.INVISIBLE);
                grid_layout3.setVisibility(View.INVISIBLE);
                grid_layout4.setVisibility(View.INVISIBLE);
                grid_layout5.setVisibility(View.INVISIBLE);
                grid_layout6.setVisibility(View.INVISIBLE);
                grid_layout7.setVisibility(View.INVISIBLE);
                grid_layout8.setVisibility(View.INVISIBLE);
                grid_layout9.setVisibility(View.INVISIBLE);
                grid_layout10.setVisibility(View.INVISIBLE);
                grid_layout11.setVisibility(View.INVISIBLE);
                grid_layout13.setVisibility(View.INVISIBLE);
                grid_layout14.setVisibility(View.INVISIBLE);

                grid_item12.setAdapter(new GalleryGridAdapter(TattooEditorActivity.this, heartIds));


            }
        });

        // The same steps for grid 13, built from birdIds.
        categoryButton13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grid_layout13.setVisibility(View.VISIBLE);
                grid_layout.setVisibility(View.INVISIBLE);
                grid_layout2.setVisibility(View.INVISIBLE);
                grid_layout3.setVisibility(View.INVISIBLE);
                grid_layout4.setVisibility(View.INVISIBLE);
                grid_layout5.setVisibility(View.INVISIBLE);
                grid_layout6.setVisibility(View.INVISIBLE);
                grid_layout7.setVisibility(View.INVISIBLE);
                grid_layout8.setVisibility(View.INVISIBLE);
                grid_layout9.setVisibility(View.INVISIBLE);
                grid_layout10.setVisibility(View.INVISIBLE);
                grid_layout11.setVisibility(View.INVISIBLE);
                grid_layout12.setVisibility(View.INVISIBLE);
                grid_layout14.setVisibility(View.INVISIBLE);

                grid_item13.setAdapter(new GalleryGridAdapter(TattooEditorActivity.this, birdIds));


            }
        });

        // The same steps for grid 14, built from textIds.
        categoryButton14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grid_layout14.setVisibility(View.VISIBLE);
                grid_layout.setVisibility(View.INVISIBLE);
                grid_layout2.setVisibility(View.INVISIBLE);
                grid_layout3.setVisibility(View.INVISIBLE);
                grid_layout4.setVisibility(View.INVISIBLE);
                grid_layout5.setVisibility(View.INVISIBLE);
                grid_layout6.setVisibility(View.INVISIBLE);
                grid_layout7.setVisibility(View.INVISIBLE);
                grid_layout8.setVisibility(View.INVISIBLE);
                grid_layout9.setVisibility(View.INVISIBLE);
                grid_layout10.setVisibility(View.INVISIBLE);
                grid_layout11.setVisibility(View.INVISIBLE);
                grid_layout12.setVisibility(View.INVISIBLE);
                grid_layout13.setVisibility(View.INVISIBLE);

                grid_item14.setAdapter(new GalleryGridAdapter(TattooEditorActivity.this, textIds));


            }
        });


        // Bound after the category listeners above; that works because those listeners read these
        // fields only when tapped. The item listeners below are attached to these views right
        // away, so the binding must come before them.
        grid_item1 = findViewById(R.id.grid_item1);
        grid_item2 = findViewById(R.id.grid_item2);
        grid_item3 = findViewById(R.id.grid_item3);
        grid_item4 = findViewById(R.id.grid_item4);
        grid_item5 = findViewById(R.id.grid_item5);
        grid_item6 = findViewById(R.id.grid_item6);
        grid_item7 = findViewById(R.id.grid_item7);
        grid_item8 = findViewById(R.id.grid_item8);
        grid_item9 = findViewById(R.id.grid_item9);
        grid_item10 = findViewById(R.id.grid_item10);
        grid_item11 = findViewById(R.id.grid_item11);
        grid_item12 = findViewById(R.id.grid_item12);
        grid_item13 = findViewById(R.id.grid_item13);
        grid_item14 = findViewById(R.id.grid_item14);

        // A tap hides this grid and adds the chosen tattoo as a new sticker. Position i indexes
        // tattooIds, the same list the adapter was built from, so the two must stay one list.
        // currentDrawable and currentSticker are overwritten on every tap.
        grid_item1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                grid_layout.setVisibility(View.INVISIBLE);
                currentDrawable = ContextCompat.getDrawable(TattooEditorActivity.this,tattooIds.get(i));
                currentSticker = new DrawableSticker(currentDrawable);
                stickerView.addSticker(currentSticker);

            }
        });
        // The same steps for grid 2, indexing dragonIds.
        grid_item2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                grid_layout2.setVisibility(View.INVISIBLE);
                currentDrawable = ContextCompat.getDrawable(TattooEditorActivity.this,dragonIds.get(i));
                currentSticker = new DrawableSticker(currentDrawable);
                stickerView.addSticker(currentSticker);

            }
        });
        // The same steps for grid 3, indexing lionIds.
        grid_item3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                grid_layout3.setVisibility(View.INVISIBLE);
                currentDrawable = ContextCompat.getDrawable(TattooEditorActivity.this,lionIds.get(i));
                currentSticker = new DrawableSticker(currentDrawable);
                stickerView.addSticker(currentSticker);

            }
        });
        // The same steps for grid 4, indexing snakeIds.
        grid_item4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                grid_layout4.setVisibility(View.INVISIBLE);
                currentDrawable = ContextCompat.getDrawable(TattooEditorActivity.this,snakeIds.get(i));
                currentSticker = new DrawableSticker(currentDrawable);
                stickerView.addSticker(currentSticker);

            }
        });
        // The same steps for grid 5, indexing wolfIds.
        grid_item5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                grid_layout5.setVisibility(View.INVISIBLE);
                currentDrawable = ContextCompat.getDrawable(TattooEditorActivity.this,wolfIds.get(i));
                currentSticker = new DrawableSticker(currentDrawable);
                stickerView.addSticker(currentSticker);

            }
        });
        // The same steps for grid 6, indexing butterflyIds.
        grid_item6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                grid_layout6.setVisibility(View.INVISIBLE);
                currentDrawable = ContextCompat.getDrawable(TattooEditorActivity.this,butterflyIds.get(i));
                currentSticker = new DrawableSticker(currentDrawable);
                stickerView.addSticker(currentSticker);

            }
        });

        // The same steps for grid 7, indexing wingIds.
        grid_item7.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                grid_layout7.setVisibility(View.INVISIBLE);
                currentDrawable = ContextCompat.getDrawable(TattooEditorActivity.this,wingIds.get(i));
                currentSticker = new DrawableSticker(currentDrawable);
                stickerView.addSticker(currentSticker);

            }
        });

        // The same steps for grid 8, indexing flowerIds.
        grid_item8.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                grid_layout8.setVisibility(View.INVISIBLE);

                currentDrawable = ContextCompat.getDrawable(TattooEditorActivity.this,flowerIds.get(i));
                currentSticker = new DrawableSticker(currentDrawable);
                stickerView.addSticker(currentSticker);

            }
        });
        // The same steps for grid 9, indexing skullIds.
        grid_item9.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                grid_layout9.setVisibility(View.INVISIBLE);
                currentDrawable = ContextCompat.getDrawable(TattooEditorActivity.this,skullIds.get(i));
                currentSticker = new DrawableSticker(currentDrawable);
                stickerView.addSticker(currentSticker);

            }
        });
        grid_item10.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                grid_layout10.setVisibility(View.INVISIBLE);
                // Here the drawable goes into a local variable, so currentDrawable keeps its value
                // from an earlier tap while currentSticker is updated.
                Drawable drawable=ContextCompat.getDrawable(TattooEditorActivity.this,lizardIds.get(i));
                currentSticker = new DrawableSticker(drawable);
                stickerView.addSticker(currentSticker);

            }
        });
        // The same steps for grid 11, indexing scorpionIds.
        grid_item11.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                grid_layout11.setVisibility(View.INVISIBLE);
                currentDrawable = ContextCompat.getDrawable(TattooEditorActivity.this,scorpionIds.get(i));
                currentSticker = new DrawableSticker(currentDrawable);
                stickerView.addSticker(currentSticker);

            }
        });
        // The same steps for grid 12, indexing heartIds.
        grid_item12.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                grid_layout12.setVisibility(View.INVISIBLE);
                currentDrawable = ContextCompat.getDrawable(TattooEditorActivity.this,heartIds.get(i));
                currentSticker = new DrawableSticker(currentDrawable);
                stickerView.addSticker(currentSticker);

            }
        });
        // The same steps for grid 13, indexing birdIds.
        grid_item13.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                grid_layout13.setVisibility(View.INVISIBLE);
                currentDrawable = ContextCompat.getDrawable(TattooEditorActivity.this,birdIds.get(i));
                currentSticker = new DrawableSticker(currentDrawable);
                stickerView.addSticker(currentSticker);

            }
        });
        // Grid 14 items from textIds become plain drawable stickers, just like the tattoos.
        grid_item14.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                grid_layout14.setVisibility(View.INVISIBLE);
                currentDrawable = ContextCompat.getDrawable(TattooEditorActivity.this,textIds.get(i));
                currentSticker = new DrawableSticker(currentDrawable);
                stickerView.addSticker(currentSticker);

            }
        });

        // Asks for the write permission, with request code 110, when either the read or the write
        // permission is missing. The request is asynchronous, so the photo load below runs without
        // waiting for the answer.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
        }

        try {
            // Decodes only when a URI came in; 200 is passed to BitmapLoader as given.
            if (inputUri != null) loadedBitmap = BitmapLoader.loadBitmap(TattooEditorActivity.this, inputUri, 200);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Logs the bitmap's string form, which is "null" when nothing was decoded.
        Log.e("ss",""+loadedBitmap);
        // Without a photo there is nothing to edit, so the screen closes.
        if (loadedBitmap == null) {
            Toast.makeText(this, "Image not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Runs last, after previewView is bound, and starts the pipeline from the decoded photo.
        setWorkingBitmap(loadedBitmap);


    }
    /**
     * Keeps two lists in step, one fragment and one title per page, so index i gives both. Pages
     * are added only through addFragment.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The page count equals the number of addFragment calls: two, from setupViewPager.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes titles the same way getItem indexes fragments. An index past the end throws
            // IndexOutOfBoundsException.
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than making a new fragment per call, so the
            // listeners set in setupViewPager stay attached to it.
            return fragments.get(position);
        }


        /**
         * Adds to both lists together so they always stay the same length.
         */
        public void addFragment(Fragment frag, String title) {
            fragments.add(frag);
            titles.add(title);
        }
    }

}
