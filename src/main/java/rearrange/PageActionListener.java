package rearrange;

/**
 * Told about page list changes; declares nothing the host must handle.
 */
public interface PageActionListener {
}
