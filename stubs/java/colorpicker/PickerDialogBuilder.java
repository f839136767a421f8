// Stand-in for the colour-picker library's ColorPickerDialogBuilder (also named colordialog.ColorDialogBuilder): an alert dialog holding a colour wheel.
package colorpicker;

import android.app.Dialog;
import android.content.Context;

import colorview.PickerView;
import common.DialogBuilder;

public class PickerDialogBuilder {
    public final DialogBuilder alertBuilder;
    public final Integer[] initialColors = new Integer[1];
    public final PickerView pickerView;
    public final PickerView colorWheel;

    public PickerDialogBuilder(Context context) {
        alertBuilder = new DialogBuilder(context);
        pickerView = colorWheel = new PickerView(context);
    }

    /**
     * Only the bare wheel becomes the dialog's view; the library wraps it in a layout that can add
     * lightness and alpha sliders.
     */
    public Dialog build() {
        if (initialColors[0] != null) {
            pickerView.selectedColor = initialColors[0];
        }
        alertBuilder.params.view = pickerView;
        return alertBuilder.create();
    }
}
