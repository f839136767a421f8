// Stand-in for the colour-picker library's ColorWheelRenderer (also named common.ColorRenderer): which wheel a picker draws.
package compat;

public interface ColorRenderer {
}
