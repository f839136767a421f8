// Stand-in for the colour-picker library's ColorPickerClickListener: the OK button's callback with the chosen colour.
package colorpicker;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
