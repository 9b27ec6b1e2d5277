package http;

import java.util.Map;
import java.util.Objects;

/**
 * One HTTP request; two requests are equal when their urls are.
 */
public class ShareDetailRequest {
    public String url;
    /**
     * Body sent when isPost is set.
     */
    public String params;
    public ShareDetailListener listener;
    public boolean isPost;
    public Map<String, String> headers;
    public Object tag;

    @Override
    public boolean equals(Object o) {
        return o instanceof ShareDetailRequest && Objects.equals(url, ((ShareDetailRequest) o).url);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(url);
    }

    public interface ShareDetailListener {
        void onResult(boolean success, String result);
    }
}
