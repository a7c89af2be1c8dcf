// Stand-in for the colour picker's ColorPickerClickListener (c.c.a.k.a_2, shrunk name): the positive
// button's listener.
package c.c.a.k;

import android.content.DialogInterface;

public interface a_2 {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
