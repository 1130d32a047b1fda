package provider;

/** What hands a renderer the chart's data. */
public interface DataProvider {
}
