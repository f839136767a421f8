// Stand-in for the colour-picker library's OnColorChangedListener: told each colour the user touches.
package colorpicker;

public interface ColorSelectionListener {
    void onColorSelected(int color);
}
