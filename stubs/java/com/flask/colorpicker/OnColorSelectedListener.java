// Stand-in for the colour picker's OnColorSelectedListener (com.flask.colorpicker): told each colour selected.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
