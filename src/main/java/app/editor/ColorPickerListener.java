/*
 * Receives a colour chosen in the colour picker and prints it both as a decimal int and as hex;
 * both branches print the same lines, so the mode passed at construction does not change the
 * output.
 */
package app.editor;

import colorpicker.ColorSelectionListener;

public final class ColorPickerListener implements ColorSelectionListener {

    public final int mode;

    public ColorPickerListener(int cardIndex) {
        mode = cardIndex;
    }

    @Override
    public final void onColorSelected(int color) {
        switch (mode) {
            case 0:
                System.out.println("onColorSelected: 0x" + color);
                System.out.println("onColorSelected: 0x" + Integer.toHexString(color));
                break;
            default:
                System.out.println("onColorSelected: 0x" + color);
                System.out.println("onColorSelected: 0x" + Integer.toHexString(color));
        }
    }
}
