/* Stand-in for the photo-filter library's native part: an empty library, so that
   System.loadLibrary("NativeImageProcessor") succeeds; the Java filter stand-ins do the pixel work. */
int native_image_processor_stub(void) { return 0; }
