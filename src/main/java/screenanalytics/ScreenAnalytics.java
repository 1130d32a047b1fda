package screenanalytics;

/** The analytics of screen loads. */
public final class ScreenAnalytics {
    public static final ScreenAnalytics INSTANCE = new ScreenAnalytics();
    public static final analyticscategory.AnalyticsCategory CATEGORY = analyticscategory.AnalyticsCategory.SCREEN;
    /** The dimension set of screen-load events. */
    public static final String PARAMETERS = "screen_load";

    private ScreenAnalytics() {
    }
}
