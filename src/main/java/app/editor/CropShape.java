/*
 * Lists the three outline shapes a crop can take.
 */
package app.editor;

public enum CropShape {
    RECTANGLE,
    OVAL,
    HEART;

    CropShape() {
    }
}
