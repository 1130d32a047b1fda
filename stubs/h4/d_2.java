// Stand-in for the list library's list differ as the code reaches it (the served AsyncListDiffer keeps its
// configuration package-private): its configuration, whose diffCallback is the item diff callback.
package h4;

import androidx.recyclerview.widget.DiffUtil;

public final class d_2<T> {
    public final Config config;

    public d_2(DiffUtil.ItemCallback<T> callback) {
        this.config = new Config(callback);
    }

    public static final class Config {
        public final Object diffCallback;

        Config(Object callback) {
            this.diffCallback = callback;
        }
    }
}
