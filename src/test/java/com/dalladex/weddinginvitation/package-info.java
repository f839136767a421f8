/** The screens draw with the host's real graphics, so that pictures, masks and strokes can be checked. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.dalladex.weddinginvitation;

import org.robolectric.annotation.GraphicsMode;
