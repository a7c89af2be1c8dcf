/*
 * Turns three seek bars into brightness, contrast and saturation values for an AdjustListener.
 * onCreateView sets each bar's range and neutral starting position. onProgressChanged maps
 * progress to the listener's units, and touch start and stop are forwarded as onAdjustStart and
 * onAdjustStop.
 */
package app.editor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.melberio.tattooeditor.R;

public class ImageAdjustFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    SeekBar brightnessBar, contrastBar, saturationBar;
    private AdjustListener adjustListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_image, container, false);

        brightnessBar = view.findViewById(R.id.seekbar_brightness);
        contrastBar = view.findViewById(R.id.seekbar_contrast);
        saturationBar = view.findViewById(R.id.seekbar_saturation);

        // config
        brightnessBar.setMax(200);
        brightnessBar.setProgress(100);

        contrastBar.setMax(20);
        contrastBar.setProgress(0);

        saturationBar.setMax(30);
        saturationBar.setProgress(10);

        // seek bar change listeners
        brightnessBar.setOnSeekBarChangeListener(this);
        contrastBar.setOnSeekBarChangeListener(this);
        saturationBar.setOnSeekBarChangeListener(this);

        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (adjustListener != null) {
            if (seekBar.getId() == R.id.seekbar_brightness)
                adjustListener.onBrightnessChanged((progress - 100));
            if (seekBar.getId() == R.id.seekbar_contrast)
                adjustListener.onContrastChanged(.1f * (progress + 10));
            if (seekBar.getId() == R.id.seekbar_saturation)
                adjustListener.onSaturationChanged(.1f * progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (adjustListener != null)
            adjustListener.onAdjustStart();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (adjustListener != null)
            adjustListener.onAdjustStop();
    }

    public void resetSliders() {
        // Only valid after onCreateView has assigned the bars. Moving a bar that is not already at
        // its default fires onProgressChanged, so the listener also receives the neutral values.
        brightnessBar.setProgress(100);
        contrastBar.setProgress(0);
        saturationBar.setProgress(10);
    }

    public void setAdjustListener(AdjustListener adjustListener) {
        this.adjustListener = adjustListener;
    }

    public interface AdjustListener {
        void onBrightnessChanged(int brightness);

        void onSaturationChanged(float saturation);

        void onContrastChanged(float contrast);

        void onAdjustStart();

        void onAdjustStop();
    }
}
