// Stand-in for the colour picker's ColorPickerDialogBuilder (com.flask.colorpicker.builder): a dialog with
// a colour wheel, an optional hex field and the two buttons.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {

    private final AlertDialog.Builder builder;
    private final ColorPickerView wheel;
    private OnColorSelectedListener onSelected;
    private boolean showEdit;
    private Integer editTextColor;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        wheel = new ColorPickerView(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        wheel.setSelected(initialColor);
        return this;
    }

    /** The wheel type: FLOWER, the only one, is the wheel ColorPickerView draws. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        wheel.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        onSelected = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int color = wheel.getSelected();
                listener.onClick(dialog, color, new Integer[] {color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean showColorEdit) {
        showEdit = showColorEdit;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        editTextColor = color;
        return this;
    }

    private static String hex(int color) {
        return String.format("#%08X", color);
    }

    /**
     * No lightness or alpha slider is added here, while the library's builder shows both unless
     * they are turned off.
     */
    public AlertDialog build() {
        Context context = builder.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(wheel);
        final EditText edit = new EditText(context);
        if (showEdit) {
            edit.setSingleLine();
            edit.setText(hex(wheel.getSelected()));
            if (editTextColor != null) {
                edit.setTextColor(editTextColor);
            }
            // A valid hex (#RRGGBB or #AARRGGBB) typed in selects that colour.
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString().trim().replace("#", "");
                    if (!text.matches("[0-9a-fA-F]{6}([0-9a-fA-F]{2})?")) {
                        return;
                    }
                    int color = (int) Long.parseLong(text, 16) | (text.length() == 6 ? 0xFF000000 : 0);
                    if (color != wheel.getSelected()) {
                        wheel.setSelected(color);
                        if (onSelected != null) {
                            onSelected.onColorSelected(color);
                        }
                    }
                }
            });
            layout.addView(edit);
        }
        wheel.setListener(new ColorPickerView.Listener() {
            @Override
            public void onSelected(int color) {
                if (showEdit) {
                    edit.setText(hex(color));
                }
                if (onSelected != null) {
                    onSelected.onColorSelected(color);
                }
            }
        });
        builder.setView(layout);
        return builder.create();
    }
}
