/*
 * Lookup tables mapping the ordinals of four chart enums to fixed case numbers starting at 1, so a
 * switch can branch on stable numbers whatever the ordinal order. Each array is sized to its
 * enum's value count at class load and filled in the static block. Slots never assigned stay 0,
 * which matches no case.
 */
package chart.render;

import components.HorizontalAlignment;
import components.MarkerShape;
import components.Orientation;
import components.VerticalAlignment;

public abstract class EnumSwitchMaps {
    /**
     * Indexed by MarkerShape.ordinal(); NONE maps to 1 and so on through LINE at 6.
     */
    public static final int[] $SwitchMap$components$MarkerShape = new int[MarkerShape.values().length];
    public static final int[] $SwitchMap$components$Orientation;
    public static final int[] $SwitchMap$components$VerticalAlignment;
    public static final int[] $SwitchMap$components$HorizontalAlignment;

    static {
        // Each store has its own try, so a constant missing from the enum at run time throws
        // NoSuchFieldError that only leaves its slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$components$MarkerShape[MarkerShape.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$components$MarkerShape[MarkerShape.EMPTY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$components$MarkerShape[MarkerShape.DEFAULT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$components$MarkerShape[MarkerShape.CIRCLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$components$MarkerShape[MarkerShape.SQUARE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$components$MarkerShape[MarkerShape.LINE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$components$Orientation = new int[Orientation.values().length];
        try {
            $SwitchMap$components$Orientation[Orientation.HORIZONTAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$components$Orientation[Orientation.VERTICAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$components$VerticalAlignment = new int[VerticalAlignment.values().length];
        try {
            $SwitchMap$components$VerticalAlignment[VerticalAlignment.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$components$VerticalAlignment[VerticalAlignment.BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$components$VerticalAlignment[VerticalAlignment.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // CENTER is third in both alignment tables, so horizontal and vertical CENTER both map to
        // 3.
        $SwitchMap$components$HorizontalAlignment = new int[HorizontalAlignment.values().length];
        try {
            $SwitchMap$components$HorizontalAlignment[HorizontalAlignment.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$components$HorizontalAlignment[HorizontalAlignment.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$components$HorizontalAlignment[HorizontalAlignment.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
