// Stand-in for the list library's AsyncListDiffer as the code reaches it (the served one keeps its
// configuration mConfig package-private): the served AsyncDifferConfig, whose diff callback compares items.
package h4;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;

public final class AsyncListDiffer<T> {
    public final AsyncDifferConfig<T> mConfig;

    public AsyncListDiffer(DiffUtil.ItemCallback<T> diffCallback) {
        this.mConfig = new AsyncDifferConfig.Builder<>(diffCallback).build();
    }
}
