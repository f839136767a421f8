// Stand-in for the colour-picker builder's OK-button listener (also named colordialog.ColorPickClickListener): hands the picked colour on.
package colorpicker;

import android.content.DialogInterface;

public class PositiveClickListener implements DialogInterface.OnClickListener {
    private final PickerDialogBuilder builder;
    private final ColorPickerClickListener listener;

    public PositiveClickListener(PickerDialogBuilder builder, ColorPickerClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onClick(dialog, builder.pickerView.selectedColor, builder.initialColors);
    }
}
