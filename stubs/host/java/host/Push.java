package host;

/** The server stand-in's operations on push bindings. */
final class Push {

    static void register() {
    }
}
