package com.my.target;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link BaseRequest}, which may be used to return a cached {@link Result} or to load a new Result
 * the way the base request does.
 */
public final class CachedResultRequest extends BaseRequest<Result> {

    /**
     * Null means load falls back to the base request's loading.
     */
    @Nullable
    public final Result cachedResult;

    /**
     * Creates a new {@link BaseRequest}, which will handle its cached
     * {@link Result} and pass it to the callback
     *
     * @param result to cache, never null
     * @return new request
     */
    @NonNull
    public static BaseRequest<Result> createWithResult(@NonNull Result result, @NonNull RequestContext requestContext, @NonNull RequestPipeline.PipelineCallback pipelineCallback) {
        return new CachedResultRequest(requestContext, pipelineCallback, result);
    }

    /**
     * Creates a new {@link BaseRequest} without a cached result, which will load
     * its result the way the base request does
     *
     * @return new request
     */
    @NonNull
    public static BaseRequest<Result> create(@NonNull RequestContext requestContext, @NonNull RequestPipeline.PipelineCallback pipelineCallback) {
        return new CachedResultRequest(requestContext, pipelineCallback, null);
    }

    public CachedResultRequest(@NonNull RequestContext requestContext, @NonNull RequestPipeline.PipelineCallback pipelineCallback, @Nullable Result result) {
        // Every instance uses DefaultSettings, so its settings always report the request as
        // enabled.
        super(new DefaultSettings(), requestContext, pipelineCallback);
        cachedResult = result;
    }

    @Override
    public void load(@NonNull RequestPipeline requestPipeline, @NonNull Context context, @NonNull ResultCallback<Result> resultCallback) {
        // With a cached result the request pipeline is never consulted, but the cached result
        // still goes through handleResult like a freshly loaded one.
        if (cachedResult != null) {
            final Result resultObject = handleResult(cachedResult, context);
            // If handleResult returns null, the callback gets a null result and this error
            // message; otherwise the error is null.
            final String error = resultObject == null ? "error occurred while handling result of request" : null;
                resultCallback.onResult(resultObject, error);
        } else {
            super.load(requestPipeline, context, resultCallback);
        }
    }

    public static class DefaultSettings implements RequestSettings<Result> {

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Nullable
        @Override
        public CacheStrategy<Result> getCacheStrategy() {
            return CacheStrategies.create();
        }

        @NonNull
        @Override
        public DataFetcher<Result> getDataFetcher() {
            return DataFetchers.create();
        }

        @NonNull
        @Override
        public RequestOptions getRequestOptions() {
            return RequestOptions.create();
        }
    }
}
