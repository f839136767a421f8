/*
 * Lists three touch states (OFF, ON_TOUCH, ON) with no behaviour of their own.
 */
package app.editor;

public enum TouchState {
    OFF,
    ON_TOUCH,
    ON
}
