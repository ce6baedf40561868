/*
 * The static wrap(request) is shorthand for new RequestWrapper(request) around a Volley Request.
 */
package unnamed;

import com.android.volley.Request;

public class RequestWrapper {

  public static RequestWrapper wrap(Request request) {
    return new RequestWrapper(request);
  }

  public RequestWrapper(Request request) {
  }

}
