/*
 * Maps the HTTP status of a refused reply to a string resource id. fromResponse switches on
 * response.code() and gives a specific message for 400, 401, 403, 404 and 409. The other three
 * public methods return its result unchanged.
 */
package org.melmevex.app.network.error;

import retrofit2.Response;

import org.melmevex.app.R;

/**
 * Turns a refused reply into the string resource of the message shown to the user, by its HTTP
 * status.
 */
public final class ApiErrors {

    private ApiErrors() {
    }

    public static int fromResponse(Response<?> response) {
        switch (response.code()) {
            case 400:
                return R.string.user_error_bad_request;
            case 401:
                return R.string.user_error_unauthorized;
            case 403:
                return R.string.user_error_not_verified;
            case 404:
                return R.string.user_error_not_found;
            case 409:
                return R.string.user_error_exists;
            default:
                // Every other status lands here, including 500, 422 and any 2xx code passed in,
                // and gets the generic server-error message.
                return R.string.error_server;
        }
    }

    public static int getErrorMessage(Response<?> response) {
        return fromResponse(response);
    }

    public static int parse(Response<?> response) {
        return fromResponse(response);
    }

    public static int getErrorCode(Response<?> response) {
        return fromResponse(response);
    }
}
