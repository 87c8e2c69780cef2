// Stand-in for the request pipeline bundled with the myTarget SDK (com.my.target), which is not served here.
package com.my.target;

/** Runs requests. */
public class RequestPipeline {

    /** Told when the pipeline is done with a request. */
    public interface PipelineCallback {
    }
}
