package app.editor;

/**
 * Marker of the listeners a sticker reports its operations to; the sticker casts it to the
 * concrete listener.
 */
public interface OperationListener {
}
