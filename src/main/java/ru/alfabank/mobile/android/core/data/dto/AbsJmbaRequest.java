package ru.alfabank.mobile.android.core.data.dto;

/** A request to the bank's server: the path it goes to, and its parameters, which make its JSON body. */
public abstract class AbsJmbaRequest {
    public final transient String path;
    private final Object params;

    protected AbsJmbaRequest(String path, Object params) {
        this.path = path;
        this.params = params;
    }

    public Object getParams() {
        return params;
    }
}
