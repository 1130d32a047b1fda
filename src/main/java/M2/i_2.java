package M2;

/** Colour information of video: the ISO/IEC 23091-2 codes mapped to colour spaces and transfers. */
public final class i_2 {
    public static final int COLOR_SPACE_BT709 = 1;
    public static final int COLOR_SPACE_BT601 = 2;
    public static final int COLOR_SPACE_BT2020 = 6;
    public static final int COLOR_TRANSFER_SDR = 3;
    public static final int COLOR_TRANSFER_ST2084 = 6;
    public static final int COLOR_TRANSFER_HLG = 7;

    private i_2() {
    }

    /** The colour space of ISO colour primaries, or -1 when they have none. */
    public static int g(int isoColorPrimaries) {
        switch (isoColorPrimaries) {
            case 1:
                return COLOR_SPACE_BT709;
            case 4:
            case 5:
            case 6:
            case 7:
                return COLOR_SPACE_BT601;
            case 9:
                return COLOR_SPACE_BT2020;
            default:
                return -1;
        }
    }

    /** The colour transfer of ISO transfer characteristics, or -1 when they have none. */
    public static int f(int isoTransferCharacteristics) {
        switch (isoTransferCharacteristics) {
            case 1:
            case 6:
            case 7:
                return COLOR_TRANSFER_SDR;
            case 16:
                return COLOR_TRANSFER_ST2084;
            case 18:
                return COLOR_TRANSFER_HLG;
            default:
                return -1;
        }
    }
}
