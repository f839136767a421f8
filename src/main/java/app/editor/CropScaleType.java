/*
 * Enumerates four scaling options; the enum holds no data or behavior.
 */
package app.editor;

public enum CropScaleType {

    FIT_CENTER,

    CENTER,

    CENTER_CROP,

    CENTER_INSIDE
}
