package server;

/**
 * Part of the backend stand-in: a refused call, sent as the HTTP status with a body of
 * BaseRetBean's shape {code, msg}.
 */
public class ApiError extends RuntimeException {
    final int status;
    final String code;

    public ApiError(int status, String code, String msg) {
        super(msg);
        this.status = status;
        this.code = code;
    }

    public static ApiError bad(String msg) {
        return new ApiError(400, "invalid_param", msg);
    }

    public static ApiError gone() {
        return new ApiError(404, "resource_not_exist_or_deleted", "It does not exist or was deleted.");
    }

    public static ApiError taken(String what) {
        return new ApiError(409, "resource_already_exists", what + " is already in use.");
    }
}
