package backend;

/**
 * The car app's endpoints (MainAPIInterface) on the replacement backend.
 */
final class CarApi {

    private CarApi() {
    }

    static void install(BackendServer server) {
    }
}
