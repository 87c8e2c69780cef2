// Stand-in for the request pipeline bundled with the myTarget SDK (com.my.target), which is not served here.
package com.my.target;

import android.content.Context;

/** A request: the stand-in's fetchers have no source, so a load answers with no result. */
public abstract class BaseRequest<T> {
    public final RequestSettings<T> settings;
    public final RequestContext requestContext;
    public final RequestPipeline.PipelineCallback pipelineCallback;

    protected BaseRequest(RequestSettings<T> settings, RequestContext requestContext, RequestPipeline.PipelineCallback pipelineCallback) {
        this.settings = settings;
        this.requestContext = requestContext;
        this.pipelineCallback = pipelineCallback;
    }

    public void load(RequestPipeline pipeline, Context context, ResultCallback<T> callback) {
        callback.onResult(null, "no data source");
    }

    /** Checks a result before it is passed on; null when it cannot be used. */
    protected T handleResult(T result, Context context) {
        return result;
    }
}
