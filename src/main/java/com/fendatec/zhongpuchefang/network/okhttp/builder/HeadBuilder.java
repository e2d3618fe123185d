/*
 * Builds a HEAD request from the URL, tag, params, headers and id that GetBuilder collects,
 * passing null for the first two OtherRequest arguments.
 */
package com.fendatec.zhongpuchefang.network.okhttp.builder;

import com.fendatec.zhongpuchefang.network.okhttp.request.OtherRequest;
import com.fendatec.zhongpuchefang.network.okhttp.request.RequestCall;

public class HeadBuilder extends GetBuilder
{

    @Override
    public RequestCall build()
    {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
