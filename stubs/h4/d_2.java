// Stand-in for the list library's obfuscated list differ (not served): its configuration b, whose field b
// is the item diff callback.
package h4;

import androidx.recyclerview.widget.DiffUtil;

public final class d_2<T> {
    public final Config b;

    public d_2(DiffUtil.ItemCallback<T> callback) {
        this.b = new Config(callback);
    }

    public static final class Config {
        public final Object b;

        Config(Object callback) {
            this.b = callback;
        }
    }
}
