package org.melmevex.app.network.error;

import java.io.IOException;

import retrofit2.HttpException;

import org.melmevex.app.R;

/**
 * Turns a failed call into the string resource of the message shown to the user.
 */
public final class ErrorMapper {

    private ErrorMapper() {
    }

    public static int fromThrowable(Throwable throwable) {
        if (throwable instanceof HttpException)
            return ApiErrors.fromResponse(((HttpException) throwable).response());
        if (throwable instanceof IOException)
            return R.string.user_error_network;
        return R.string.error_server;
    }
}
