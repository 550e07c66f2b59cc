/*
 * Declares putting a parameter value into a request, returning the request builder.
 */
package flags;

public interface ParamSetter {
    requests.RequestBuilder putRequestParam(ParamValue value);
}
