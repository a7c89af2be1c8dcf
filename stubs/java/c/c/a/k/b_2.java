// Stand-in for the colour picker's ColorPickerDialogBuilder (c.c.a.k.b_2, shrunk name): a dialog with
// a colour wheel, an optional hex field and the two buttons.
package c.c.a.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import c.c.a.c_2;
import c.c.a.d;

public class b_2 {

    private final AlertDialog.Builder builder;
    private final c_2 wheel;
    private d onSelected;
    private boolean showEdit;
    private Integer editTextColor;

    private b_2(Context context) {
        builder = new AlertDialog.Builder(context);
        wheel = new c_2(context);
    }

    public static b_2 p(Context context) {
        return new b_2(context);
    }

    public b_2 m(String title) {
        builder.setTitle(title);
        return this;
    }

    public b_2 g(int initialColor) {
        wheel.setSelected(initialColor);
        return this;
    }

    /** The wheel type: FLOWER, the only one, is the wheel c_2 draws. */
    public b_2 o(c_2.c_3 type) {
        return this;
    }

    public b_2 c(int density) {
        wheel.setDensity(density);
        return this;
    }

    public b_2 k(d listener) {
        onSelected = listener;
        return this;
    }

    public b_2 l(String text, final a_2 listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int color = wheel.getSelected();
                listener.a(dialog, color, new Integer[] {color});
            }
        });
        return this;
    }

    public b_2 j(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public b_2 n(boolean showColorEdit) {
        showEdit = showColorEdit;
        return this;
    }

    public b_2 i(int color) {
        editTextColor = color;
        return this;
    }

    private static String hex(int color) {
        return String.format("#%08X", color);
    }

    public AlertDialog b() {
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
                            onSelected.a(color);
                        }
                    }
                }
            });
            layout.addView(edit);
        }
        wheel.setListener(new c_2.Listener() {
            @Override
            public void onSelected(int color) {
                if (showEdit) {
                    edit.setText(hex(color));
                }
                if (onSelected != null) {
                    onSelected.a(color);
                }
            }
        });
        builder.setView(layout);
        return builder.create();
    }
}
