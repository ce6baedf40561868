package unnamed;

import com.android.volley.Request;

public class RequestWrapper {

  public static RequestWrapper wrap(Request mRequest) {
    return new RequestWrapper(mRequest);
  }

  public RequestWrapper(Request request) {
  }

}
