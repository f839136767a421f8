// Stand-in for the colour-picker library's ColorWheelRendererBuilder (also named renderers.ColorRenderers): every type gives the one wheel PickerView draws.
package render;

import compat.ColorRenderer;

public class RendererFactory {

    public static ColorRenderer create(int type) {
        return new ColorRenderer() {
        };
    }

    public static ColorRenderer forType(int type) {
        return create(type);
    }
}
