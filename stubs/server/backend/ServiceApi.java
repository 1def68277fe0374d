package backend;

/**
 * The service-request app's (org.melmevex.app) endpoints on the replacement backend.
 */
final class ServiceApi {

    private ServiceApi() {
    }

    static void install(BackendServer server) {
    }
}
